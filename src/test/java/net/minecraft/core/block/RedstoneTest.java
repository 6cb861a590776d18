/*
 * Tests redstone wire and conduits. It covers wire power falling one level per step, what wire
 * links to, corner climbing and loss of support, and the wire handler's record of removed wires.
 * Conduit coverage includes its data helpers, its placement shape, face toggling and power passing
 * through open faces. Power sources are redstone blocks placed with notification. Upward pistons
 * act as probes, retracting only on a later tick. A wire's power is the low four bits of its block
 * data, while the upper bits hold other state the tests also check.
 */
package net.minecraft.core.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.core.block.entity.TileEntityActivator;
import net.minecraft.core.block.piston.PistonCommon;
import net.minecraft.core.entity.EntityItem;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.item.Items;
import net.minecraft.core.util.helper.Direction;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.TilePos;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class RedstoneTest {
	private final World world = new World();

	@BeforeAll
	static void init() {
		Blocks.init();
	}

	private static TilePos at(int x, int y) {
		return new TilePos(x, y, 0);
	}

	private int power(TilePos pos) {
		// Only the low nibble is the level; the upper bits hold other state, for example 0xC0 in
		// an unpowered wire.
		return world.getBlockData(pos) & 15;
	}

	/** Stone floor at y 63 from x -1 to 6, wires on it at x 1..4. */
	private void wireLine() {
		// The floor runs past both ends of the wire so the source at x 0 and the probe at x 5 also
		// stand on stone.
		for (int x = -1; x <= 6; x++) {
			world.setBlockTypeRaw(at(x, 63), Blocks.STONE);
		}
		for (int x = 1; x <= 4; x++) {
			// Each wire is placed with notification, so it links to the wires already placed
			// beside it.
			world.setBlockTypeNotify(at(x, 64), Blocks.WIRE_REDSTONE);
		}
	}

	private void pistonUpAt(TilePos pos) {
		world.setBlockTypeData(pos, Blocks.PISTON_BASE, Blocks.PISTON_BASE.getPlacedData(null, null, world, pos, Side.TOP, 0, 0));
	}

	private boolean extended(TilePos pos) {
		return PistonCommon.IS_EXTENDED.bool(world.getBlockData(pos));
	}

	@Test
	void wireLosesOneLevelPerStepAndPowersWhatItLinksTo() {
		wireLine();
		// The probe at the line's end is in line with the wire; the one north of x 2 is beside the
		// middle of a straight run.
		pistonUpAt(at(5, 64));
		pistonUpAt(at(2, 64).add(Side.NORTH));
		// Placing the source after the wires spreads power through the whole line at once, without
		// a tick.
		world.setBlockTypeNotify(at(0, 64), Blocks.BLOCK_REDSTONE);
		for (int x = 1; x <= 4; x++) {
			// Worked: x 1 holds 15, x 2 holds 14, down to 12 at x 4.
			assertEquals(16 - x, power(at(x, 64)));
		}
		assertTrue(extended(at(5, 64)));
		// The straight wire powers its end but not a block beside its middle.
		assertFalse(extended(new TilePos(2, 64, -1)));
		assertTrue(Blocks.WIRE_REDSTONE.isEmittingSignal(world, at(2, 64), Side.TOP));
		// The end wire's upper four bits hold 0x40, apart from its power level.
		assertEquals(0x40, world.getBlockData(at(4, 64)) & 0xF0);

		world.setBlockTypeNotify(at(0, 64), Blocks.AIR);
		// Removing the source drops every wire to 0 at once, but the probe only retracts after a
		// tick.
		for (int x = 1; x <= 4; x++) {
			assertEquals(0, power(at(x, 64)));
		}
		world.tick();
		assertFalse(extended(at(5, 64)));
	}

	// Mended slip: the wire compared its whole data, direction bits too, with a power level.
	@Test
	void wireKeepingDirectionBitsNotifiesWhenPoweredAgain() {
		wireLine();
		pistonUpAt(at(5, 64));
		world.setBlockTypeNotify(at(0, 64), Blocks.BLOCK_REDSTONE);
		for (int x = 1; x <= 4; x++) {
			// Reads the signal north of each wire while powered; the results are not used.
			world.hasNeighborSignal(new TilePos(x, 64, -1));
		}
		world.setBlockTypeNotify(at(0, 64), Blocks.AIR);
		world.tick();
		// After the source is gone the wire at x 2 has power 0 but keeps upper bits 0xC0.
		assertEquals(0xC0, world.getBlockData(at(2, 64)));
		world.setBlockTypeNotify(at(0, 64), Blocks.BLOCK_REDSTONE);
		// With those upper bits still set, repowering must still reach and extend the probe.
		assertTrue(extended(at(5, 64)));
	}

	@Test
	void wireClimbsCornersAndDropsWithoutSupport() {
		world.setBlockTypeRaw(at(0, 63), Blocks.STONE);
		// This stone both supports the upper wire and is the step it climbs, so power goes from 15
		// at x 0 up to 14 at (1, 65).
		world.setBlockTypeRaw(at(1, 64), Blocks.STONE);
		world.setBlockTypeNotify(at(1, 65), Blocks.WIRE_REDSTONE);
		world.setBlockTypeRaw(at(-1, 64), Blocks.BLOCK_REDSTONE);
		world.setBlockTypeNotify(at(0, 64), Blocks.WIRE_REDSTONE);
		assertEquals(15, power(at(0, 64)));
		assertEquals(14, power(at(1, 65)));

		world.setBlockTypeNotify(at(0, 64), Blocks.AIR);
		assertEquals(0, power(at(1, 65)));

		world.setBlockTypeRaw(at(5, 70), Blocks.WIRE_REDSTONE);
		// A wire placed raw with nothing under it is removed on its next neighbour change and
		// drops redstone dust.
		world.notifyBlocksOfNeighborChange(at(5, 71), Blocks.AIR);
		assertSame(Blocks.AIR, world.getBlockType(at(5, 70)));
		assertEquals(Items.DUST_REDSTONE.id, ((EntityItem) world.entities.get(0)).item.itemID);
		assertNull(Blocks.WIRE_REDSTONE.getCollisionAABB(world, at(5, 70)));
		// Data 0x4F and 0x8F share power 15 and differ only in the upper bits, and the matcher
		// treats them as equal.
		assertTrue(Blocks.WIRE_REDSTONE.getLogic().isEquivalentDataForMatcherImpl(0x4F, 0x8F));
	}

	// Mended slip: the handler was told the data of whatever replaced the wire.
	@Test
	void removedWireReportsItsOwnState() {
		wireLine();
		world.setBlockTypeNotify(at(0, 64), Blocks.BLOCK_REDSTONE);
		world.setBlockTypeNotify(at(1, 64), Blocks.AIR);
		// The handler's first removed entry must carry the removed wire's power, 15 at x 1.
		assertEquals(15, world.getWireHandler().removed.get(0).data() & 15);
	}

	// Mended slip: the write pass recursed into the conduit as if it were wire, without end.
	@Test
	void wireFedByConduitSettlesAndWireStillFeedsConduit() {
		for (int x = 29; x <= 36; x++) {
			world.setBlockTypeRaw(new TilePos(x, 0, 0), Blocks.STONE);
		}
		// Conduit shape 3 passes power along the x axis in these tests, so the source at x 30
		// reaches the wire through it.
		world.setBlockTypeData(new TilePos(31, 1, 0), Blocks.CONDUIT, 3);
		world.setBlockTypeNotify(new TilePos(32, 1, 0), Blocks.WIRE_REDSTONE);
		world.setBlockTypeNotify(new TilePos(30, 1, 0), Blocks.BLOCK_REDSTONE);
		// The conduit holds 15 and the wire beside it 14, one step lower.
		assertEquals(14, power(new TilePos(32, 1, 0)));

		world.setBlockTypeData(new TilePos(33, 1, 0), Blocks.CONDUIT, 3);
		pistonUpAt(new TilePos(34, 1, 0));
		world.setBlockTypeNotify(new TilePos(32, 1, 0), Blocks.AIR);
		// Re-placing the wire must settle, and the wire must then feed the conduit at x 33 onward
		// to the probe.
		world.setBlockTypeNotify(new TilePos(32, 1, 0), Blocks.WIRE_REDSTONE);
		assertTrue(extended(new TilePos(34, 1, 0)));
	}

	@Test
	void wireLinkRules() {
		TilePos p = at(0, 64);
		world.setBlockTypeData(at(1, 64), Blocks.CONDUIT, 3);
		// shouldConnectTo asks whether the block at the given tile links toward that side: conduit
		// shape 3 links east, shape 1 does not.
		assertTrue(BlockLogicWireRedstone.shouldConnectTo(world, at(1, 64), Side.EAST));
		world.setBlockData(at(1, 64), 1);
		assertFalse(BlockLogicWireRedstone.shouldConnectTo(world, at(1, 64), Side.EAST));
		world.setBlockTypeDataRaw(at(1, 64), Blocks.MATCHER, 2);
		// A matcher with data 2 links north but not east, and an idle repeater with data 1 links
		// west but not north.
		assertFalse(BlockLogicWireRedstone.shouldConnectTo(world, at(1, 64), Side.EAST));
		assertTrue(BlockLogicWireRedstone.shouldConnectTo(world, at(1, 64), Side.NORTH));
		world.setBlockTypeDataRaw(at(1, 64), Blocks.REPEATER_IDLE, 1);
		assertTrue(BlockLogicWireRedstone.shouldConnectTo(world, at(1, 64), Side.WEST));
		assertFalse(BlockLogicWireRedstone.shouldConnectTo(world, at(1, 64), Side.NORTH));
		world.setBlockTypeRaw(at(-1, 64), Blocks.STONE);
		world.setBlockTypeRaw(at(-1, 65), Blocks.WIRE_REDSTONE);
		// A wire one step up on the west links over the edge; a solid block above p cuts that
		// climb.
		assertTrue(BlockLogicWireRedstone.shouldConnectToSide(world, p, Side.WEST));
		world.setBlockTypeRaw(at(0, 65), Blocks.STONE);
		assertFalse(BlockLogicWireRedstone.shouldConnectToSide(world, p, Side.WEST));
	}

	@Test
	void conduitFormatHelpers() {
		// Worked from the asserts: withPower puts the level in the top nibble, for example 0x04
		// with 7 gives 0x74. A level of 20 gives top nibble 0xF. The inert value 0xF0 stays
		// unchanged.
		assertEquals(0xC0, BlockLogicConduit.makeCap(Side.SOUTH, true));
		assertEquals(0x74, BlockLogicConduit.withPower(0x04, 7));
		assertEquals(0xF5, BlockLogicConduit.withPower(0x05, 20));
		assertEquals(0x90, BlockLogicConduit.withPower(0x10, 3));
		assertEquals(0xF0, BlockLogicConduit.withPower(0xF0, 3));
		assertEquals(0x20, BlockLogicConduit.getNextData(0, Side.TOP));
		assertEquals(4, BlockLogicConduit.getNextData(0x10, Side.NORTH));
		// 0xC0 is a cap value, and its power reads as 1, not as its top nibble.
		assertEquals(1, BlockLogicConduit.getPower(0xC0));
		assertTrue(BlockLogicConduit.isInert(0xF0));
		assertFalse(BlockLogicConduit.isInert(0xF1));
		assertEquals(0x3F, BlockLogicConduit.packEventConduitData(Side.SOUTH, 20));
		// For the matcher, 0x74 equals 0x7F but not 0x73, and inert 0xF0 does not equal 0x00.
		assertTrue(Blocks.CONDUIT.getLogic().isEquivalentDataForMatcherImpl(0x74, 0x7F));
		assertFalse(Blocks.CONDUIT.getLogic().isEquivalentDataForMatcherImpl(0x74, 0x73));
		assertFalse(Blocks.CONDUIT.getLogic().isEquivalentDataForMatcherImpl(0xF0, 0x00));
	}

	@Test
	void conduitPlacedByMobPicksItsShape() {
		TilePos p = at(0, 64);
		world.setBlockTypeRaw(at(0, 62), Blocks.STONE);
		world.setBlockTypeRaw(at(0, 63), Blocks.WIRE_REDSTONE);
		world.setBlockTypeRaw(at(1, 64), Blocks.BLOCK_REDSTONE);
		world.setBlockType(p, Blocks.CONDUIT);
		Player player = new Player(world);
		player.rotationLockHorizontal = Direction.NORTH;
		Blocks.CONDUIT.onPlacedByMob(world, p, Side.TOP, player, 0, 0);
		// Placed over powered wire with a redstone block to the east and the player locked north,
		// the conduit takes shape 7 and power 15.
		assertEquals(7, world.getBlockData(p) & 15);
		assertEquals(15, BlockLogicConduit.getPower(world.getBlockData(p)));

		// Sneaking against it: the clicked conduit drops its weaker face for one toward the new one.
		TilePos q = at(-1, 64);
		world.setBlockType(q, Blocks.CONDUIT);
		player.setSneaking(true);
		Blocks.CONDUIT.onPlacedByMob(world, q, Side.WEST, player, 0, 0);
		// The clicked conduit goes from shape 7 to 6, and the new conduit at x -1 takes shape 15.
		assertEquals(6, world.getBlockData(p) & 15);
		assertEquals(15, world.getBlockData(q) & 15);
	}

	@Test
	void conduitFacesToggleByHandSneakAndActivator() {
		TilePos p = at(0, 64);
		world.setBlockType(p, Blocks.CONDUIT);
		Player player = new Player(world);
		assertTrue(Blocks.CONDUIT.onInteracted(world, p, player, Side.NORTH, 0, 0));
		// A plain click on the north face sets 0x30 and logs an event at the conduit, whose
		// numbers are checked only as a string.
		assertEquals(0x30, world.getBlockData(p));
		assertTrue(world.events.contains("event 1008 32 at " + p));
		assertTrue(Blocks.CONDUIT.onInteracted(world, p, player, Side.TOP, 0, 0));
		assertEquals(8, world.getBlockData(p));
		assertTrue(Blocks.CONDUIT.onInteracted(world, p, player, Side.NORTH, 0, 0));
		assertEquals(0x20, world.getBlockData(p));
		// With no side given, the interaction is refused.
		assertFalse(Blocks.CONDUIT.onInteracted(world, p, player, null, 0, 0));

		world.setBlockData(p, 0);
		player.setSneaking(true);
		assertTrue(Blocks.CONDUIT.onInteracted(world, p, player, Side.NORTH, 0, 0));
		// Sneak-clicking shape 0 makes the conduit inert (0xF0); an unsneaking click then does
		// nothing, and neither does an activator.
		assertEquals(0xF0, world.getBlockData(p));
		player.setSneaking(false);
		assertFalse(Blocks.CONDUIT.onInteracted(world, p, player, Side.NORTH, 0, 0));
		Blocks.CONDUIT.onActivatorInteracted(world, p, new TileEntityActivator(), Direction.SOUTH);
		assertEquals(0xF0, world.getBlockData(p));
		player.setSneaking(true);
		assertTrue(Blocks.CONDUIT.onInteracted(world, p, player, Side.NORTH, 0, 0));
		// Sneak-clicking the inert conduit restores 0.
		assertEquals(0, world.getBlockData(p));

		player.inventory.setItem(0, new ItemStack(Blocks.STONE));
		// While the player holds a block in the first slot, clicking the conduit is refused, yet
		// an activator still toggles it to 0x30.
		assertFalse(Blocks.CONDUIT.onInteracted(world, p, player, Side.NORTH, 0, 0));
		Blocks.CONDUIT.onActivatorInteracted(world, p, new TileEntityActivator(), Direction.SOUTH);
		assertEquals(0x30, world.getBlockData(p));
	}

	@Test
	void conduitCarriesPowerThroughOpenFacesOnly() {
		TilePos a = at(1, 64), b = at(2, 64), piston = at(3, 64);
		pistonUpAt(piston);
		pistonUpAt(at(2, 64).add(Side.NORTH));
		world.setBlockTypeData(b, Blocks.CONDUIT, 3);
		world.setBlockTypeData(a, Blocks.CONDUIT, 3);
		world.setBlockTypeNotify(at(0, 64), Blocks.BLOCK_REDSTONE);
		// Worked: 15 at a next to the source, 14 at b one step on.
		assertEquals(15, BlockLogicConduit.getPower(world.getBlockData(a)));
		assertEquals(14, BlockLogicConduit.getPower(world.getBlockData(b)));
		assertTrue(extended(piston));
		// Like wire, a conduit does not power the piston beside its run.
		assertFalse(extended(new TilePos(2, 64, -1)));
		Blocks.CONDUIT.animationTick(world, b, world.rand);
		assertTrue(world.events.contains("event 1009 14 at " + b));

		world.setBlockTypeNotify(at(0, 64), Blocks.AIR);
		// Power is read from the top four bits here, and drops to 0 at once; the probe retracts a
		// tick later.
		assertEquals(0, world.getBlockData(b) >> 4);
		world.tick();
		assertFalse(extended(piston));

		world.setBlockTypeRaw(at(1, 65), Blocks.WIRE_REDSTONE);
		world.setBlockData(at(1, 65), 10);
		// A wire with level 10 above a converts to 9 entering the conduit.
		assertEquals(9, BlockLogicConduit.getAndConvertNeighborSignal(world, a, Side.TOP));
		world.setBlockData(a, 0x93);
		world.setBlockData(b, 0x93);
		// With both conduits set to 0x93, reading a's east neighbour gives 0; b emits west only,
		// not east or north.
		assertEquals(0, BlockLogicConduit.getAndConvertNeighborSignal(world, a, Side.EAST));
		assertTrue(Blocks.CONDUIT.isEmittingSignal(world, b, Side.WEST));
		assertFalse(Blocks.CONDUIT.isEmittingSignal(world, b, Side.EAST));
		assertFalse(Blocks.CONDUIT.isEmittingSignal(world, b, Side.NORTH));
	}
}
