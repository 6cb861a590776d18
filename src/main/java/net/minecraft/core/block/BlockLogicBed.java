/*
 * Runs a two-block bed whose block data packs a facing, an occupied flag and a head flag.
 * Interaction locates both halves through footToHeadMap. Where the world type forbids respawn, it
 * removes the bed and explodes; otherwise it clears a stale occupied flag, tries to sleep the
 * player and marks the head occupied on success. otherHalf checks that two halves really pair, and
 * neighbour changes and removal use it so that a half never outlives its partner.
 * getNearestEmptyTilePos searches around the bed for a standable spot.
 */
package net.minecraft.core.block;

import java.util.Objects;

import net.minecraft.core.achievement.Achievements;
import net.minecraft.core.block.entity.TileEntity;
import net.minecraft.core.block.material.Materials;
import net.minecraft.core.block.support.FullSupport;
import net.minecraft.core.block.support.ISupport;
import net.minecraft.core.block.support.ISupportable;
import net.minecraft.core.block.support.PartialSupport;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.enums.EnumDropCause;
import net.minecraft.core.enums.EnumSleepStatus;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.item.Items;
import net.minecraft.core.util.PackedField;
import net.minecraft.core.util.helper.Direction;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.TilePos;
import net.minecraft.core.world.pos.TilePosc;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BlockLogicBed extends BlockLogic implements ISupportable, BlockLogic.MatcherDataEquivalency.Masked {
	public BlockLogicBed(@NotNull Block<?> block) {
		super(block, Materials.WOOD);
		this.setBlockBounds(0, 0, 0, 1, 0.5625, 1);
	}

	@Override
	public int getMatcherDataEquivalencyMask() {
		// The mask keeps every bit except the two direction bits and the occupied bit.
		return ~(DIRECTION.mask | IS_OCCUPIED.mask);
	}

	@Override
	public boolean onInteracted(@NotNull World world, @NotNull TilePosc tilePos, @NotNull Player player, @Nullable Side side, double xHit, double yHit) {
		// The client only reports the click as handled, and all state changes happen on the
		// server.
		if (world.isClientSide) {
			return true;
		}

		int data = world.getBlockData(tilePos);
		// DIRECTION holds 0 to 3 and indexes footToHeadMap, so a value of 0 maps to SOUTH and the
		// head sits one block south of the foot.
		Direction f2hDir = footToHeadMap[DIRECTION.get(data)].direction();
		final @NotNull TilePosc headPos, footPos;
		if (IS_HEAD.bool(data)) {
			headPos = tilePos;
			footPos = tilePos.sub(f2hDir, new TilePos());

			// Make sure the other half is a part of the mattress still
			if (world.getBlockType(footPos) != this.block) {
				return true;
			}
		} else {
			footPos = tilePos;
			headPos = tilePos.add(f2hDir, new TilePos());

			// Make sure the other half is a part of the mattress still
			if (world.getBlockType(headPos) != this.block) {
				return true;
			}

			// Occupancy lives on the head block, so from here on data is the head's data even when
			// the foot was clicked.
			data = world.getBlockData(headPos);
		}

		// Both halves become air and their neighbours are notified before the power 5 explosion
		// centred on the clicked block.
		if (!world.getWorldType().mayRespawn()) {
			assert world.getBlockType(footPos) == this.block;
			world.setBlockType(headPos, Blocks.AIR);
			world.setBlockType(footPos, Blocks.AIR);
			world.markBlockNeedsUpdate(headPos);
			world.markBlockNeedsUpdate(footPos);
			world.notifyBlocksInCapsuleOfNeighborChange(f2hDir, footPos, block);

			player.addStat(Achievements.SLEEP_NETHER, 1);
			world.createExplosion(null, (float) tilePos.x() + 0.5F, (float) tilePos.y() + 0.5F, (float) tilePos.z() + 0.5F, 5, true, false);
			return true;
		}

		// An occupied flag counts only if some sleeping player's bed position equals the head;
		// otherwise it is stale and is cleared before sleeping is attempted.
		if (IS_OCCUPIED.bool(data)) {
			for (@NotNull Player p : world.players) {
				if (!p.isPlayerSleeping()) {
					continue;
				}

				TilePos otherBedPos = Objects.requireNonNull(p.bedTilePos);
				if (otherBedPos.equals(headPos)) {
					player.sendStatusMessageTranslated("messages.bed.occupied");
					return true;
				}
			}

			world.setBlockData(headPos, IS_OCCUPIED.set(data, 0));
		}

		EnumSleepStatus sleepStatus = player.sleepInBedAt(headPos.x(), headPos.y(), headPos.z());
		if (sleepStatus == EnumSleepStatus.OK) {
			// The flag is set only when sleeping succeeded, so a refused attempt leaves the head
			// unoccupied.
			world.setBlockData(headPos, IS_OCCUPIED.set(data, 1));
		}
		return true;
	}

	@Override
	public boolean isCubeShaped() { return false; }

	@Override
	public boolean isSolidRender() { return false; }

	@Override
	public @NotNull ISupport getSupport(@NotNull World world, @NotNull TilePosc tilePos, @NotNull Side side) {
		return PartialSupport.INSTANCE;
	}

	@Override
	public void onNeighborChanged(@NotNull World world, @NotNull TilePosc tilePos, @NotNull Block<?> block) {
		// A half with no valid partner turns itself into air.
		TilePos otherHalf = otherHalf(world, tilePos, world.getBlockData(tilePos));
		if (otherHalf == null) {
			world.setBlockTypeNotify(tilePos, Blocks.AIR);
		}
	}

	@Override
	public void onRemoved(@NotNull World world, @NotNull TilePosc tilePos, int data) {
		// Removing one half also removes its partner, using the removed block's data to find it.
		TilePos otherHalf = otherHalf(world, tilePos, data);
		if (otherHalf != null) {
			world.setBlockTypeNotify(otherHalf, Blocks.AIR);
		}
	}

	public static final PackedField DIRECTION = new PackedField(0, 2);
	public static final PackedField IS_OCCUPIED = new PackedField(2, 1);
	public static final PackedField IS_HEAD = new PackedField(3, 1);

	/**
	 * From the head the partner is one step against the foot-to-head side, and from the foot it is
	 * one step along it. It counts only if it is a bed with the opposite head flag and the same
	 * direction. For example, a foot with direction 1 (WEST) needs a head one block west with
	 * direction 1.
	 */
	public static @Nullable TilePos otherHalf(@NotNull World world, @NotNull TilePosc tilePos, int data) {
		boolean isHead = IS_HEAD.bool(data);
		int dir = DIRECTION.get(data);
		Direction direction = footToHeadMap[DIRECTION.get(data)].direction();

		TilePos otherPos = isHead ? tilePos.sub(direction, new TilePos()) : tilePos.add(direction, new TilePos());
		if (!(world.getBlockType(otherPos).getLogic() instanceof BlockLogicBed)) {
			return null;
		}

		int otherData = world.getBlockData(otherPos);
		if (isHead == IS_HEAD.bool(otherData)) {
			return null;
		}

		if (dir != DIRECTION.get(otherData)) {
			return null;
		}

		return otherPos;
	}

	@Override
	public ItemStack[] getBreakResult(@NotNull World world, @NotNull EnumDropCause dropCause, int data, @Nullable TileEntity tileEntity) {
		return new ItemStack[]{ new ItemStack(Items.BED) };
	}

	@Override
	public int getPistonPushReaction(@NotNull World world, @NotNull TilePosc tilePos) {
		return 1;
	}

	/**
	 * Scans two 3x3 boxes at the bed's level. The first is centred on tilePos and the second is
	 * centred one step against the foot-to-head offset. A spot qualifies when the block below is a
	 * normal cube and the spot and the block above it are air. attempts skips that many qualifying
	 * spots, so 0 returns the first; null means none were left.
	 */
	public static @Nullable TilePos getNearestEmptyTilePos(@NotNull World world, @NotNull TilePos tilePos, int attempts) {
		int direction = DIRECTION.get(world.getBlockData(tilePos));

		// Create a box around the mattress block and search for a suitable place
		for (int d = 0; d <= 1; d++) {
			@NotNull TilePos minPos = new TilePos(
				tilePos.x - footToHeadMap[direction].offsetX() * d - 1,
				tilePos.y,
				tilePos.z - footToHeadMap[direction].offsetZ() * d - 1
			);
			// Adding 2 to x and z makes the box 3 by 3 with tilePos shifted into its middle.
			@NotNull TilePos maxPos = minPos.add(2, 0, 2, new TilePos());

			@NotNull TilePos queryPos = new TilePos();
			for (int x = minPos.x; x <= maxPos.x; x++) {
				for (int z = minPos.z; z <= maxPos.z; z++) {
					// Support
					if (world.isBlockNormalCube(queryPos.set(x, minPos.y - 1, z))) {
						// Air
						if (world.isAirBlock(queryPos.set(x, minPos.y, z))) {
							if (world.isAirBlock(queryPos.set(x, minPos.y + 1, z))) {
								if (attempts <= 0) {
									// The returned position is the reused query object, set to the
									// found spot.
									return queryPos.set(x, minPos.y, z);
								}

								attempts--;
							}
						}
					}
				}
			}
		}

		return null;
	}

	/**
	 * Indexed by the DIRECTION field value, giving the side the head lies on as seen from the
	 * foot.
	 */
	public static final @NotNull Side @NotNull [] footToHeadMap = {
		// Foot to head mapping
		// South, west, north, east
		Side.SOUTH,
		Side.WEST,
		Side.NORTH,
		Side.EAST
	};

	@Override
	public @NotNull ISupport getSupportConstraint(@NotNull World world, @NotNull TilePosc tilePos, @NotNull Side side) {
		return FullSupport.INSTANCE;
	}
}
