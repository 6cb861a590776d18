/*
 * Tests lava, water and acid: lava's spread settings and flow, fire set by still lava on random
 * ticks, lava particles, and what each fluid hardens into when it meets another. The hardened
 * block depends on the fluid level and on the Nether world type, and acid also credits a recent
 * placer with achievements. meet() places the other fluid east of p before the notifying placement
 * at p, so the harden check sees it. always() fixes every bounded random draw so that chance-based
 * paths run predictably.
 */
package net.minecraft.core.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Random;

import net.minecraft.core.achievement.Achievements;
import net.minecraft.core.block.material.Materials;
import net.minecraft.core.data.gamerule.GameRules;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.enums.EnumFireSpread;
import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.TilePos;
import net.minecraft.core.world.type.WorldTypes;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class FluidTest {
	private final World world = new World();
	private final TilePos p = new TilePos(0, 64, 0);
	private final TilePos east = new TilePos(1, 64, 0);
	/**
	 * Still lava's logic, passed into the FluidLava methods and used for checkForHarden.
	 */
	private final BlockLogicFluid lava = Blocks.FLUID_LAVA_STILL.getLogic();

	/** A Random whose every bounded draw is the given value. */
	private static Random always(int value) {
		return new Random() {
			@Override
			public int nextInt(int bound) {
				// Only nextInt(int) is fixed; the other Random methods behave as usual.
				return value;
			}
		};
	}

	@BeforeAll
	static void init() {
		// @BeforeAll needs a static method, so block setup runs once before any test.
		Blocks.init();
	}

	private void floor() {
		for (int x = -2; x <= 2; x++) {
			for (int z = -2; z <= 2; z++) {
				// A 5 by 5 stone floor at y 63 gives the lava a surface, so the spread east can be
				// seen at y 64.
				world.setBlockTypeRaw(new TilePos(x, 63, z), Blocks.STONE);
			}
		}
	}

	@Test
	void lavaSpreadsByItsDecayWhichIsSmallerInTheNether() {
		FluidLava fluid = new FluidLava();
		// The tick delay is 30 in the overworld, and the loop below runs exactly that many world
		// ticks.
		assertEquals(30, fluid.getTickDelay(lava, world, p));
		assertFalse(fluid.canBecomeSource(lava, world, p, world.rand));
		// Lava cannot spread into water or acid, but can spread into air.
		assertFalse(fluid.canSpreadTo(lava, world, east, Materials.WATER));
		assertFalse(fluid.canSpreadTo(lava, world, east, Materials.ACID));
		assertTrue(fluid.canSpreadTo(lava, world, east, Materials.AIR));
		assertEquals(fluid, new FluidLava());

		floor();
		world.setBlockTypeNotify(p, Blocks.FLUID_LAVA_STILL);
		for (int i = 0; i < 30; i++) {
			world.tick();
		}
		assertSame(Blocks.FLUID_LAVA_FLOWING, world.getBlockType(east));
		// After 30 ticks the tile east holds flowing lava at level 2, a decay step of 2 from the
		// source at 0.
		assertEquals(2, world.getBlockData(east));

		World nether = new World();
		nether.worldType = WorldTypes.NETHER_DEFAULT;
		// In the Nether the decay step is 1, so lava reaches further.
		assertEquals(1, fluid.getFlowDecayMod(lava, nether, p));
	}

	@Test
	void stillLavaSetsFireAboveOnRandomTicks() {
		TilePos up = new TilePos(0, 65, 0);
		world.setBlockTypeRaw(p, Blocks.FLUID_LAVA_STILL);
		world.setBlockTypeRaw(new TilePos(1, 65, 0), Blocks.PLANKS_OAK);
		world.rand = always(1);
		world.setGameRuleValue(GameRules.FIRE_SPREAD, EnumFireSpread.NONE);
		// With FIRE_SPREAD at NONE the random tick sets no fire above p.
		world.randomTick(p);
		assertSame(Blocks.AIR, world.getBlockType(up));
		world.setGameRuleValue(GameRules.FIRE_SPREAD, EnumFireSpread.NORMAL);
		world.randomTick(p);
		// With NORMAL, the same tick lights fire at y 65, next to the planks at x 1.
		assertSame(Blocks.FIRE, world.getBlockType(up));

		world.setBlockTypeRaw(new TilePos(0, 65, 0), Blocks.STONE);
		world.setBlockTypeRaw(new TilePos(0, 66, 0), Blocks.AIR);
		// With stone directly above p, no fire appears at y 66.
		world.randomTick(p);
		assertSame(Blocks.AIR, world.getBlockType(new TilePos(0, 66, 0)));
	}

	@Test
	void lavaParticles() {
		world.setBlockTypeRaw(p, Blocks.FLUID_LAVA_STILL);
		world.setBlockTypeRaw(new TilePos(0, 63, 0), Blocks.STONE);
		// With stone below and air above, draws of 0 give both lava and dripLava particles.
		Blocks.FLUID_LAVA_STILL.animationTick(world, p, always(0));
		assertTrue(world.events.contains("particle lava"));
		assertTrue(world.events.contains("particle dripLava"));
		world.events.clear();
		world.setBlockTypeRaw(new TilePos(0, 65, 0), Blocks.STONE);
		world.setBlockTypeRaw(new TilePos(0, 62, 0), Blocks.FLUID_WATER_STILL);
		// Stone above and water two tiles below give no particles at all.
		Blocks.FLUID_LAVA_STILL.animationTick(world, p, always(0));
		assertTrue(world.events.isEmpty());
	}

	/** The other fluid beside p, then the fluid of the given level placed at p; the block p ends as. */
	private Block<?> meet(World w, Block<?> fluid, int level, Block<?> other) {
		w.setBlockTypeRaw(east, other);
		// The notifying set runs the harden check against the neighbour already placed at east.
		w.setBlockTypeDataNotify(p, fluid, level);
		return w.getBlockType(p);
	}

	private static World nether() {
		World nether = new World();
		nether.worldType = WorldTypes.NETHER_DEFAULT;
		return nether;
	}

	@Test
	void lavaHardensByLevel() {
		// Lava against water at levels 0, 2, 4 and 6 gives obsidian, granite cobble, cobble and
		// basalt cobble; lava at level 3 against acid gives stone and a fizz sound.
		assertSame(Blocks.OBSIDIAN, meet(world, Blocks.FLUID_LAVA_FLOWING, 0, Blocks.FLUID_WATER_STILL));
		assertSame(Blocks.COBBLE_GRANITE, meet(world, Blocks.FLUID_LAVA_FLOWING, 2, Blocks.FLUID_WATER_STILL));
		assertSame(Blocks.COBBLE_STONE, meet(world, Blocks.FLUID_LAVA_FLOWING, 4, Blocks.FLUID_WATER_STILL));
		assertSame(Blocks.COBBLE_BASALT, meet(world, Blocks.FLUID_LAVA_FLOWING, 6, Blocks.FLUID_WATER_STILL));
		assertSame(Blocks.STONE, meet(world, Blocks.FLUID_LAVA_FLOWING, 3, Blocks.FLUID_ACID_STILL));
		assertTrue(world.events.contains("sound random.fizz"));
		World nether = nether();
		// In the Nether, level 0 gives magma and level 3 gives netherrack cobble.
		assertSame(Blocks.MAGMA, meet(nether, Blocks.FLUID_LAVA_FLOWING, 0, Blocks.FLUID_WATER_STILL));
		assertSame(Blocks.COBBLE_NETHERRACK, meet(nether, Blocks.FLUID_LAVA_FLOWING, 3, Blocks.FLUID_WATER_STILL));
	}

	@Test
	void waterHardensOnlyUnderLavaOrAcid() {
		world.setBlockTypeRaw(p, Blocks.FLUID_WATER_STILL);
		world.setBlockTypeRaw(east, Blocks.OBSIDIAN);
		world.setBlockTypeRaw(new TilePos(-1, 64, 0), Blocks.FLUID_LAVA_STILL);
		// Lava to the west and obsidian to the east do not harden the water, and neither check
		// returns true.
		assertFalse(lava.checkForHarden(world, p) || Blocks.FLUID_WATER_STILL.getLogic().checkForHarden(world, p));
		assertSame(Blocks.FLUID_WATER_STILL, world.getBlockType(p));
		// Flowing lava placed above the water turns it into limestone cobble.
		world.setBlockTypeNotify(new TilePos(0, 65, 0), Blocks.FLUID_LAVA_FLOWING);
		assertSame(Blocks.COBBLE_LIMESTONE, world.getBlockType(p));
	}

	@Test
	void acidHardensAndCreditsItsRecentPlacer() {
		Player placer = new Player(world);
		world.players.add(placer);
		// A recent acid placement by this player, which the hardening credits.
		placer.lastAcidPlacement = new Player.FluidPlacement(0, 0, 64, 0, 0);
		// Acid at level 0 meeting water gives sulfur and the sulfur achievement.
		assertSame(Blocks.SULFUR, meet(world, Blocks.FLUID_ACID_STILL, 0, Blocks.FLUID_WATER_STILL));
		assertEquals(1, placer.getStat(Achievements.CONVERT_ACID_TO_SULFUR));
		// Acid at level 2 meeting lava gives granite and the stone achievement; at level 0 it
		// gives brimthaw; Nether acid at level 1 meeting water gives brimstone.
		assertSame(Blocks.GRANITE, meet(world, Blocks.FLUID_ACID_FLOWING, 2, Blocks.FLUID_LAVA_STILL));
		assertEquals(1, placer.getStat(Achievements.CONVERT_ACID_TO_STONE));
		assertSame(Blocks.BRIMTHAW, meet(world, Blocks.FLUID_ACID_FLOWING, 0, Blocks.FLUID_LAVA_STILL));
		assertSame(Blocks.BRIMSTONE, meet(nether(), Blocks.FLUID_ACID_FLOWING, 1, Blocks.FLUID_WATER_STILL));

		// A placement too long ago earns nothing.
		for (int i = 0; i < 241; i++) {
			world.tick();
		}
		// After 241 ticks the basalt still forms, but the stone-conversion stat stays at 1.
		assertSame(Blocks.BASALT, meet(world, Blocks.FLUID_ACID_FLOWING, 6, Blocks.FLUID_WATER_STILL));
		assertEquals(1, placer.getStat(Achievements.CONVERT_ACID_TO_STONE));
	}
}
