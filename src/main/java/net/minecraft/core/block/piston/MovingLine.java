package net.minecraft.core.block.piston;

import net.minecraft.core.block.Block;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.block.entity.TileEntity;
import net.minecraft.core.util.helper.Direction;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.TilePos;
import net.minecraft.core.world.pos.TilePosc;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MovingLine {
	public final int len;
	public final boolean isExtending;

	public final @NotNull Direction direction;
	public final @NotNull TilePosc origin;

	final @NotNull World world;
	final @NotNull Block<?>[] blocks;
	final byte[] data;
	final @Nullable TileEntity[] entities;

	long conductMask = 0;
	long signalMask = 0;

	final @Nullable TileEntityMovingPistonBlock[] movingBlocks;

	MovingLine(int len, @NotNull World world, @NotNull Direction dir, @NotNull TilePosc origin, boolean isExtending) {
		assert len < 64;
		this.len = len;
		this.direction = dir;
		this.origin = origin;
		this.world = world;
		this.isExtending = isExtending;

		blocks = new Block[len];
		data = new byte[len];
		entities = new TileEntity[len];
		movingBlocks = new TileEntityMovingPistonBlock[len];
	}

	/**
	 * Returns the opposite of `direction` if and only if the piston performing the
	 * move is retracting.
	 */
	public @NotNull Direction movingDirection() {
		return isExtending ? direction : direction.opposite();
	}

	/**
	 * Gets the `Block` object of the block at `index` in the line.
	 * This function always uses a cached value, in case the block is already not there.
	 * @param index index to be queried
	 */
	public @NotNull Block<?> blockType(int index) {
		assert index >= 0 && index < len;
		assert blocks.length >= len;
		return blocks[index];
	}

	/**
	 * Gets block data of the block at `index` in the line.
	 * This function always uses a cached value, so it can be queried when the block was already replaced,
	 * As long as it's the same block.
	 * @param index index to be queried
	 */
	public byte blockData(int index) {
		assert index >= 0 && index < len;
		assert data.length >= len;
		return data[index];
	}

	/**
	 * Query whether any individual segment of the line is marked as powered in `signalMask`.
	 * @param index index to be queried
	 */
	public boolean hasNeighborSignal(int index) {
		assert index >= 0 && index < Math.min(len, 64);
		long bitMask = 1L << index;
		return (this.signalMask & bitMask) != 0;
	}

	/**
	 * Describes which direction propagation is traveling in the line.
	 */
	public enum LineDirection {
		/**
		 * No propagation.
		 */
		NONE(0),
		/**
		 * Signal propagating forward from the source.
		 */
		FORWARD(1),
		/**
		 * Signal propagating backward from the target.
		 */
		BACKWARD(2),
		/**
		 * Signal propagating from both ends.
		 */
		BOTH(3);

		public final byte mask;

		LineDirection(int mask) {
			this.mask = (byte) mask;
		}

		/**
		 * Finds the `LineDirection` that describes a signal traveling `dir` in the line.
		 * @param dir the signal to be inspected
		 */
		public static @NotNull LineDirection from(@NotNull MovingLine line, @NotNull Direction dir) {
			if (dir == Direction.NONE) return NONE;
			return switch (line.direction.id ^ dir.id) {
				case 0b000 -> FORWARD;
				case 0b001 -> BACKWARD;
				default -> NONE;
			};
		}

		public boolean isForward() {
			return (mask & FORWARD.mask) != 0;
		}

		public boolean isBackward() {
			return (mask & BACKWARD.mask) != 0;
		}

	}

	/**
	 * Loads the blocks, data and entities of the line into the cache.
	 */
	void init(@NotNull TilePos query) {
		query.set(origin);

		for (int i = 0; i < len; ++i) {
			this.blocks[i] = world.getBlockType(query);
			this.data[i] = (byte) world.getBlockData(query);
			this.entities[i] = world.getTileEntity(query);

			assert this.blocks[i] != Blocks.PISTON_MOVING;
			assert !(this.entities[i] instanceof TileEntityMovingPistonBlock);

			query.add(this.direction);
		}
	}

	/**
	 * Move the blocks stored on this line (cached in `blocks`, `data`, and `entities`) by one block.
	 */
	void move(@NotNull TilePos query) {
		query.set(origin);

		for (int i = 0; i < len; ++i) {
			world.removeTileEntity(query);
			world.setBlockTypeRaw(query, Blocks.AIR);
			world.markBlockDirty(query);
			query.add(this.direction);
		}

		// If we are extending a piston, we need to update the dummy air block at the head
		if (isExtending) world.markBlockDirty(query.add(direction));

		// Now in `query` is the position of the target block of the line, or the block after the target block in the retract case
		query.set(origin).add(movingDirection());

		// If we are retracting, the force stops before the base block, so we need to observe an update there
		if (!isExtending) world.markBlockDirty(query);

		// This generates a chunk update then
		for (int i = 0; i < len; ++i) {
			world.setBlockTypeDataEntity(query, Blocks.PISTON_MOVING, Byte.toUnsignedInt(data[i]), createMoving(i));
			query.add(this.direction);
		}

		// To account for zero-force contraption blocks at the end of the line
		// We need to notify the neighbors at the rear and front of the line
		if (!isExtending) notifyLineEndNeighbors(query);
	}

	private void notifyLineEndNeighbors(@NotNull TilePos query) {
		world.notifyBlocksOfNeighborChange(origin, null);
		query.set(origin);
		direction.offsetScaled(query, len);
		world.notifyBlocksOfNeighborChange(query, null);
	}

	/**
	 * Fire the `onMoved` callback for each block in the line.
	 */
	void notify(@NotNull TilePos query1, @NotNull TilePos query2) {
		TilePos src = query1.set(origin);
		TilePos tar = query2.set(origin).add(movingDirection());

		for (int i = 0; i < len; ++i) {
			blocks[i].onMoved(
				world, src, tar, movingBlocks[i], i, this
			);
			src.add(direction);
			tar.add(direction);
		}
	}

	/**
	 * Compute the signal mask and cache it into `signalMask`.
	 * 1 means "has signal" and 0 means the contrary.
	 * To see what segment has signals, use `hasNeighborSignal(int)`.
	 */
	long computeSignalMask() {
		TilePos srcPos = new TilePos();
		TilePos queryPos = new TilePos();

		// First pass: a signal from segment i powers segment i + 1
		long set = 0b10;
		srcPos.set(this.origin);
		for (int i = 0; i < len - 1; ++i) {
			boolean sig = hasSignal(this.world, srcPos, i, this.direction.opposite().side(), queryPos);

			signalMask |= sig ? set : 0;
			set <<= 1;
			srcPos.add(this.direction);
		}

		// Second pass: a signal from segment i powers segment i - 1
		set = 0b01;
		srcPos.set(this.origin).add(this.direction);
		for (int i = 1; i < len; ++i) {
			boolean sig = hasSignal(this.world, srcPos, i, this.direction.side(), queryPos);

			signalMask |= sig ? set : 0;
			set <<= 1;
			srcPos.add(this.direction);
		}

		return signalMask;
	}

	private boolean hasSignal(@NotNull World world, @NotNull TilePosc tilePos, int index, @NotNull Side side, @NotNull TilePos queryPos) {
		Direction d1 = direction;
		Direction d2 = direction.opposite();
		@NotNull Block<?> block = blocks[index];

		if (world.isBlockNormalCube(tilePos) && block != Blocks.BLOCK_REDSTONE && block != Blocks.PUMPKIN_REDSTONE && block != Blocks.MATCHER && block != Blocks.MATCHER_ACTIVE) {
			if (world.hasDirectSignal(queryPos.set(tilePos).add(d1), d1.side())) {
				return true;
			}
			if (world.hasDirectSignal(queryPos.set(tilePos).add(d2), d2.side())) {
				return true;
			}
		}
		if (block == Blocks.PUMPKIN_REDSTONE) {
			final Direction pumpkinDir = Direction.fromId(Byte.toUnsignedInt(data[index]));
			if (pumpkinDir != d1 && world.hasDirectSignal(queryPos.set(tilePos).add(d1), d1.side()))
				return true;
			if (pumpkinDir != d2 && world.hasDirectSignal(queryPos.set(tilePos).add(d2), d2.side()))
				return true;
		}
		return block.isEmittingSignal(world, tilePos, side);
	}

	/**
	 * Propagate an indirect signal from the segment at `index` to its neighbors in the line.
	 * @param direction direction of signal update
	 * @param isPowered current status of signal
	 */
	public void updateSignal(int index, @NotNull LineDirection direction, boolean isPowered) {
		final TilePos qpos = new TilePos();

		if (direction.isBackward()) {
			setPowered(index - 1, isPowered);
			notifyBlockOfNeighborChange(index - 1, qpos, blocks[index]);
		}

		if (direction.isForward()) {
			setPowered(index + 1, isPowered);
			notifyBlockOfNeighborChange(index + 1, qpos, blocks[index]);
		}
	}

	/**
	 * Propagate a direct signal from the segment at `index` to its neighbors in the line,
	 * passing through one further segment if the neighbor can be powered.
	 * See also: `updateSignal(int, LineDirection, boolean)`
	 * @param direction direction of signal update
	 * @param isPowered current status of signal
	 */
	public void updateDirectSignal(int index, @NotNull LineDirection direction, boolean isPowered) {
		final TilePos qpos = new TilePos();

		for (int i = -1; i <= 1; i += 2) {
			if (i < 0 && !direction.isBackward()) continue;
			if (i > 0 && !direction.isForward()) continue;

			int j = index + i;
			setPowered(j, isPowered);
			notifyBlockOfNeighborChange(j, qpos, blocks[index]);

			if (canBlockBePowered(j, qpos)) {
				j += i;
				setPowered(j, isPowered);
				notifyBlockOfNeighborChange(j, qpos, blocks[index]);
			}
		}
	}

	/**
	 * Get the position the block at `index` in the line is moved from.
	 * @param index index to be queried
	 */
	public @NotNull TilePosc sourcePos(int index) {
		return getSourcePos(index, new TilePos());
	}

	/**
	 * Get the position the block at `index` in the line is moved to.
	 * @param index index to be queried
	 */
	public @NotNull TilePosc targetPos(int index) {
		return getTargetPos(index, new TilePos());
	}

	/**
	 * Get the position the block at `index` in the line is moved from.
	 * @param index index to be queried
	 * @param qpos pos to put the result
	 */
	public @NotNull TilePos getSourcePos(int index, @NotNull TilePos qpos) {
		assert index >= 0 && index < len;
		qpos.set(origin);
		direction.offsetScaled(qpos, index);
		return qpos;
	}

	/**
	 * Get the position the block at `index` in the line is moved to.
	 * @param index index to be queried
	 * @param qpos pos to put the result
	 */
	public @NotNull TilePos getTargetPos(int index, @NotNull TilePos qpos) {
		assert index >= 0 && index < len;
		qpos.set(origin).add(movingDirection());
		direction.offsetScaled(qpos, index);
		return qpos;
	}

	private boolean canBlockBePowered(int i, @NotNull TilePos qpos) {
		return i >= 0 && i < len && blocks[i].getMaterial().isSolidBlocking() && blocks[i].renderAsNormalBlockOnCondition(world, getTargetPos(i, qpos));
	}

	private void setPowered(int i, boolean f) {
		if (f) {
			this.signalMask |= 1L << i;
			this.signalMask &= (1L << len) - 1; // Truncate the slot array
		} else {
			this.signalMask &= ~(1L << i);
		}
	}

	public void notifyBlocksOfNeighborChange(int index, @Nullable Block<?> source) {
		assert index >= 0 && index < len;
		if (source == null) source = blocks[index];

		final TilePos qpos = new TilePos();

		notifyBlockOfNeighborChange(index - 1, qpos, source);
		notifyBlockOfNeighborChange(index + 1, qpos, source);
	}

	public void notifyBlocksInRadiusOfNeighborChange(int radius, int index, @NotNull Block<?> source) {
		assert index >= 0 && index < len;
		if (radius <= 0) return;
		if (source == null) source = blocks[index];
		final TilePos qpos = new TilePos();
		for (int i = Math.max(0, index - radius); i < index; ++i) {
			notifyBlockOfNeighborChange(i, qpos, source);
		}
		for (int i = index + 1; i < Math.min(len, index + radius + 1); ++i) {
			notifyBlockOfNeighborChange(i, qpos, source);
		}
	}

	private void notifyBlockOfNeighborChange(int i, @NotNull TilePos qpos, @NotNull Block<?> source) {
		if (i < 0 || i >= len) return;
		getTargetPos(i, qpos);
		blocks[i].onMovingNeighborChanged(world, qpos, movingBlocks[i], i, this, source);
	}

	@NotNull TileEntityMovingPistonBlock createMoving(int index) {
		assert index >= 0 && index < len;
		return movingBlocks[index] = new TileEntityMovingPistonBlock(
			isExtending ? PistonCommon.MovingType.EXTENDING : PistonCommon.MovingType.RETRACTING, blocks[index], Byte.toUnsignedInt(data[index]), entities[index], direction
		);
	}
}
