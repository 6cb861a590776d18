// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.world.biome;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.block.Block;
import net.minecraft.core.data.tag.ITaggable;
import net.minecraft.core.data.tag.Tag;
import net.minecraft.core.entity.Entity;
import net.minecraft.core.entity.SpawnListEntry;
import net.minecraft.core.enums.MobCategory;
import net.minecraft.core.world.weather.Weather;

public class Biome implements ITaggable<Biome> {
	public final String translationKey;
	public final int color;
	public final List<Weather> blockedWeathers = new ArrayList<>();
	public float defaultTemperature = 0.5f;
	public float defaultHumidity = 0.5f;
	private final SurfaceProperties surfaceProperties;
	private final Map<MobCategory, List<SpawnListEntry>> spawnLists = new EnumMap<>(MobCategory.class);

	public Biome(String translationKey, int color, Block<?> topBlock, Block<?> fillerBlock) {
		this.translationKey = translationKey;
		this.color = color;
		this.surfaceProperties = new SurfaceProperties(topBlock, fillerBlock);
		for (MobCategory category : MobCategory.values()) {
			spawnLists.put(category, new ArrayList<>());
		}
	}

	@SafeVarargs
	public final Biome withTags(Tag<Biome>... tags) {
		for (Tag<Biome> tag : tags) {
			tag.tag(this);
		}
		return this;
	}

	public Biome withClimate(float temperature, float humidity) {
		this.defaultTemperature = temperature;
		this.defaultHumidity = humidity;
		return this;
	}

	public Biome withBlockedWeathers(Weather... weathers) {
		blockedWeathers.addAll(List.of(weathers));
		return this;
	}

	public Biome withSpawn(MobCategory category, Class<? extends Entity> entityClass, int frequency) {
		spawnLists.get(category).add(new SpawnListEntry(entityClass, frequency));
		return this;
	}

	public SurfaceProperties getSurfaceProperties() {
		return surfaceProperties;
	}

	public List<SpawnListEntry> getSpawnableList(MobCategory category) {
		return spawnLists.get(category);
	}

	public static class SurfaceProperties {
		private final Block<?> topBlock;
		private final Block<?> fillerBlock;

		public SurfaceProperties(Block<?> topBlock, Block<?> fillerBlock) {
			this.topBlock = topBlock;
			this.fillerBlock = fillerBlock;
		}

		public Block<?> getTopBlock() {
			return topBlock;
		}

		public Block<?> getFillerBlock() {
			return fillerBlock;
		}
	}
}
