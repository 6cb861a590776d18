/*
 * Tests cobblestone stairs in a fresh World at tile p, y 64. Placement writes the rotation and the
 * upside-down bit 0x8 and keeps the bits above them. Collision boxes and ray traces follow a
 * half-high step and a full base. Only the flat face gives full support. Breaking drops the stairs
 * without orientation bits. A stair built on another block takes that block's hardness, material,
 * placement rule and tick.
 */
package net.minecraft.core.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.core.block.material.Materials;
import net.minecraft.core.block.support.FullSupport;
import net.minecraft.core.entity.EntityItem;
import net.minecraft.core.entity.Mob;
import net.minecraft.core.enums.EnumDropCause;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.util.phys.HitResult;
import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.TilePos;

import org.joml.Vector3d;
import org.joml.primitives.AABBd;
import org.joml.primitives.AABBdc;
import org.junit.jupiter.api.Test;

class BlockLogicStairsTest {
	private static final Block<BlockLogicStairs> STAIRS = Blocks.STAIRS_COBBLE_STONE;
	private final World w = new World();
	private final TilePos p = new TilePos(0, 64, 0);

	@Test
	void placementSetsRotationAndUpsideDownKeepingTheHighBits() {
		// The 0x30 in the high bits must survive every placement call below.
		w.setBlockTypeData(p, STAIRS, 0x30);
		Mob mob = new Mob(w);
		mob.yRot = 180;
		// Looking north: the stair turns south; the upper half of a side face hangs it.
		STAIRS.onPlacedByMob(w, p, Side.NORTH, mob, 0.5, 0.7);
		// The result is 0x30 | 0x8 | south: the high bits are kept alongside the new orientation.
		assertEquals(0x30 | 0x8 | BlockLogicStairs.H_ROTATION_SOUTH, w.getBlockData(p));
		// The same mob clicking a top face clears 0x8 and keeps south.
		STAIRS.onPlacedByMob(w, p, Side.TOP, mob, 0.5, 0.7);
		assertEquals(0x30 | BlockLogicStairs.H_ROTATION_SOUTH, w.getBlockData(p));
		// Placed on a side with no mob, the rotation follows that side, so EAST gives
		// H_ROTATION_EAST.
		STAIRS.onPlacedOnSide(w, p, Side.EAST, 0.5, 0.5);
		assertEquals(0x30 | BlockLogicStairs.H_ROTATION_EAST, w.getBlockData(p));
		// Placed on the bottom face it hangs with 0x8 set and faces south.
		STAIRS.onPlacedOnSide(w, p, Side.BOTTOM, 0.5, 0.5);
		assertEquals(0x30 | 0x8 | BlockLogicStairs.H_ROTATION_SOUTH, w.getBlockData(p));
	}

	@Test
	void collisionAndRayTraceUseTheStepAndTheBase() {
		// West rotation: a half-high step on the west half, a full base on the east half.
		w.setBlockTypeData(p, STAIRS, BlockLogicStairs.H_ROTATION_WEST);
		List<AABBdc> boxes = new ArrayList<>();
		// A query box covering the whole tile returns both boxes, the step and the base.
		STAIRS.getCollisionAABBs(w, p, new AABBd(-1, 63, -1, 2, 66, 2), boxes);
		assertEquals(2, boxes.size());
		boxes.clear();
		// This box, x 0 to 0.4 and y 64.6 to 65, lies above the low west step and clear of the
		// base, so nothing collides.
		STAIRS.getCollisionAABBs(w, p, new AABBd(0, 64.6, 0, 0.4, 65, 1), boxes);
		assertTrue(boxes.isEmpty());
		// At y 64.75 the ray passes over the west step and first hits the base's west face at x
		// 0.5.
		HitResult high = STAIRS.collisionRayTrace(w, p, new Vector3d(-1, 64.75, 0.5), new Vector3d(2, 64.75, 0.5), false);
		assertEquals(0.5, high.location.x, 1e-9);
		assertSame(Side.WEST, ((HitResult.Tile) high).side);
		// At y 64.25 the ray hits the step at the tile's west edge, x 0.
		HitResult low = STAIRS.collisionRayTrace(w, p, new Vector3d(-1, 64.25, 0.5), new Vector3d(2, 64.25, 0.5), false);
		assertEquals(0.0, low.location.x, 1e-9);
		// At y 65.5 the ray passes above the tile and returns null.
		assertNull(STAIRS.collisionRayTrace(w, p, new Vector3d(-1, 65.5, 0.5), new Vector3d(2, 65.5, 0.5), false));
		assertEquals(2, STAIRS.getBoundingVolume(w, p).boxes.size());
	}

	@Test
	void supportIsFullOnTheFlatFaceOnly() {
		w.setBlockTypeData(p, STAIRS, 0);
		// Data 0 is fully supported only on the bottom; with 0x8 set, the flat face and the full
		// support move to the top.
		assertSame(FullSupport.INSTANCE, STAIRS.getSupport(w, p, Side.BOTTOM));
		assertFalse(STAIRS.getSupport(w, p, Side.TOP).covers(FullSupport.INSTANCE));
		w.setBlockData(p, 0x8);
		assertSame(FullSupport.INSTANCE, STAIRS.getSupport(w, p, Side.TOP));
		assertFalse(STAIRS.getSupport(w, p, Side.BOTTOM).covers(FullSupport.INSTANCE));
	}

	@Test
	void stairsDropThemselvesWithoutTheOrientationBits() {
		// 0x3B is 0x30 | 0xB; the drop keeps 0x30 and clears the low orientation bits.
		STAIRS.dropWithCause(w, EnumDropCause.WORLD, p, 0x3B, null, null);
		ItemStack drop = ((EntityItem) w.entities.get(0)).item;
		assertEquals(STAIRS.id(), drop.itemID);
		assertEquals(0x30, drop.getMetadata());
		// An improper tool gives no break result.
		assertNull(STAIRS.getBreakResult(w, EnumDropCause.IMPROPER_TOOL, 0, null));
		BlockLogicStairs logic = STAIRS.getLogic();
		// Rotations 0 and 3 match for the matcher, but a difference in bit 8 does not.
		assertTrue(logic.isEquivalentDataForMatcherImpl(0, 3));
		assertFalse(logic.isEquivalentDataForMatcherImpl(0, 8));
	}

	@Test
	void theModelBlocksValuesAndHooksPassThrough() {
		Blocks.init();
		assertEquals(2.5f, STAIRS.blockHardness);
		assertEquals(8.0f / 3, STAIRS.blastResistance, 1e-6);
		assertSame(Materials.STONE, STAIRS.getMaterial());
		// A stairs block built on cactus reports cactus material and follows cactus placement:
		// sand below is accepted and stone beside is refused.
		Block<BlockLogicStairs> cactusStairs = new Block<>("stairs.test", "minecraft:block/stairs_test", 199, b -> new BlockLogicStairs(b, Blocks.CACTUS));
		assertSame(Materials.CACTUS, cactusStairs.getMaterial());
		w.setBlockType(new TilePos(0, 63, 0), Blocks.SAND);
		assertTrue(cactusStairs.canPlaceAt(w, p));
		w.setBlockType(new TilePos(1, 64, 0), Blocks.STONE);
		assertFalse(cactusStairs.canPlaceAt(w, p));
		w.setBlockType(new TilePos(1, 64, 0), Blocks.AIR);
		w.setBlockType(p, cactusStairs);
		// updateTick passes through as well, and the data reads 1 after a single tick.
		cactusStairs.updateTick(w, p, new Random(), false);
		assertEquals(1, w.getBlockData(p));
	}
}
