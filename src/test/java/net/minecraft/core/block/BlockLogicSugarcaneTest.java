/*
 * Tests sugarcane: growth on direct update ticks, the support rules, breaking with drops, and how
 * bonemeal is spent. plant() puts cane on sand with still water beside the sand rather than beside
 * the cane, so removing the water does not reach the cane until its own neighbour check runs. Each
 * test gets its own World through JUnit's instance-per-test default.
 */
package net.minecraft.core.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Random;

import net.minecraft.core.entity.EntityItem;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.item.Items;
import net.minecraft.core.player.gamemode.Gamemode;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.TilePos;

import org.junit.jupiter.api.Test;

class BlockLogicSugarcaneTest {
	private final World w = new World();
	private final TilePos base = new TilePos(0, 64, 0), water = new TilePos(1, 63, 0);

	private void plant() {
		w.setBlockType(new TilePos(0, 63, 0), Blocks.SAND);
		w.setBlockType(water, Blocks.FLUID_WATER_STILL);
		// The water touches the sand, not the cane tile, and the break test relies on that.
		w.setBlockTypeNotify(base, Blocks.SUGARCANE);
	}

	private void ticks(TilePos p, int n) {
		for (int i = 0; i < n; i++) {
			Blocks.SUGARCANE.updateTick(w, p, new Random(), true);
		}
	}

	@Test
	void caneGrowsOneSegmentEverySixteenTicksUpToThree() {
		plant();
		TilePos p1 = new TilePos(0, 65, 0), p2 = new TilePos(0, 66, 0);
		// Growth comes on the sixteenth tick at the base, then after sixteen ticks at each new
		// top, and stops at three tall.
		ticks(base, 15);
		assertTrue(w.isAirBlock(p1));
		ticks(base, 1);
		assertSame(Blocks.SUGARCANE, w.getBlockType(p1));
		ticks(p1, 16);
		assertSame(Blocks.SUGARCANE, w.getBlockType(p2));
		ticks(p2, 32);
		assertTrue(w.isAirBlock(new TilePos(0, 67, 0)));
		// Cane has no collision box.
		assertNull(Blocks.SUGARCANE.getCollisionAABB(w, base));
	}

	@Test
	void caneNeedsCaneBelowOrSoilWithWaterBesideElseItBreaksAndDrops() {
		plant();
		// This grows a second segment at y 65, so y 66 has cane directly below it and may be
		// placed.
		Blocks.SUGARCANE.getLogic().growReedOnTop(w, base);
		assertTrue(Blocks.SUGARCANE.canPlaceAt(w, new TilePos(0, 66, 0)));
		w.setBlockType(new TilePos(5, 63, 0), Blocks.DIRT);
		// Dirt with flowing water beside it also supports cane; stone with the same water beside
		// it does not.
		w.setBlockType(new TilePos(5, 63, 1), Blocks.FLUID_WATER_FLOWING);
		assertTrue(Blocks.SUGARCANE.canPlaceAt(w, new TilePos(5, 64, 0)));
		w.setBlockType(new TilePos(5, 63, 0), Blocks.STONE);
		assertFalse(Blocks.SUGARCANE.canPlaceAt(w, new TilePos(5, 64, 0)));
		// Water beside the soil is not beside the cane: the cane learns of it on its next neighbour change.
		w.setBlockTypeNotify(water, Blocks.AIR);
		assertSame(Blocks.SUGARCANE, w.getBlockType(base));
		Blocks.SUGARCANE.onNeighborChanged(w, base, Blocks.AIR);
		assertTrue(w.isAirBlock(base));
		assertTrue(w.isAirBlock(new TilePos(0, 65, 0)));
		// Both segments break, and two sugarcane items drop.
		assertEquals(2, w.entities.stream().filter(e -> ((EntityItem) e).item.itemID == Items.SUGARCANE.id).count());
	}

	@Test
	void bonemealGrowsCaneOnTopAndIsAlwaysSpentUnlessTheGameModeKeepsIt() {
		plant();
		BlockLogicSugarcane cane = Blocks.SUGARCANE.getLogic();
		ItemStack stack = new ItemStack(Items.BOOK, 5);
		for (int i = 0; i < 3; i++) {
			// Each use grows one segment, taking the cane to four tall at y 67 and the stack from
			// 5 to 2.
			assertTrue(cane.onBonemealUsed(stack, null, w, base, Side.TOP, 0.5, 0.5));
		}
		assertSame(Blocks.SUGARCANE, w.getBlockType(new TilePos(0, 67, 0)));
		assertEquals(2, stack.stackSize);
		w.setBlockType(new TilePos(0, 68, 0), Blocks.STONE);
		// Blocked by stone at y 68, the use still spends an item, from 2 to 1.
		cane.onBonemealUsed(stack, null, w, base, Side.TOP, 0.5, 0.5);
		assertEquals(1, stack.stackSize);
		Player creative = new Player(w);
		creative.gamemode = Gamemode.CREATIVE;
		// A creative-mode player keeps the stack at 1, whereas the null player above did not.
		cane.onBonemealUsed(stack, creative, w, base, Side.TOP, 0.5, 0.5);
		assertEquals(1, stack.stackSize);
	}
}
