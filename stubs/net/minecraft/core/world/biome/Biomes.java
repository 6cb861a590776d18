// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.world.biome;

import net.minecraft.core.block.Blocks;
import net.minecraft.core.data.registry.Registries;
import net.minecraft.core.entity.animal.MobCow;
import net.minecraft.core.entity.animal.MobDeer;
import net.minecraft.core.entity.animal.MobWolf;
import net.minecraft.core.enums.MobCategory;
import net.minecraft.core.world.weather.Weather;

public final class Biomes {
	public static final Biome OVERWORLD_PLAINS = register("minecraft:overworld.plains",
		new Biome("biome.plains", 0x86B85A, Blocks.GRASS, Blocks.DIRT)
			.withClimate(0.8f, 0.4f)
			.withSpawn(MobCategory.CREATURE, MobCow.class, 10)
			.withSpawn(MobCategory.CREATURE, MobDeer.class, 6));
	public static final Biome OVERWORLD_TAIGA = register("minecraft:overworld.taiga",
		new Biome("biome.taiga", 0x2F6B55, Blocks.GRASS, Blocks.DIRT)
			.withClimate(0.2f, 0.6f)
			.withTags(BiomeTags.HAS_SURFACE_SNOW, BiomeTags.HAS_SURFACE_ICE)
			.withBlockedWeathers(Weather.RAIN, Weather.STORM)
			.withSpawn(MobCategory.CREATURE, MobCow.class, 8)
			.withSpawn(MobCategory.CREATURE, MobWolf.class, 2));
	public static final Biome OVERWORLD_DESERT = register("minecraft:overworld.desert",
		new Biome("biome.desert", 0xE0B060, Blocks.SAND, Blocks.SAND)
			.withClimate(1.0f, 0.1f)
			.withBlockedWeathers(Weather.RAIN, Weather.SNOW, Weather.STORM));
	public static final Biome NETHER_OLD_WORLD = register("minecraft:nether.old_world",
		new Biome("biome.nether.old_world", 0xBF3B3B, Blocks.BLOCK_ASH, Blocks.BLOCK_ASH)
			.withBlockedWeathers(Weather.RAIN, Weather.SNOW, Weather.STORM));
	public static final Biome NETHER_CRAG = register("minecraft:nether.crag",
		new Biome("biome.nether.crag", 0x7F2E2E, Blocks.NETHERRACK, Blocks.NETHERRACK)
			.withBlockedWeathers(Weather.RAIN, Weather.SNOW, Weather.STORM));
	public static final Biome NETHER_CRYSTAL_PLAINS = register("minecraft:nether.crystal_plains",
		new Biome("biome.nether.crystal_plains", 0xA03030, Blocks.NETHERRACK, Blocks.NETHERRACK)
			.withTags(BiomeTags.HAS_SULFUR_POOLS)
			.withBlockedWeathers(Weather.RAIN, Weather.SNOW, Weather.STORM));
	public static final Biome NETHER_CRYSTAL_FOREST = register("minecraft:nether.crystal_forest",
		new Biome("biome.nether.crystal_forest", 0x902828, Blocks.NETHERRACK, Blocks.NETHERRACK)
			.withBlockedWeathers(Weather.RAIN, Weather.SNOW, Weather.STORM));
	public static final Biome NETHER_OLD_WORLD_DESERT = register("minecraft:nether.old_world_desert",
		new Biome("biome.nether.old_world_desert", 0xC8643C, Blocks.SOULSAND, Blocks.SOULSAND)
			.withBlockedWeathers(Weather.RAIN, Weather.SNOW, Weather.STORM));
	public static final Biome NETHER_VOLCANIC_ISLANDS = register("minecraft:nether.volcanic_islands",
		new Biome("biome.nether.volcanic_islands", 0x5A1E1E, Blocks.BRIMSAND, Blocks.NETHERRACK)
			.withBlockedWeathers(Weather.RAIN, Weather.SNOW, Weather.STORM));
	public static final Biome NETHER_SULFUR_POOLS = register("minecraft:nether.sulfur_pools",
		new Biome("biome.nether.sulfur_pools", 0xB4A03C, Blocks.BRIMSAND, Blocks.BRIMSTONE)
			.withTags(BiomeTags.HAS_SULFUR_POOLS)
			.withBlockedWeathers(Weather.RAIN, Weather.SNOW, Weather.STORM));
	public static final Biome NETHER_SHELF = register("minecraft:nether.shelf",
		new Biome("biome.nether.shelf", 0x8C3C32, Blocks.NETHERRACK, Blocks.COBBLE_NETHERRACK)
			.withBlockedWeathers(Weather.RAIN, Weather.SNOW, Weather.STORM));

	public static final Biome OVERWORLD_FOREST = register("minecraft:overworld.forest",
		new Biome("biome.forest", 0x2E7D32, Blocks.GRASS, Blocks.DIRT)
			.withClimate(0.7f, 0.8f)
			.withSpawn(MobCategory.CREATURE, MobCow.class, 8));

	private Biomes() {}

	private static Biome register(String key, Biome biome) {
		return Registries.BIOMES.register(key, biome);
	}

	/** Loads the class so the biomes above are registered. */
	public static void init() {}
}
