/*
 * Drives magma and brimthaw through World.tick() to show each turning into its flowing fluid once
 * a scheduled check comes due: magma with lava beside it, and brimthaw with acid next to it.
 * Water, or the other block's fluid, alongside keeps both blocks as they are. A last test calls
 * the collision hooks directly, checking that mobs catch fire, dropped items do not, and both
 * blocks have a lowered top.
 */
package net.minecraft.core.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.core.entity.EntityItem;
import net.minecraft.core.entity.Mob;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.item.Items;
import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.TilePos;

import org.junit.jupiter.api.Test;

class BlockLogicMagmaTest {
	private static void run(World w, int ticks) {
		for (int i = 0; i < ticks; i++) {
			w.tick();
		}
	}

	@Test
	void magmaMeltsIntoLavaAndBrimthawIntoAcidOnceTheCheckComesDue() {
		World w = new World();
		// With randomTickChance at 0, the change has to come from the scheduled check.
		w.randomTickChance = 0;
		TilePos magma = new TilePos(0, 64, 0), brimthaw = new TilePos(10, 64, 0);
		w.setBlockTypeNotify(new TilePos(1, 64, 0), Blocks.FLUID_LAVA_STILL);
		w.setBlockTypeNotify(magma, Blocks.MAGMA);
		w.setBlockTypeNotify(brimthaw, Blocks.BRIMTHAW);
		// Magma is unchanged after 15 ticks and has melted by tick 24, so the check falls due
		// between those counts.
		run(w, 15);
		assertSame(Blocks.MAGMA, w.getBlockType(magma));
		run(w, 9);
		assertSame(Blocks.FLUID_LAVA_FLOWING, w.getBlockType(magma));
		// Alone it stays; acid placed beside it is a neighbour change that schedules the check.
		assertSame(Blocks.BRIMTHAW, w.getBlockType(brimthaw));
		// Twenty-four ticks after the acid goes in, the brimthaw has become flowing acid, the same
		// delay seen for magma.
		w.setBlockTypeNotify(new TilePos(10, 65, 0), Blocks.FLUID_ACID_STILL);
		run(w, 24);
		assertSame(Blocks.FLUID_ACID_FLOWING, w.getBlockType(brimthaw));
	}

	@Test
	void waterOrTheOtherFluidBesideKeepsTheBlock() {
		World w = new World();
		TilePos magma = new TilePos(0, 64, 0), brimthaw = new TilePos(10, 64, 0);
		w.setBlockTypeNotify(new TilePos(1, 64, 0), Blocks.FLUID_LAVA_STILL);
		// Water on the far side of the magma, and lava on the far side of the brimthaw, keep both
		// blocks through 40 ticks.
		w.setBlockTypeNotify(new TilePos(-1, 64, 0), Blocks.FLUID_WATER_STILL);
		w.setBlockTypeNotify(new TilePos(11, 64, 0), Blocks.FLUID_ACID_STILL);
		w.setBlockTypeNotify(new TilePos(9, 64, 0), Blocks.FLUID_LAVA_STILL);
		w.setBlockTypeNotify(magma, Blocks.MAGMA);
		w.setBlockTypeNotify(brimthaw, Blocks.BRIMTHAW);
		run(w, 40);
		assertSame(Blocks.MAGMA, w.getBlockType(magma));
		assertSame(Blocks.BRIMTHAW, w.getBlockType(brimthaw));
	}

	@Test
	void bothBurnWhatTouchesThemExceptDroppedItemsAndStandLower() {
		World w = new World();
		TilePos p = new TilePos(0, 64, 0);
		for (Block<?> b : new Block<?>[]{Blocks.MAGMA, Blocks.BRIMTHAW}) {
			Mob mob = new Mob(w);
			EntityItem item = new EntityItem(w, 0, 65, 0, new ItemStack(Items.BOOK));
			b.onEntityCollision(w, p, mob);
			b.onEntityCollision(w, p, item);
			assertTrue(mob.remainingFireTicks > 0);
			assertEquals(0, item.remainingFireTicks);
			// A maxY of 64.875 puts the top of the collision box 0.125 below the top of the tile.
			assertEquals(64.875, b.getCollisionAABB(w, p).maxY(), 1e-9);
		}
	}
}
