/*
 * Tests chest block logic: placement, pairing with a neighbour, opening, painting, and the layout
 * of the block data. place() sets the block first and then runs the placement hook with a Mob
 * carrying a chosen yaw and sneak state. The assertions fix the data layout: the low bits hold the
 * facing, LEFT (4) and RIGHT (8) mark the two halves of a double chest, and a painted chest keeps
 * its dye colour from bit 4 up. JUnit makes a new instance for each test, so every test starts
 * with its own empty World.
 */
package net.minecraft.core.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.core.block.entity.TileEntityChest;
import net.minecraft.core.entity.Mob;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.item.Items;
import net.minecraft.core.player.inventory.container.Container;
import net.minecraft.core.util.helper.DyeColor;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.TilePos;

import org.junit.jupiter.api.Test;

class BlockLogicChestTest {
	/**
	 * These are the pair-half flags in the block data; a single chest has neither bit set.
	 */
	private static final int LEFT = 4, RIGHT = 8;
	private final World w = new World();

	/** Places a chest as a player looking the given way (yaw 0 south, 90 west, 180 north, 270 east). */
	private void place(TilePos p, float yaw, boolean sneaking, Side side) {
		// The placement hook reads the yaw and the sneak flag from this mob.
		Mob mob = new Mob(w);
		mob.yRot = yaw;
		mob.setSneaking(sneaking);
		// The block must already be in the world before onPlacedByMob runs, because the hook
		// rewrites the data at p.
		w.setBlockTypeNotify(p, Blocks.CHEST_PLANKS_OAK);
		Blocks.CHEST_PLANKS_OAK.onPlacedByMob(w, p, side, mob, 0.5, 0.5);
	}

	@Test
	void aChestFacesItsPlacerAndPairsWithTheChestBesideIt() {
		TilePos a = new TilePos(0, 64, 0), b = new TilePos(1, 64, 0);
		place(a, 0, false, Side.TOP);
		// Yaw 0 gives facing 0 with no pair bits.
		assertEquals(0, w.getBlockData(a));
		place(b, 0, false, Side.TOP);
		// Placing b at x + 1 with the same facing pairs the two: a gets RIGHT and b gets LEFT.
		assertEquals(RIGHT, w.getBlockData(a));
		assertEquals(LEFT, w.getBlockData(b));
		// The survivor falls back to single.
		w.setBlockTypeNotify(a, Blocks.AIR);
		assertEquals(0, w.getBlockData(b));
	}

	@Test
	void sneakClickingASingleChestsSideJoinsIt() {
		TilePos a = new TilePos(0, 64, 0), b = new TilePos(1, 64, 0), c = new TilePos(0, 65, 0);
		place(a, 0, false, Side.TOP);
		// Sneak-clicking the east face of a joins b to it, and b ends with a's facing 0 instead of
		// the facing its own yaw 90 would give.
		place(b, 90, true, Side.EAST);
		assertEquals(RIGHT, w.getBlockData(a));
		assertEquals(LEFT, w.getBlockData(b));
		// A top face gives no pairing, and sneaking skips the automatic one.
		place(c, 90, true, Side.TOP);
		// Yaw 90 gives facing 1.
		assertEquals(1, w.getBlockData(c));
		place(new TilePos(5, 64, 0), 0, false, Side.TOP);
		place(new TilePos(6, 64, 0), 0, true, Side.TOP);
		assertEquals(0, w.getBlockData(new TilePos(6, 64, 0)));
	}

	@Test
	void aChestBetweenTwoSingleChestsStaysSingle() {
		TilePos a = new TilePos(0, 64, 0), b = new TilePos(1, 64, 0), c = new TilePos(2, 64, 0);
		place(a, 0, false, Side.TOP);
		place(c, 0, false, Side.TOP);
		// b has a single chest on each side, and no pairing is made, so all three data values OR
		// together to 0.
		place(b, 0, false, Side.TOP);
		assertEquals(0, w.getBlockData(a) | w.getBlockData(b) | w.getBlockData(c));
		// Placed on a side, the chest faces out of it and pairs the same way.
		w.setBlockTypeNotify(new TilePos(0, 64, 5), Blocks.CHEST_PLANKS_OAK);
		Blocks.CHEST_PLANKS_OAK.onPlacedOnSide(w, new TilePos(0, 64, 5), Side.EAST, 0.5, 0.5);
		w.setBlockTypeNotify(new TilePos(0, 64, 6), Blocks.CHEST_PLANKS_OAK);
		Blocks.CHEST_PLANKS_OAK.onPlacedOnSide(w, new TilePos(0, 64, 6), Side.EAST, 0.5, 0.5);
		// The EAST side gives facing 1, so the first chest reads 1 | RIGHT = 9 and the second
		// reads 1 | LEFT = 5.
		assertEquals(1 | RIGHT, w.getBlockData(new TilePos(0, 64, 5)));
		assertEquals(1 | LEFT, w.getBlockData(new TilePos(0, 64, 6)));
	}

	@Test
	void rightClickOpensTheCombinedInventoryLeftHalfFirst() {
		TilePos a = new TilePos(0, 64, 0), b = new TilePos(1, 64, 0);
		place(a, 0, false, Side.TOP);
		Player player = new Player(w);
		// On a single chest, the open container is the chest's own tile entity.
		assertTrue(Blocks.CHEST_PLANKS_OAK.onInteracted(w, a, player, Side.NORTH, 0.5, 0.5));
		assertSame(w.getTileEntity(a), player.openContainer);
		place(b, 0, false, Side.TOP);
		((TileEntityChest) w.getTileEntity(b)).setItem(0, new ItemStack(Items.BOOK));
		// b carries the LEFT bit, so its slot 0 appears as slot 0 of the 54-slot combined
		// container, even though a is the chest clicked.
		Blocks.CHEST_PLANKS_OAK.onInteracted(w, a, player, Side.NORTH, 0.5, 0.5);
		Container c = player.openContainer;
		assertEquals("container.chest.large.name", c.getNameTranslationKey());
		assertEquals(54, c.getContainerSize());
		assertEquals(Items.BOOK.id, c.getItem(0).itemID);
	}

	@Test
	void paintingMakesThePaintedChestWithTheSameFacingAndContents() {
		TilePos a = new TilePos(0, 64, 0), b = new TilePos(1, 64, 0);
		// a faces 1 and b faces 0, so they do not pair and b stays single.
		place(a, 90, false, Side.TOP);
		place(b, 0, false, Side.TOP);
		((TileEntityChest) w.getTileEntity(b)).setItem(3, new ItemStack(Items.BOOK));
		// setColor swaps b for the painted block, puts the colour from bit 4 up, and keeps facing
		// 0 and the book in slot 3.
		Blocks.CHEST_PLANKS_OAK.getLogic().setColor(w, b, DyeColor.RED);
		assertSame(Blocks.CHEST_PLANKS_OAK_PAINTED, w.getBlockType(b));
		assertEquals(DyeColor.RED.ordinal() << 4, w.getBlockData(b));
		assertEquals(Items.BOOK.id, ((TileEntityChest) w.getTileEntity(b)).getItem(3).itemID);
		// A painted chest is still a chest to pair with.
		place(new TilePos(2, 64, 0), 0, false, Side.TOP);
		// A plain chest placed at x 2 pairs with the painted b: b gains RIGHT and keeps its colour
		// bits.
		assertEquals(DyeColor.RED.ordinal() << 4 | RIGHT, w.getBlockData(b));
	}

	@Test
	void dataRules() {
		// Stone borders p at x - 1; setDefaultDirection then sets facing 1, clears RIGHT and keeps
		// the 0x10 bit.
		w.setBlockType(new TilePos(-1, 64, 0), Blocks.STONE);
		TilePos p = new TilePos(0, 64, 0);
		w.setBlockTypeData(p, Blocks.CHEST_PLANKS_OAK, 0x10 | RIGHT);
		BlockLogicChest.setDefaultDirection(w, p);
		assertEquals(0x10 | 1, w.getBlockData(p));
		// 12 is LEFT | RIGHT together, and it reads as SINGLE.
		assertEquals(BlockLogicChest.Type.SINGLE, BlockLogicChest.getTypeFromMeta(12));
		BlockLogicChest logic = Blocks.CHEST_PLANKS_OAK.getLogic();
		// For the matcher, two paired values match whatever half or facing they have; a single
		// value does not match a paired one, and differing colour bits do not match.
		assertTrue(logic.isEquivalentDataForMatcherImpl(LEFT, RIGHT | 2));
		assertFalse(logic.isEquivalentDataForMatcherImpl(0, LEFT));
		assertFalse(logic.isEquivalentDataForMatcherImpl(0x10, 0));
	}
}
