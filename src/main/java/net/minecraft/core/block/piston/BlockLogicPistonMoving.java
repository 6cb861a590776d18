/*
 * Implements the placeholder block that fills a tile while a piston moves its contents. Nearly
 * every query is passed on to the TileEntityMovingPistonBlock at the same position: collisions and
 * bounds are read from it, redstone signals and drops go to the block it carries, and removal
 * finishes its move. If that tile entity is missing, the block falls back to the default
 * behaviour, and on the server it turns itself into air at the next neighbour change. It cannot be
 * placed, cannot be mined (hardness -1), and is never equivalent to another block.
 */
package net.minecraft.core.block.piston;

import java.util.List;

import net.minecraft.core.block.Block;
import net.minecraft.core.block.BlockLogic;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.block.entity.TileEntity;
import net.minecraft.core.block.material.Materials;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.enums.EnumDropCause;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.World;
import net.minecraft.core.world.WorldSource;
import net.minecraft.core.world.pos.TilePosc;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.joml.primitives.AABBd;
import org.joml.primitives.AABBdc;

public class BlockLogicPistonMoving extends BlockLogic {

	public BlockLogicPistonMoving(Block<?> container) {
		super(container, Materials.PISTON);
		container.withHardness(-1.0f);
		// The block has no default entity; MovingLine.createMoving builds each tile entity and
		// sets it together with the block through setBlockTypeDataEntity.
		container.withEntity(null);
	}

	@Override
	public void onRemoved(@NotNull World world, @NotNull TilePosc tilePos, int data) {
		// Removing the placeholder completes the move through finalTick instead of the normal
		// removal.
		if (world.getTileEntity(tilePos) instanceof TileEntityMovingPistonBlock moving) {
			moving.finalTick();
		} else {
			super.onRemoved(world, tilePos, data);
		}
	}

	@Override
	public boolean canPlaceAt(@NotNull World world, @NotNull TilePosc tilePos) {
		return false;
	}

	@Override
	public boolean canPlaceOnSide(@NotNull World world, @NotNull TilePosc tilePos, @NotNull Side side) {
		return false;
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
	public boolean isEmittingSignal(@NotNull WorldSource source, @NotNull TilePosc tilePos, @NotNull Side side) {
		// Signals are reported only while the static isFinalizing flag is set, and then come from
		// the carried block as if it were at this position.
		if (!TileEntityMovingPistonBlock.isFinalizing) return false;
		if (source.getTileEntity(tilePos) instanceof TileEntityMovingPistonBlock moving) {
			return moving.movingBlock.isEmittingSignal(source, tilePos, side);
		} else {
			return false;
		}
	}

	@Override
	public boolean isEmittingDirectSignal(@NotNull World world, @NotNull TilePosc tilePos, @NotNull Side side) {
		if (!TileEntityMovingPistonBlock.isFinalizing) return false;
		if (world.getTileEntity(tilePos) instanceof TileEntityMovingPistonBlock moving) {
			return moving.movingBlock.isEmittingDirectSignal(world, tilePos, side);
		} else {
			return false;
		}
	}

	@Override
	public ItemStack[] getBreakResult(@NotNull World world, @NotNull EnumDropCause dropCause, int data, @Nullable TileEntity tileEntity) {
		// No items come from the normal break path; drops are handled only in dropWithCause.
		return null;
	}

	@Override
	public void dropWithCause(@NotNull World world, @NotNull EnumDropCause dropCause, @NotNull TilePosc tilePos, int data, @Nullable TileEntity tileEntity, @Nullable Player player) {
		// Server only: drops are those of the carried block, with cause WORLD and no tile entity
		// or player, whatever cause was passed in.
		if (world.isClientSide) return;
		if (world.getTileEntity(tilePos) instanceof TileEntityMovingPistonBlock moving) {
			moving.movingBlock.dropWithCause(world, EnumDropCause.WORLD, tilePos, data, null, null);
		}
	}

	@Override
	public void onNeighborChanged(@NotNull World world, @NotNull TilePosc tilePos, @NotNull Block<?> block) {
		if (world.isClientSide) return;
		// A placeholder with no moving tile entity is an orphan and becomes air.
		if (!(world.getTileEntity(tilePos) instanceof TileEntityMovingPistonBlock)) {
			world.setBlockType(tilePos, Blocks.AIR);
		}
	}

	@Override
	public void getCollisionAABBs(@NotNull World world, @NotNull TilePosc tilePos, @NotNull AABBdc aabb, @NotNull List<@NotNull AABBdc> aabbList) {
		if (world.getTileEntity(tilePos) instanceof TileEntityMovingPistonBlock moving) {
			// Collision boxes are stored on the tile entity, already in world coordinates, since
			// they are added without translation.
			for (AABBd collision: moving.collisions) {
				super.addIntersectingBoundingBox(aabb, collision, aabbList);
			}

			// While a piston retracts, its own base is inside this placeholder, so the base
			// collision for that type's head thickness and a full unit cube are also added at this
			// tile.
			boolean isRetractingPiston = !moving.isExtending && moving.isSourcePiston;
			if (isRetractingPiston && moving.movingBlock.getLogic() instanceof BlockLogicPistonBase base) {
				double thickness = PistonCommon.HEAD_BLOCK_MAP[base.typeId].getLogic().headThickness;
				AABBd baseCollision = PistonCommon.getBaseCollision(moving.direction, thickness)
					.translate(tilePos.x(), tilePos.y(), tilePos.z());
				super.addIntersectingBoundingBox(aabb, baseCollision, aabbList);
				super.addIntersectingBoundingBox(aabb, new AABBd(0.0, 0.0, 0.0, 1.0, 1.0, 1.0)
					.translate(tilePos.x(), tilePos.y(), tilePos.z()), aabbList);
			}
		}
	}

	@Override
	public @NotNull AABBdc getBoundsFromState(@NotNull WorldSource source, @NotNull TilePosc tilePos) {
		// Falls back to the default bounds when the tile entity is absent.
		return source.getTileEntity(tilePos) instanceof TileEntityMovingPistonBlock piston ? piston.bounds : super.getBoundsFromState(source, tilePos);
	}

	@Override
	public int getPistonPushReaction(@NotNull World world, @NotNull TilePosc tilePos) {
		return 2;
	}

	@Override
	public boolean isEquivalent(@NotNull WorldSource world, @NotNull TilePosc thisPos, @NotNull TilePosc thatPos, @NotNull Block<?> thatBlock) {
		// Always false, so a moving block never counts as equivalent to any other block.
		return false;
	}
}
