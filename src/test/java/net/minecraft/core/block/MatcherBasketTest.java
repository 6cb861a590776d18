/*
 * Tests the matcher and basket blocks on a fresh World. The matcher at m compares the blocks at
 * front (x+1) and back (x-1). It becomes MATCHER_ACTIVE when it judges them equivalent and reverts
 * when they differ, either on world ticks or when its logic's updateState is called directly.
 * Baskets are built pre-filled with books. Upward-facing pistons serve as signal probes, and their
 * extended flag is read to tell whether a side is powered. The world is an instance field, so
 * JUnit's default per-method instance gives each test its own world.
 */
package net.minecraft.core.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.core.block.entity.TileEntityActivator;
import net.minecraft.core.block.entity.TileEntityBasket;
import net.minecraft.core.block.entity.TileEntityStatue;
import net.minecraft.core.block.motion.CarriedBlock;
import net.minecraft.core.block.piston.PistonCommon;
import net.minecraft.core.entity.EntityItem;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.enums.EnumDropCause;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.item.Items;
import net.minecraft.core.util.helper.Direction;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.TilePos;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class MatcherBasketTest {
	private final World world = new World();
	/**
	 * The matcher's own tile; the two tiles below sit one step east and one step west of it, the
	 * ends it compares in these tests.
	 */
	private final TilePos m = new TilePos(0, 64, 0);
	private final TilePos front = new TilePos(1, 64, 0);
	private final TilePos back = new TilePos(-1, 64, 0);

	@BeforeAll
	static void init() {
		// Runs once before any test instance exists, so the Blocks fields are filled before the
		// World field initializers run.
		Blocks.init();
	}

	/**
	 * The matcher reacts to changes with a delay, so tests advance the world by whole ticks to see
	 * it switch.
	 */
	private void ticks(int n) {
		for (int i = 0; i < n; i++) {
			world.tick();
		}
	}

	/**
	 * setBlockType is expected to create the basket's tile entity, which is cast and returned;
	 * with units 0 no item is inserted and the basket stays empty.
	 */
	private TileEntityBasket basket(TilePos pos, int units) {
		world.setBlockType(pos, Blocks.BASKET);
		TileEntityBasket basket = (TileEntityBasket) world.getTileEntity(pos);
		if (units > 0) {
			basket.insertItem(new ItemStack(Items.BOOK, units));
		}
		return basket;
	}

	private boolean extended(TilePos pos) {
		// The extended state is a flag packed into the piston's block data.
		return PistonCommon.IS_EXTENDED.bool(world.getBlockData(pos));
	}

	private void pistonUpAt(TilePos pos) {
		// The placement data comes from getPlacedData as if placed against a top face with no
		// player or item, so the piston faces up and only its powered state matters.
		world.setBlockTypeData(pos, Blocks.PISTON_BASE, Blocks.PISTON_BASE.getPlacedData(null, null, world, pos, Side.TOP, 0, 0));
	}

	@Test
	void matcherSwitchesOnEquivalentEndsAndPowersTheSidesOffItsAxis() {
		world.setBlockTypeRaw(front, Blocks.STONE);
		world.setBlockTypeRaw(back, Blocks.STONE);
		TilePos side = new TilePos(0, 64, -1);
		// This piston sits north of the matcher, off the east-west axis the matcher compares
		// along.
		pistonUpAt(side);
		world.setBlockTypeNotify(m, Blocks.MATCHER);
		Blocks.MATCHER.onPlacedOnSide(world, m, Side.EAST, 0, 0);
		// Two ticks pass before the expected switch to active, with data 2 set by placing it on
		// the east side.
		ticks(2);
		assertSame(Blocks.MATCHER_ACTIVE, world.getBlockType(m));
		assertEquals(2, world.getBlockData(m));
		assertTrue(Blocks.MATCHER_ACTIVE.isEmittingSignal(world, m, Side.NORTH));
		assertFalse(Blocks.MATCHER_ACTIVE.isEmittingSignal(world, m, Side.EAST));
		assertTrue(extended(side));
		Blocks.MATCHER_ACTIVE.animationTick(world, m, world.rand);
		assertTrue(world.events.contains("event 1009 10 at " + m));

		world.setBlockTypeNotify(front, Blocks.COBBLE_STONE);
		// One tick after the front end changes, the matcher is still active; only the second tick
		// turns it off.
		ticks(1);
		assertSame(Blocks.MATCHER_ACTIVE, world.getBlockType(m));
		ticks(1);
		assertSame(Blocks.MATCHER, world.getBlockType(m));
		assertFalse(Blocks.MATCHER.isEmittingSignal(world, m, Side.NORTH));

		// Data compares as each logic defines it: conduits by shape and power, not orientation.
		world.setBlockTypeDataRaw(front, Blocks.CONDUIT, 0x04);
		world.setBlockTypeDataRaw(back, Blocks.CONDUIT, 0x0F);
		// Calling updateState directly re-evaluates at once, with no tick delay.
		Blocks.MATCHER.getLogic().updateState(world, m);
		assertSame(Blocks.MATCHER_ACTIVE, world.getBlockType(m));
		world.setBlockData(back, 0x03);
		Blocks.MATCHER_ACTIVE.getLogic().updateState(world, m);
		assertSame(Blocks.MATCHER, world.getBlockType(m));
	}

	@Test
	void matcherComparesBasketsByFillAndRechecksWhenOneChanges() {
		world.setBlockTypeDataRaw(m, Blocks.MATCHER, 2);
		TileEntityBasket a = basket(front, 32);
		// 32 books against 30 count as equivalent, so baskets compare by fill level, not exact
		// count; 42 against 30 does not.
		basket(back, 30);
		ticks(2);
		assertSame(Blocks.MATCHER_ACTIVE, world.getBlockType(m));
		// Only the tile entity changes here, with no block notification from the test, yet two
		// ticks later the matcher has re-checked.
		a.insertItem(new ItemStack(Items.BOOK, 10));
		ticks(2);
		assertSame(Blocks.MATCHER, world.getBlockType(m));
	}

	@Test
	void matcherRechecksWhenAComparedStatueChanges() {
		world.setBlockTypeDataRaw(m, Blocks.MATCHER, 2);
		for (TilePos end : new TilePos[]{front, back}) {
			world.setBlockTypeRaw(new TilePos(end).up(), Blocks.STATUE_STONE_UPPER);
			// The upper half is placed raw first, then the lower half through setBlockType, which
			// gives the lower half its statue tile entity.
			world.setBlockType(end, Blocks.STATUE_STONE_LOWER);
		}
		Blocks.MATCHER.getLogic().updateState(world, m);
		assertSame(Blocks.MATCHER_ACTIVE, world.getBlockType(m));
		// Between the upper halves the statue's own rule compares the lower halves.
		TilePos upper = new TilePos(m).up();
		world.setBlockTypeDataRaw(upper, Blocks.MATCHER, 2);
		Blocks.MATCHER.getLogic().updateState(world, upper);
		assertSame(Blocks.MATCHER_ACTIVE, world.getBlockType(upper));
		((TileEntityStatue) world.getTileEntity(front)).nextPose();
		// Changing the pose of one statue's tile entity alone is enough for the matcher to see the
		// ends differ after two ticks.
		ticks(2);
		assertSame(Blocks.MATCHER, world.getBlockType(m));
	}

	@Test
	void matcherDropsAndLandsInactive() {
		// An improper tool yields no drop; a proper tool drops the inactive matcher, not the
		// active form.
		assertNull(Blocks.MATCHER_ACTIVE.getBreakResult(world, EnumDropCause.IMPROPER_TOOL, 0, null));
		assertEquals(Blocks.MATCHER.id(), Blocks.MATCHER_ACTIVE.getBreakResult(world, EnumDropCause.PROPER_TOOL, 0, null)[0].itemID);
		CarriedBlock carried = new CarriedBlock(Blocks.MATCHER_ACTIVE.id(), 2, null);
		// A flung active matcher rewrites the carried block id to the inactive form, so it lands
		// switched off.
		Blocks.MATCHER_ACTIVE.onFlung(world, m, 2, carried);
		assertEquals(Blocks.MATCHER.id(), carried.blockId);
	}

	@Test
	void basketGivesItsItemsToThePlayerOrDumpsThemForAnActivator() {
		TileEntityBasket basket = basket(m, 0);
		Player player = new Player(world);
		// Interacting with an empty basket reports false.
		assertFalse(Blocks.BASKET.onInteracted(world, m, player, Side.TOP, 0.5, 0.5));
		basket.insertItem(new ItemStack(Items.BOOK, 5));
		assertTrue(Blocks.BASKET.onInteracted(world, m, player, Side.TOP, 0.5, 0.5));
		// All five books go to the player's first slot and the basket is left empty.
		assertEquals(5, player.inventory.getItem(0).stackSize);
		assertEquals(0, basket.getNumUnitsInside());

		basket.insertItem(new ItemStack(Items.BOOK, 3));
		Blocks.BASKET.onActivatorInteracted(world, m, new TileEntityActivator(), Direction.UP);
		// An activator dumps the contents as one dropped item entity holding all three books.
		assertEquals(3, ((EntityItem) world.entities.get(0)).item.stackSize);
		Blocks.BASKET.onActivatorInteracted(world, m, new TileEntityActivator(), Direction.UP);
		// A second activation on the now-empty basket spawns nothing more.
		assertEquals(1, world.entities.size());
		assertEquals(Items.BASKET.id, Blocks.BASKET.getBreakResult(world, EnumDropCause.WORLD, 0, basket)[0].itemID);
	}

	@Test
	void fullBasketSignalsAndTellsNeighboursWhenItMoves() {
		BlockLogicBasket logic = Blocks.BASKET.getLogic();
		TileEntityBasket basket = basket(m, 1);
		pistonUpAt(front);
		// Fill level worked from these asserts: 1 book gives 1, 32 give 5, 72 give 10; a tile that
		// is not a basket gives 0.
		assertEquals(1, logic.getFillLevel(world, m));
		basket.insertItem(new ItemStack(Items.BOOK, 31));
		assertEquals(5, logic.getFillLevel(world, m));
		assertEquals(0, logic.getFillLevel(world, back));
		assertFalse(logic.isEmittingSignal(world, m, Side.NORTH));
		basket.insertItem(new ItemStack(Items.BOOK, 40));
		assertEquals(10, logic.getFillLevel(world, m));
		// Only at fill level 10 does the basket give a direct signal; at 5 it gives none.
		assertTrue(logic.isEmittingDirectSignal(world, m, Side.NORTH));
		assertFalse(extended(front));
		// onMoveComplete makes the neighbours re-read the basket, so the piston to the east now
		// extends.
		logic.onMoveComplete(world, m);
		assertTrue(extended(front));
		world.tick();
		world.removeTileEntity(m);
		world.setBlockTypeRaw(m, Blocks.AIR);
		// The basket is cleared from the tile first, so onFlung sees an empty spot with the
		// carried basket; after a tick the piston retracts.
		logic.onFlung(world, m, 0, new CarriedBlock(Blocks.BASKET.id(), 0, basket));
		world.tick();
		assertFalse(extended(front));
	}
}
