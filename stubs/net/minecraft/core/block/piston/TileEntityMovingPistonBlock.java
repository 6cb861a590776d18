// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.block.piston;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.block.Block;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.block.entity.TileEntity;
import net.minecraft.core.util.helper.Direction;
import net.minecraft.core.world.World;

import org.joml.primitives.AABBd;
import org.joml.primitives.AABBdc;

/**
 * The tile entity of a moving-piston tile: the block, data and tile entity on their way in. The
 * move takes one world tick; then {@link #finalTick()} puts the block in place.
 */
public class TileEntityMovingPistonBlock extends TileEntity implements IMovingBlock {
	/** Set while a finished move places its block. */
	public static boolean isFinalizing;

	public final boolean isExtending;
	public final boolean isSourcePiston;
	public final Direction direction;
	public final Block<?> movingBlock;
	public final int movingData;
	private final TileEntity carried;
	/** World boxes of the block in motion; this stand-in does not animate, so none. */
	public final List<AABBd> collisions = new ArrayList<>();
	public final AABBdc bounds;
	private boolean finished;

	public TileEntityMovingPistonBlock(PistonCommon.MovingType type, Block<?> movingBlock, int data, TileEntity carried, Direction direction) {
		this.isExtending = type == PistonCommon.MovingType.EXTENDING || type == PistonCommon.MovingType.EXTENDING_PISTON;
		this.isSourcePiston = type == PistonCommon.MovingType.EXTENDING_PISTON || type == PistonCommon.MovingType.RETRACTING_PISTON;
		this.movingBlock = movingBlock;
		this.movingData = data;
		this.carried = carried;
		this.direction = direction;
		this.bounds = movingBlock.getBounds();
	}

	@Override
	public TileEntity getTileEntity() {
		return carried;
	}

	@Override
	public void tick() {
		finalTick();
	}

	/**
	 * Ends the move once: while the tile still holds this moving block, places the carried block
	 * with its data and tile entity, notifies the neighbours, then calls the block's onMoveComplete.
	 */
	public void finalTick() {
		World world = worldObj;
		if (finished || world == null) {
			return;
		}
		finished = true;
		if (world.getBlockType(pos) != Blocks.PISTON_MOVING || world.getTileEntity(pos) != this) {
			return;
		}
		isFinalizing = true;
		world.setBlockTypeDataEntity(pos, movingBlock, movingData, carried);
		world.notifyBlocksOfNeighborChange(pos, movingBlock);
		isFinalizing = false;
		movingBlock.onMoveComplete(world, pos);
	}
}
