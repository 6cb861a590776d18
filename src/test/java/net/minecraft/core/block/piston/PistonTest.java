/*
 * Tests piston bases, heads and the moving placeholder. The piston sits at the base tile facing
 * east and is driven by placing or removing a redstone block at x -1. A move first turns the
 * affected tiles into PISTON_MOVING placeholders; the next world tick puts the head and moved
 * blocks in place. testPushLine and testPullLine return the number of blocks a move would take,
 * with high bits flagging a blocked or crushing line. Also covered are steel-piston crushing and
 * flinging, placement data, bounds and support, paired removal of head and base, and MovingLine's
 * direct-signal updates.
 */
package net.minecraft.core.block.piston;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.block.Block;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.block.support.FullSupport;
import net.minecraft.core.entity.EntityFallingBlock;
import net.minecraft.core.entity.EntityItem;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.enums.EnumDropCause;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.item.Items;
import net.minecraft.core.util.helper.Direction;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.TilePos;

import org.joml.primitives.AABBd;
import org.joml.primitives.AABBdc;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class PistonTest {
	private final World world = new World();
	private final TilePos base = new TilePos(0, 64, 0);

	@BeforeAll
	static void init() {
		Blocks.init();
	}

	private TilePos east(int n) {
		return new TilePos(n, 64, 0);
	}

	/** A piston facing east at x 0, placed as the world places it. */
	private void placePiston(Block<?> piston) {
		// Placed against an east face with no player or item, the piston faces east.
		world.setBlockTypeData(base, piston, piston.getPlacedData(null, null, world, base, Side.EAST, 0, 0));
	}

	private void power(boolean on) {
		// Placed with notification, so the piston hears every change and moves at once.
		world.setBlockTypeNotify(east(-1), on ? Blocks.BLOCK_REDSTONE : Blocks.AIR);
	}

	@Test
	void redstoneExtendsPushingTheLineAndRetractsWhenOff() {
		placePiston(Blocks.PISTON_BASE);
		world.setBlockTypeRaw(east(1), Blocks.STONE);
		world.setBlockTypeRaw(east(2), Blocks.COBBLE_STONE);
		power(true);
		// Extension begins within the same call that powers the piston.
		assertTrue(PistonCommon.IS_EXTENDED.bool(world.getBlockData(base)));
		for (int x = 1; x <= 3; x++) {
			// Tiles 1 through 3 all hold placeholders: the head's tile plus the two blocks moving
			// one step.
			assertSame(Blocks.PISTON_MOVING, world.getBlockType(east(x)));
		}
		world.tick();
		// One tick later each placeholder has resolved into the head and the shifted blocks.
		assertSame(Blocks.PISTON_HEAD, world.getBlockType(east(1)));
		assertSame(Blocks.STONE, world.getBlockType(east(2)));
		assertSame(Blocks.COBBLE_STONE, world.getBlockType(east(3)));
		// An extended base reports push reaction 2.
		assertEquals(2, Blocks.PISTON_BASE.getPistonPushReaction(world, base));

		power(false);
		// On losing power the head goes at once and the base becomes a placeholder until the next
		// tick.
		assertSame(Blocks.AIR, world.getBlockType(east(1)));
		assertSame(Blocks.PISTON_MOVING, world.getBlockType(base));
		world.tick();
		assertSame(Blocks.PISTON_BASE, world.getBlockType(base));
		assertFalse(PistonCommon.IS_EXTENDED.bool(world.getBlockData(base)));
		// A plain piston leaves the pushed stone where it landed.
		assertSame(Blocks.STONE, world.getBlockType(east(2)));
	}

	@Test
	void stickyPistonPullsOneBlockBack() {
		placePiston(Blocks.PISTON_BASE_STICKY);
		world.setBlockTypeRaw(east(1), Blocks.STONE);
		world.setBlockTypeRaw(east(2), Blocks.COBBLE_STONE);
		power(true);
		world.tick();
		power(false);
		world.tick();
		// The sticky piston draws back only the stone next to its head; the cobble stays at x 3
		// and x 2 is left empty.
		assertSame(Blocks.STONE, world.getBlockType(east(1)));
		assertSame(Blocks.COBBLE_STONE, world.getBlockType(east(3)));
		assertSame(Blocks.AIR, world.getBlockType(east(2)));
	}

	@Test
	void pushLineLimitsObstructionAndHeight() {
		BlockLogicPistonBase logic = Blocks.PISTON_BASE.getLogic();
		placePiston(Blocks.PISTON_BASE);
		for (int x = 1; x <= 12; x++) {
			world.setBlockTypeRaw(east(x), Blocks.STONE);
		}
		// Twelve stones are the most it will push: 12 fit, and a 13th makes the result 0x80 | 12,
		// which blocks the move.
		assertEquals(12, logic.testPushLine(world, base, Direction.EAST));
		world.setBlockTypeRaw(east(13), Blocks.STONE);
		assertEquals(0x80 | 12, logic.testPushLine(world, base, Direction.EAST));
		world.setBlockTypeRaw(east(3), Blocks.OBSIDIAN);
		// Obsidian at x 3 blocks the line after the two stones before it, giving 0x80 | 2.
		assertEquals(0x80 | 2, logic.testPushLine(world, base, Direction.EAST));
		power(true);
		// A blocked line leaves the piston retracted even when powered.
		assertFalse(PistonCommon.IS_EXTENDED.bool(world.getBlockData(base)));
		assertSame(Blocks.STONE, world.getBlockType(east(1)));
		// At the top of the world the upward line has no room, giving a bare 0x80.
		assertEquals(0x80, logic.testPushLine(world, new TilePos(0, 255, 0), Direction.UP));
		// The pull line starts past the head and takes one pushable block at most.
		assertEquals(0, logic.testPullLine(world, base, Direction.EAST));
		assertEquals(1, Blocks.PISTON_BASE_STICKY.getLogic().testPullLine(world, base, Direction.EAST));
		world.setBlockTypeRaw(east(2), Blocks.OBSIDIAN);
		assertEquals(0, Blocks.PISTON_BASE_STICKY.getLogic().testPullLine(world, base, Direction.EAST));
	}

	@Test
	void crushingBreaksTheBlockBeforeTheSpikesAndFlingingLaunchesASingleBlock() {
		BlockLogicPistonBase steel = Blocks.PISTON_BASE_STEEL.getLogic();
		world.setBlockTypeRaw(east(1), Blocks.SPIKES);
		// A steel piston right behind spikes cannot push at all.
		assertEquals(0x80, steel.testPushLine(world, base, Direction.EAST));
		placePiston(Blocks.PISTON_BASE_STEEL);
		world.setBlockTypeRaw(east(1), Blocks.STONE);
		world.setBlockTypeRaw(east(2), Blocks.SPIKES);
		// With one stone between head and spikes, a plain piston is blocked (0x80 | 1) while the
		// steel one reports 0x40 and proceeds.
		assertEquals(0x80 | 1, Blocks.PISTON_BASE.getLogic().testPushLine(world, base, Direction.EAST));
		assertEquals(0x40, steel.testPushLine(world, base, Direction.EAST));
		power(true);
		world.tick();
		assertSame(Blocks.PISTON_HEAD_STEEL, world.getBlockType(east(1)));
		assertSame(Blocks.SPIKES, world.getBlockType(east(2)));
		// The stone is crushed and dropped as an item, and the spikes stay put.
		assertEquals(Blocks.STONE.id(), ((EntityItem) world.entities.get(0)).item.itemID);

		world.entities.clear();
		power(false);
		world.tick();
		world.setBlockTypeRaw(east(2), Blocks.AIR);
		world.setBlockTypeRaw(east(1), Blocks.COBBLE_STONE);
		power(true);
		// A single cobble with open space beyond is launched instead of pushed.
		assertSame(Blocks.PISTON_MOVING, world.getBlockType(east(1)));
		assertSame(Blocks.AIR, world.getBlockType(east(2)));
		EntityFallingBlock flung = (EntityFallingBlock) world.entities.get(0);
		assertEquals(Blocks.COBBLE_STONE.id(), flung.carriedBlock.blockId);
		// It flies as a falling block entity with x speed 1.0, east.
		assertEquals(1.0, flung.xd);
	}

	@Test
	void placementDataShapesAndPairRemoval() {
		Player player = new Player(world);
		player.rotationLockHorizontal = Direction.NORTH;
		int data = Blocks.PISTON_BASE_STICKY.getPlacedData(player, null, world, base, Side.TOP, 0, 0);
		// A player locked north placing on a top face gives direction SOUTH and type 1 for the
		// sticky piston.
		assertEquals(Direction.SOUTH.id, PistonCommon.DIRECTION.get(data));
		assertEquals(1, PistonCommon.TYPE.get(data));

		placePiston(Blocks.PISTON_BASE);
		BlockLogicPistonBase logic = Blocks.PISTON_BASE.getLogic();
		assertSame(FullSupport.INSTANCE, logic.getSupport(world, base, Side.EAST));
		power(true);
		world.tick();
		AABBdc bounds = logic.getBoundsFromState(world, base);
		assertEquals(0.75, bounds.maxX());
		// Extended, the base's box shrinks to x 0 to 0.75 and its east face no longer offers
		// support.
		assertEquals(0.0, bounds.minX());
		assertFalse(logic.pushesEntities(world, base, null));
		assertSame(FullSupport.INSTANCE, logic.getSupport(world, base, Side.WEST));
		assertEquals(0, logic.getSupport(world, base, Side.EAST).regions());
		AABBdc plate = Blocks.PISTON_HEAD.getBoundsFromState(world, east(1));
		// The head's plate starts at x 0.75 and yields two collision boxes.
		assertEquals(0.75, plate.minX());
		List<AABBdc> boxes = new ArrayList<>();
		Blocks.PISTON_HEAD.getCollisionAABBs(world, east(1), new AABBd(-5, 60, -5, 5, 70, 5), boxes);
		assertEquals(2, boxes.size());
		// A lone head cannot be placed without its base.
		assertFalse(Blocks.PISTON_HEAD.canPlaceAt(world, east(5)));

		ItemStack[] drops = Blocks.PISTON_HEAD.getBreakResult(world, EnumDropCause.PROPER_TOOL, east(1), world.getBlockData(east(1)), null);
		assertEquals(Blocks.PISTON_BASE.id(), drops[0].itemID);
		// Breaking the head drops the base item, and removing the head also removes the base.
		world.setBlockTypeNotify(east(1), Blocks.AIR);
		assertSame(Blocks.AIR, world.getBlockType(base));

		placePiston(Blocks.PISTON_BASE);
		// The power block is cleared first, so power(true) places it anew and notifies the new
		// piston.
		world.setBlockTypeNotify(east(-1), Blocks.AIR);
		power(true);
		world.tick();
		// Removing the base also removes the extended head.
		world.setBlockTypeNotify(base, Blocks.AIR);
		assertSame(Blocks.AIR, world.getBlockType(east(1)));
	}

	@Test
	void movingPlaceholderBoundsSignalsAndDrops() {
		world.setBlockTypeDataEntity(east(1), Blocks.PISTON_MOVING, 0,
			new TileEntityMovingPistonBlock(PistonCommon.MovingType.EXTENDING, Blocks.WIRE_REDSTONE, 5, null, Direction.EAST));
		// The placeholder takes the carried wire's shape, 1/16 high.
		assertEquals(1 / 16.0, Blocks.PISTON_MOVING.getBoundsFromState(world, east(1)).maxY());
		assertFalse(Blocks.PISTON_MOVING.isEmittingSignal(world, east(1), Side.TOP));
		assertEquals(2, Blocks.PISTON_MOVING.getPistonPushReaction(world, east(1)));
		// The placeholder itself drops nothing; dropWithCause drops what its carried wire would,
		// redstone dust.
		assertNull(Blocks.PISTON_MOVING.getBreakResult(world, EnumDropCause.WORLD, 0, null));
		Blocks.PISTON_MOVING.dropWithCause(world, EnumDropCause.PROPER_TOOL, east(1), 0, null, null);
		assertEquals(Items.DUST_REDSTONE.id, ((EntityItem) world.entities.get(0)).item.itemID);

		world.setBlockTypeRaw(east(2), Blocks.PISTON_MOVING);
		Blocks.PISTON_MOVING.onNeighborChanged(world, east(2), Blocks.STONE);
		// A placeholder with no tile entity is cleared to air on its next neighbour change.
		assertSame(Blocks.AIR, world.getBlockType(east(2)));
	}

	// Mended slip: onMoved got a target two tiles behind, so a pushed matcher re-checked the wrong tile.
	@Test
	void pushedMatcherRechecksWhereItLands() {
		placePiston(Blocks.PISTON_BASE);
		world.setBlockTypeRaw(east(1), Blocks.STONE);
		world.setBlockTypeDataRaw(east(2), Blocks.MATCHER, 0);
		power(true);
		world.tick();
		// After the push the matcher sits at x 3 still inactive; one more tick switches it on, so
		// it re-checked at its new tile.
		assertSame(Blocks.MATCHER, world.getBlockType(east(3)));
		world.tick();
		assertSame(Blocks.MATCHER_ACTIVE, world.getBlockType(east(3)));
	}

	// Mended slip: a direct-signal update at an end of the line read outside the line.
	@Test
	void directSignalUpdateAtTheLineEnds() {
		world.setBlockTypeRaw(east(1), Blocks.STONE);
		world.setBlockTypeRaw(east(2), Blocks.STONE);
		MovingLine line = new MovingLine(2, world, Direction.EAST, east(1), true);
		line.init(new TilePos());
		// A direct-signal update at index 0 in both directions reaches index 1 but not index 0
		// itself.
		line.updateDirectSignal(0, MovingLine.LineDirection.BOTH, true);
		assertTrue(line.hasNeighborSignal(1));
		assertFalse(line.hasNeighborSignal(0));
		line.updateDirectSignal(1, MovingLine.LineDirection.FORWARD, true);
		// For a line moving east, WEST maps to BACKWARD.
		assertEquals(MovingLine.LineDirection.BACKWARD, MovingLine.LineDirection.from(line, Direction.WEST));
	}
}
