/*
 * Stores a block's orientation axis in the low two bits of its block data, taken either from the
 * placing mob's facing or from the side it was placed against. axisToMeta encodes an axis and
 * metaToAxis decodes it, so the two round-trip for X, Z and Y.
 */
package net.minecraft.core.block;

import net.minecraft.core.block.material.Material;
import net.minecraft.core.entity.Mob;
import net.minecraft.core.enums.PlacementMode;
import net.minecraft.core.util.helper.Axis;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.TilePosc;

import org.jetbrains.annotations.NotNull;

public class BlockLogicAxisAligned extends BlockLogic {
	public static final int MASK_DIRECTION = 0b11;
	
	public BlockLogicAxisAligned(@NotNull final Block<?> block, @NotNull final Material material) {
		super(block, material);
	}
	
	@Override
	public void onPlacedByMob(@NotNull final World world, @NotNull final TilePosc tilePos, @NotNull final Side side, @NotNull final Mob mob, final double xHit, final double yHit) {
		// The mob's placement direction for the clicked side is reduced to its axis, so two
		// opposite facings give the same data.
		@NotNull final Axis axis = mob.getPlacementDirection(side, PlacementMode.SIDE).axis();
		world.setBlockDataNotify(tilePos, axisToMeta(axis));
	}
	
	@Override
	public void onPlacedOnSide(@NotNull final World world, @NotNull final TilePosc tilePos, @NotNull final Side side, final double xHit, final double yHit) {
		@NotNull final Axis axis = side.axis();
		world.setBlockDataNotify(tilePos, axisToMeta(axis));
	}
	
	/**
	 * Y, and any axis other than X or Z, encodes as 0b00.
	 */
	public static int axisToMeta(@NotNull Axis axis) {
		return switch (axis) {
			case X -> 0b10;
			case Z -> 0b01;
			default -> 0b00;
		};
	}
	
	@NotNull
	public static Axis metaToAxis(int meta) {
		// Only the low two bits are read, so higher data bits do not change the result: 0b110
		// masks to 0b10 and decodes as X. The unused pattern 0b11 falls back to Y.
		return switch (meta & MASK_DIRECTION) {
			case 0b01 -> Axis.Z;
			case 0b10 -> Axis.X;
			default /*ignore 0b11*/ -> Axis.Y;
		};
	}
}
