/*
 * Implements the piston head, a block that cannot be placed directly and exists only in front of a
 * matching piston base. Its facing comes from the DIRECTION field of data checked by PistonCommon,
 * and that facing sets its support, collision and selection shapes. On each neighbour change the
 * head checks that the block one step behind it is a BlockLogicPistonBase whose data agrees on the
 * PAIR_COMPARISON bits; otherwise it turns into air. When a head is removed it removes a matching
 * base, and its drops are those of the base type.
 */
package net.minecraft.core.block.piston;

import java.util.List;

import net.minecraft.core.block.Block;
import net.minecraft.core.block.BlockLogic;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.block.entity.TileEntity;
import net.minecraft.core.block.material.Materials;
import net.minecraft.core.block.support.FullSupport;
import net.minecraft.core.block.support.ISupport;
import net.minecraft.core.block.support.PartialSupport;
import net.minecraft.core.enums.EnumDropCause;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.util.helper.Direction;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.World;
import net.minecraft.core.world.WorldSource;
import net.minecraft.core.world.pos.TilePos;
import net.minecraft.core.world.pos.TilePosc;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.joml.Vector3d;
import org.joml.primitives.AABBd;
import org.joml.primitives.AABBdc;

public class BlockLogicPistonHead extends BlockLogic implements BlockLogic.MatcherDataEquivalency.Masked {
	final double headThickness;
	final double shaftThickness;

	public BlockLogicPistonHead(Block<?> block, double headThickness, double shaftThickness) {
		super(block, Materials.PISTON);
		block.withHardness(0.5f);
		this.headThickness = headThickness;
		this.shaftThickness = shaftThickness;
	}

	@Override
	public int getMatcherDataEquivalencyMask() {
		// Every data bit except those of the DIRECTION field.
		return ~PistonCommon.DIRECTION.mask;
	}

	@Override
	public boolean isSolidRender() {
		return false;
	}

	@Override
	public boolean isCubeShaped() {
		return false;
	}

	@Override
	public @NotNull ISupport getSupport(@NotNull World world, @NotNull TilePosc tilePos, @NotNull Side side) {
		int data = PistonCommon.getValidatedHeadData(world, tilePos);
		// Only the face the head points toward gives full support; every other side, including the
		// back where the shaft meets the base, gives partial support.
		return PistonCommon.DIRECTION.get(data) == side.id ? FullSupport.INSTANCE : PartialSupport.INSTANCE;
	}

	@Override
	public boolean canPlaceAt(@NotNull World world, @NotNull TilePosc tilePos) {
		return false;
	}

	@Override
	public void getCollisionAABBs(@NotNull World world, @NotNull TilePosc tilePos, @NotNull AABBdc aabb, @NotNull List<@NotNull AABBdc> aabbList) {
		// Builds two unit-space boxes: a slab of headThickness on the facing end, and a centred
		// shaft of width shaftThickness and length 1. For a positive facing with headThickness
		// 0.25, the slab spans 0.75..1 on that axis and the shaft spans -0.25..0.75, reaching back
		// into the base tile and ending where the slab starts. A negative facing mirrors this:
		// slab 0..0.25, shaft 0.25..1.25.
		final double halvedShaft = shaftThickness / 2.0;
		final Vector3d hmin = new Vector3d(0.0);
		final Vector3d hmax = new Vector3d(1.0);
		final Vector3d smin = new Vector3d(0.5 - halvedShaft);
		final Vector3d smax = new Vector3d(0.5 + halvedShaft);

		Direction dir = Direction.fromId(PistonCommon.DIRECTION.get(PistonCommon.getValidatedHeadData(world, tilePos)));
		int cidx = dir.componentIndex();
		boolean neg = dir.isNegative();

		if (neg) {
			hmax.setComponent(cidx, headThickness);
		} else {
			hmin.setComponent(cidx, 1.0 - headThickness);
		}

		double sstart = neg ? headThickness : -headThickness;
		smin.setComponent(cidx, sstart);
		smax.setComponent(cidx, sstart + 1.0);

		Vector3d pos = new Vector3d(tilePos.vec());
		// Both boxes are moved to world coordinates and handed to addIntersectingBoundingBox along
		// with the query box.
		addIntersectingBoundingBox(aabb, new AABBd(hmin, hmax).translate(pos), aabbList);
		addIntersectingBoundingBox(aabb, new AABBd(smin, smax).translate(pos), aabbList);
	}

	@Override
	public @NotNull AABBdc getBoundsFromState(@NotNull WorldSource source, @NotNull TilePosc tilePos) {
		Vector3d min = new Vector3d(0.0);
		Vector3d max = new Vector3d(1.0);

		Direction dir = Direction.fromId(PistonCommon.DIRECTION.get(PistonCommon.getValidatedHeadData(source, tilePos)));
		int cidx = dir.componentIndex();
		boolean neg = dir.isNegative();

		if (neg) {
			max.setComponent(cidx, headThickness);
		} else {
			min.setComponent(cidx, 1.0 - headThickness);
		}
		return new AABBd(min, max);
	}

	@Override
	public void onNeighborChanged(@NotNull World world, @NotNull TilePosc tilePos, @NotNull Block<?> block) {
		int data = PistonCommon.getValidatedHeadData(world, tilePos);
		// The base sits one step opposite the facing, so moving back by the direction from the
		// head reaches it.
		TilePos bpos = new TilePos(tilePos).sub(Direction.fromId(PistonCommon.DIRECTION.get(data)));
		if (!(world.getBlockType(bpos).getLogic() instanceof BlockLogicPistonBase)) {
			// If there is no base behind it, the head removes itself.
			world.setBlockTypeNotify(tilePos, Blocks.AIR);
			return;
		}

		int bdat = PistonCommon.fixLegacyBaseData(world, bpos);
		// XOR leaves bits set only where the head and base data differ, so any difference in the
		// compared fields means this base does not own the head.
		if (PistonCommon.PAIR_COMPARISON.get(data ^ bdat) != 0) {
			world.setBlockTypeNotify(tilePos, Blocks.AIR);
			return;
		}

		// Passes the update on to the base so it can respond to changes next to its head.
		world.getBlockType(bpos).onNeighborChanged(world, bpos, block);
	}

	@Override
	public int getPistonPushReaction(@NotNull World world, @NotNull TilePosc tilePos) {
		return 2;
	}

	@Override
	public void onRemoved(@NotNull World world, @NotNull TilePosc tilePos, int data) {
		// The block is already gone, so the old data passed in is validated here instead of
		// reading the world.
		data = PistonCommon.validateHeadData(data);
		TilePos bpos = new TilePos(tilePos).sub(Direction.fromId(PistonCommon.DIRECTION.get(data)));
		if (!(world.getBlockType(bpos).getLogic() instanceof BlockLogicPistonBase)) return;
		int bdat = PistonCommon.fixLegacyBaseData(world, bpos);
		// Breaking a head without a matching base leaves the block behind it untouched.
		if (PistonCommon.PAIR_COMPARISON.get(data ^ bdat) != 0) return;
		world.setBlockTypeNotify(bpos, Blocks.AIR);
	}

	@Override
	public @NotNull ItemStack @Nullable [] getBreakResult(@NotNull World world, @NotNull EnumDropCause dropCause, @NotNull TilePosc tilePos, int data, @Nullable TileEntity tileEntity) {
		// The drop comes from the base type chosen by the TYPE field, asked with IS_EXTENDED set
		// to 1 and no tile entity.
		int baseData = PistonCommon.IS_EXTENDED.set(data, 1);
		return PistonCommon.BASE_BLOCK_MAP[PistonCommon.TYPE.get(data)].getBreakResult(world, dropCause, baseData, null);
	}

}
