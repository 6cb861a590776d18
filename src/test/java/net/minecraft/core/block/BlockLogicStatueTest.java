/*
 * Tests the stone statue, a lower block whose tile entity holds a pose, a held item and armour
 * slots, with an upper block above it. statue() places both halves and returns the lower tile
 * entity, and clicks on either half act on that entity. A click exchanges the hand item first and
 * armour after it, and turns the pose when the player sneaks or there is nothing to exchange.
 * Removal of both halves, drops, placement room and matcher equality are also checked.
 */
package net.minecraft.core.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.core.block.entity.TileEntityStatue;
import net.minecraft.core.entity.EntityItem;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.enums.EnumDropCause;
import net.minecraft.core.enums.HumanArmorShape;
import net.minecraft.core.item.Item;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.item.Items;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.TilePos;

import org.junit.jupiter.api.Test;

class BlockLogicStatueTest {
	private static final Block<BlockLogicStatue> LOWER = Blocks.STATUE_STONE_LOWER, UPPER = Blocks.STATUE_STONE_UPPER;
	private static final Item HELMET = Items.ARMOR_HELMET_IRON;
	private static final int HELMET_ID = HELMET.id;

	private final World w = new World();
	private final TilePos p = new TilePos(0, 64, 0), up = new TilePos(0, 65, 0);
	/**
	 * count() tallies this player's main inventory.
	 */
	private final Player player = new Player(w);

	private TileEntityStatue statue() {
		w.setBlockType(p, LOWER);
		w.setBlockType(up, UPPER);
		return (TileEntityStatue) w.getTileEntity(p);
	}

	@Test
	void sneakClickCyclesThePose() {
		TileEntityStatue te = statue();
		player.setSneaking(true);
		// Sneak-clicking the upper half sets the lower tile entity's pose to 1 and records one
		// scrape sound.
		assertTrue(UPPER.onInteracted(w, up, player, Side.NORTH, 0.5, 0.7));
		assertEquals(1, te.getPose());
		assertEquals(List.of("sound tile.scrape"), w.events);
	}

	private int count(int itemId) {
		int n = 0;
		for (ItemStack stack : player.inventory.mainInventory) {
			// Empty slots are null and add nothing.
			n += stack != null && stack.itemID == itemId ? stack.stackSize : 0;
		}
		return n;
	}

	@Test
	void clickSwapsTheHeldItemWithThePlayers() {
		TileEntityStatue te = statue();
		player.inventory.setItem(0, new ItemStack(Items.BOOK, 3));
		player.inventory.setItem(1, new ItemStack(Items.SUGARCANE));
		// Slot 0 holds 3 books; the click moves one into the statue's hand, leaving 2.
		assertTrue(LOWER.onInteracted(w, p, player, Side.NORTH, 0.5, 0.2));
		assertEquals(1, te.getHeldItem().stackSize);
		assertEquals(2, count(Items.BOOK.id));
		player.inventory.currentItem = 1;
		// Holding sugarcane from slot 1, the click puts it in the hand and gives the book back, so
		// books return to 3.
		LOWER.onInteracted(w, p, player, Side.NORTH, 0.5, 0.2);
		assertEquals(Items.SUGARCANE.id, te.getHeldItem().itemID);
		assertEquals(3, count(Items.BOOK.id));
		player.inventory.currentItem = 8;
		// Slot 8 is empty, so the click takes the sugarcane back and leaves the hand null.
		LOWER.onInteracted(w, p, player, Side.NORTH, 0.5, 0.2);
		assertNull(te.getHeldItem());
		assertEquals(1, count(Items.SUGARCANE.id));
		// Nothing to exchange: the click turns the statue instead.
		LOWER.onInteracted(w, p, player, Side.NORTH, 0.5, 0.2);
		assertEquals(1, te.getPose());
	}

	@Test
	void clickPutsOnAndTakesOffArmourButTheHandComesFirst() {
		TileEntityStatue te = statue();
		player.inventory.setItem(0, new ItemStack(HELMET));
		// Clicking with the helmet puts it in the head slot and empties the player's stack.
		UPPER.onInteracted(w, up, player, Side.NORTH, 0.5, 0.7);
		assertEquals(HELMET_ID, te.getItemInArmorSlot(HumanArmorShape.HEAD).itemID);
		assertEquals(0, count(HELMET_ID));
		player.inventory.currentItem = 8;
		te.setHeldItem(new ItemStack(Items.BOOK));
		// With an empty selected slot and a book in the statue's hand, the click takes the book
		// and leaves the helmet in place.
		UPPER.onInteracted(w, up, player, Side.NORTH, 0.5, 0.7);
		assertNull(te.getHeldItem());
		assertEquals(HELMET_ID, te.getItemInArmorSlot(HumanArmorShape.HEAD).itemID);
		// The next click takes the helmet back to the player.
		UPPER.onInteracted(w, up, player, Side.NORTH, 0.5, 0.7);
		assertNull(te.getItemInArmorSlot(HumanArmorShape.HEAD));
		assertEquals(1, count(HELMET_ID));
	}

	@Test
	void removingEitherHalfRemovesBothAndTheBottomDropsItsContents() {
		TileEntityStatue te = statue();
		te.setHeldItem(new ItemStack(Items.BOOK));
		te.setItemInArmorSlot(HumanArmorShape.BOOTS, new ItemStack(HELMET));
		// Clearing the upper half also clears the lower one, which drops the boots-slot item and
		// then the held item, in that order.
		w.setBlockTypeNotify(up, Blocks.AIR);
		assertTrue(w.isAirBlock(p));
		assertEquals(List.of(HELMET_ID, Items.BOOK.id), w.entities.stream().map(e -> ((EntityItem) e).item.itemID).toList());
		// Two bottom halves are no pair.
		w.setBlockType(p, LOWER);
		// The lower tile has LOWER above it rather than UPPER, so its neighbour check removes it.
		w.setBlockType(up, LOWER);
		LOWER.onNeighborChanged(w, p, Blocks.AIR);
		assertTrue(w.isAirBlock(p));
	}

	@Test
	void breakingDropsTheStatueItemUnlessTheToolIsWrong() {
		LOWER.dropWithCause(w, EnumDropCause.WORLD, p, 0, null, null);
		// IMPROPER_TOOL drops nothing, so the single entity comes from the WORLD drop.
		LOWER.dropWithCause(w, EnumDropCause.IMPROPER_TOOL, p, 0, null, null);
		assertEquals(1, w.entities.size());
		assertEquals(Items.STATUE_STONE.id, ((EntityItem) w.entities.get(0)).item.itemID);
	}

	@Test
	void placingNeedsTwoFreeTilesBelowTheTopLayer() {
		assertTrue(LOWER.canPlaceAt(w, p));
		w.setBlockType(up, Blocks.STONE);
		assertFalse(LOWER.canPlaceAt(w, p));
		// At the top layer there is no tile above for the upper half.
		assertFalse(LOWER.canPlaceAt(w, new TilePos(0, w.getHeightBlocks() - 1, 0)));
	}

	@Test
	void statuesMatchByPoseHeldItemAndArmour() {
		TileEntityStatue a = new TileEntityStatue(), b = new TileEntityStatue();
		BlockLogicStatue logic = LOWER.getLogic();
		// Two empty statues match, and one differing armour slot breaks the match.
		assertTrue(logic.isEquivalentEntityForMatcherImpl(a, b));
		b.setItemInArmorSlot(HumanArmorShape.CHEST, new ItemStack(HELMET));
		assertFalse(logic.isEquivalentEntityForMatcherImpl(a, b));
	}
}
