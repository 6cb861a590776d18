/*
 * Runs chest blocks whose block data holds a facing in bits 0-1 (mask 3) and a single/left/right
 * pairing in bits 2-3 (mask 12); bits above the low nibble are kept untouched. Placing a chest
 * pairs it with a neighbouring single chest that faces the same way, or, when the mob is sneaking,
 * with the chest it was clicked against, and rewrites the data of both blocks. Neighbour changes
 * and interaction call checkIfOtherHalfExists, which turns a half back to SINGLE when its partner
 * is gone or mismatched. getInventory uses the same offsets to join both tile entities into one
 * compound container with the LEFT half first.
 */
package net.minecraft.core.block;

import java.util.Objects;

import net.minecraft.core.block.entity.TileEntityChest;
import net.minecraft.core.block.material.Material;
import net.minecraft.core.entity.Mob;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.player.inventory.container.Container;
import net.minecraft.core.player.inventory.container.ContainerCompound;
import net.minecraft.core.util.helper.Direction;
import net.minecraft.core.util.helper.DyeColor;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.TilePos;
import net.minecraft.core.world.pos.TilePosc;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BlockLogicChest extends BlockLogic implements IPaintable, BlockLogic.MatcherDataEquivalency {
	/**
	 * Bit mask and offset used for {@link #getDirectionFromMeta(int)} and {@link #getMetaWithDirection(int, Direction)}.
	 */
	public static final int directionBits = 3, directionOffset = 0;
	/**
	 * Bit mask and offset used for {@link #getTypeFromMeta(int)} and {@link #getMetaWithType(int, Type)}.
	 */
	public static final int typeBits = 12, typeOffset = 2;

	public BlockLogicChest(@NotNull Block<?> block, @NotNull Material material) {
		super(block, material);
		// Every chest gets a TileEntityChest, and getInventory requires that tile entity to be
		// present and castable to Container.
		block.withEntity(TileEntityChest::new);
	}

	/**
	 * Ignores the direction and which half of a double chest this is; matches everything else,
	 * including whether the chest is single or double.
	 */
	@Override
	public boolean isEquivalentDataForMatcherImpl(int thisData, int thatData) {
		// This mask keeps only bits outside direction and type, and those must match exactly.
		int extraBitsMask = ~0xf;
		if ((thisData & extraBitsMask) != (thatData & extraBitsMask)) {
			return false;
		}

		assert Type.SINGLE.ordinal() == 0;
		// Any nonzero type bits mean LEFT or RIGHT, so only single versus double is compared. For
		// example, data 4 (LEFT) and 8 (RIGHT) match, while 0 and 4 do not.
		return ((thisData & typeBits) == 0) == ((thatData & typeBits) == 0);
	}

	@Override
	public void onPlacedByMob(@NotNull World world, @NotNull TilePosc tilePos, @NotNull Side side, @NotNull Mob mob, double xHit, double yHit) {
		// The placement direction is flipped so the chest faces the mob.
		@NotNull Direction direction = mob.getHorizontalPlacementDirection(side).opposite();
		@NotNull Type type = Type.SINGLE;

		TilePos queryPos = new TilePos();

		// When sneaking, the chest joins the single chest it was placed against.
		if (mob.isSneaking() && side.isHorizontal() && mob.rotationLockHorizontal == null) {
			// Stepping back along the clicked side gives the block that was clicked.
			@NotNull TilePos placedOn = tilePos.sub(side.direction(), new TilePos());
			if (isSingleChest(world,placedOn)) {
				@NotNull Direction placedOnDirection = getDirectionFromMeta(world.getBlockData(placedOn));
				if (placedOnDirection == Direction.NORTH) {
					if (side == Side.EAST) {
						setType(world, placedOn, Type.RIGHT);
						type = Type.LEFT;
						direction = placedOnDirection;
					}
					if (side == Side.WEST) {
						setType(world, placedOn, Type.LEFT);
						type = Type.RIGHT;
						direction = placedOnDirection;
					}
				}
				if (placedOnDirection == Direction.EAST) {
					if (side == Side.SOUTH) {
						setType(world, placedOn, Type.RIGHT);
						type = Type.LEFT;
						direction = placedOnDirection;
					}
					if (side == Side.NORTH) {
						setType(world, placedOn, Type.LEFT);
						type = Type.RIGHT;
						direction = placedOnDirection;
					}
				}
				if (placedOnDirection == Direction.SOUTH) {
					if (side == Side.EAST) {
						setType(world, placedOn, Type.LEFT);
						type = Type.RIGHT;
						direction = placedOnDirection;
					}
					if (side == Side.WEST) {
						setType(world, placedOn, Type.RIGHT);
						type = Type.LEFT;
						direction = placedOnDirection;
					}
				}
				if (placedOnDirection == Direction.WEST) {
					if (side == Side.SOUTH) {
						setType(world, placedOn, Type.LEFT);
						type = Type.RIGHT;
						direction = placedOnDirection;
					}
					if (side == Side.NORTH) {
						setType(world, placedOn, Type.RIGHT);
						type = Type.LEFT;
						direction = placedOnDirection;
					}
				}
			}
		} else if (!mob.isSneaking()) {
			if (direction == Direction.NORTH) {
				// queryPos is overwritten by each neighbour call, so each check computes its
				// position again rather than holding it. For NORTH, a west neighbour makes this
				// chest LEFT; SOUTH mirrors this.
				if (isSingleChestWithDirection(world, tilePos.west(queryPos), direction) && !isSingleChestWithDirection(world, tilePos.east(queryPos), direction)) {
					type = Type.LEFT;
					setType(world, tilePos.west(queryPos), Type.RIGHT);
				}
				if (isSingleChestWithDirection(world, tilePos.east(queryPos), direction) && !isSingleChestWithDirection(world, tilePos.west(queryPos), direction)) {
					type = Type.RIGHT;
					setType(world, tilePos.east(queryPos), Type.LEFT);
				}
			}
			if (direction == Direction.EAST) {
				if (isSingleChestWithDirection(world, tilePos.north(queryPos), direction) && !isSingleChestWithDirection(world, tilePos.south(queryPos), direction)) {
					type = Type.LEFT;
					setType(world, tilePos.north(queryPos), Type.RIGHT);
				}
				if (isSingleChestWithDirection(world, tilePos.south(queryPos), direction) && !isSingleChestWithDirection(world, tilePos.north(queryPos), direction)) {
					type = Type.RIGHT;
					setType(world, tilePos.south(queryPos), Type.LEFT);
				}
			}
			if (direction == Direction.SOUTH) {
				if (isSingleChestWithDirection(world, tilePos.west(queryPos), direction) && !isSingleChestWithDirection(world, tilePos.east(queryPos), direction)) {
					type = Type.RIGHT;
					setType(world, tilePos.west(queryPos), Type.LEFT);
				}
				if (isSingleChestWithDirection(world, tilePos.east(queryPos), direction) && !isSingleChestWithDirection(world, tilePos.west(queryPos), direction)) {
					type = Type.LEFT;
					setType(world, tilePos.east(queryPos), Type.RIGHT);
				}
			}
			if (direction == Direction.WEST) {
				if (isSingleChestWithDirection(world, tilePos.north(queryPos), direction) && !isSingleChestWithDirection(world, tilePos.south(queryPos), direction)) {
					type = Type.RIGHT;
					setType(world, tilePos.north(queryPos), Type.LEFT);
				}
				if (isSingleChestWithDirection(world, tilePos.south(queryPos), direction) && !isSingleChestWithDirection(world, tilePos.north(queryPos), direction)) {
					type = Type.LEFT;
					setType(world, tilePos.south(queryPos), Type.RIGHT);
				}
			}
		}
		// Direction and type are merged into the existing data, so other bits are kept.
		int meta = world.getBlockData(tilePos);
		meta = getMetaWithDirection(meta, direction);
		meta = getMetaWithType(meta, type);
		world.setBlockData(tilePos, meta);
	}

	@Override
	public void onPlacedOnSide(@NotNull World world, @NotNull TilePosc tilePos, @NotNull Side side, double xHit, double yHit) {
		// Facing comes straight from the side, with no flip and no sneak pairing. The automatic
		// pairing rules below match the non-sneaking branch of onPlacedByMob.
		Direction direction = side.direction();
		Type type = Type.SINGLE;

		TilePos queryPos = new TilePos();

		if (direction == Direction.NORTH) {
			if (isSingleChestWithDirection(world, tilePos.west(queryPos), direction) && !isSingleChestWithDirection(world, tilePos.east(queryPos), direction)) {
				type = Type.LEFT;
				setType(world, tilePos.west(queryPos), Type.RIGHT);
			}
			if (isSingleChestWithDirection(world, tilePos.east(queryPos), direction) && !isSingleChestWithDirection(world, tilePos.west(queryPos), direction)) {
				type = Type.RIGHT;
				setType(world, tilePos.east(queryPos), Type.LEFT);
			}
		}
		if (direction == Direction.EAST) {
			if (isSingleChestWithDirection(world, tilePos.north(queryPos), direction) && !isSingleChestWithDirection(world, tilePos.south(queryPos), direction)) {
				type = Type.LEFT;
				setType(world, tilePos.north(queryPos), Type.RIGHT);
			}
			if (isSingleChestWithDirection(world, tilePos.south(queryPos), direction) && !isSingleChestWithDirection(world, tilePos.north(queryPos), direction)) {
				type = Type.RIGHT;
				setType(world, tilePos.south(queryPos), Type.LEFT);
			}
		}
		if (direction == Direction.SOUTH) {
			if (isSingleChestWithDirection(world, tilePos.west(queryPos), direction) && !isSingleChestWithDirection(world, tilePos.east(queryPos), direction)) {
				type = Type.RIGHT;
				setType(world, tilePos.west(queryPos), Type.LEFT);
			}
			if (isSingleChestWithDirection(world, tilePos.east(queryPos), direction) && !isSingleChestWithDirection(world, tilePos.west(queryPos), direction)) {
				type = Type.LEFT;
				setType(world, tilePos.east(queryPos), Type.RIGHT);
			}
		}
		if (direction == Direction.WEST) {
			if (isSingleChestWithDirection(world, tilePos.north(queryPos), direction) && !isSingleChestWithDirection(world, tilePos.south(queryPos), direction)) {
				type = Type.RIGHT;
				setType(world, tilePos.north(queryPos), Type.LEFT);
			}
			if (isSingleChestWithDirection(world, tilePos.south(queryPos), direction) && !isSingleChestWithDirection(world, tilePos.north(queryPos), direction)) {
				type = Type.LEFT;
				setType(world, tilePos.south(queryPos), Type.RIGHT);
			}
		}
		int meta = world.getBlockData(tilePos);
		meta = getMetaWithDirection(meta, direction);
		meta = getMetaWithType(meta, type);
		world.setBlockData(tilePos, meta);
	}

	/**
	 * This finds the partner position from direction and type, using the same offsets as
	 * getInventory, and reverts this chest to SINGLE unless the partner is a chest with the same
	 * direction and the opposite half. For example, a NORTH LEFT chest expects its partner at x-1,
	 * and that partner must be NORTH RIGHT. Only this block is changed; the partner runs its own
	 * check.
	 */
	public void checkIfOtherHalfExists(@NotNull World world, @NotNull TilePosc tilePos) {
		int meta = world.getBlockData(tilePos);
		@NotNull Type type = getTypeFromMeta(meta);
		if (type != Type.SINGLE) {
			@NotNull Direction direction = getDirectionFromMeta(meta);
			@NotNull TilePos otherChest = new TilePos(tilePos);
			if (direction == Direction.NORTH) {
				if (type == Type.LEFT) {
					otherChest.x--;
				}
				if (type == Type.RIGHT) {
					otherChest.x++;
				}
			}
			if (direction == Direction.EAST) {
				if (type == Type.LEFT) {
					otherChest.z--;
				}
				if (type == Type.RIGHT) {
					otherChest.z++;
				}
			}
			if (direction == Direction.SOUTH) {
				if (type == Type.LEFT) {
					otherChest.x++;
				}
				if (type == Type.RIGHT) {
					otherChest.x--;
				}
			}
			if (direction == Direction.WEST) {
				if (type == Type.LEFT) {
					otherChest.z++;
				}
				if (type == Type.RIGHT) {
					otherChest.z--;
				}
			}

			boolean valid = false;
			if (isChest(world, otherChest)) {
				int otherMeta = world.getBlockData(otherChest);
				if (getDirectionFromMeta(otherMeta) == direction) {
					@NotNull Type otherType = getTypeFromMeta(otherMeta);
					// Because && binds tighter than ||, this reads as (LEFT and RIGHT) or (RIGHT
					// and LEFT).
					if (type == Type.LEFT && (otherType == Type.RIGHT) || (type == Type.RIGHT && otherType == Type.LEFT)) {
						valid = true;
					}

				}
			}
			if (!valid) {
				setType(world, tilePos, Type.SINGLE);
				world.markBlockDirty(tilePos);
			}
		}
	}

	/**
	 * Runs only on the server and always resets the type to SINGLE. Later checks overwrite earlier
	 * ones, so an east/west imbalance wins over north/south. For example, solid blocks to the
	 * north and west only give EAST. With no imbalance the chest faces NORTH.
	 */
	public static void setDefaultDirection(@NotNull World world, @NotNull TilePos tilePos) {
		if (world.isClientSide) {
			return;
		}

		TilePos queryPos = new TilePos();

		@NotNull Block<?> northBlock = world.getBlockType(tilePos.north(queryPos));
		@NotNull Block<?> southBlock = world.getBlockType(tilePos.south(queryPos));
		@NotNull Block<?> westBlock = world.getBlockType(tilePos.west(queryPos));
		@NotNull Block<?> eastBlock = world.getBlockType(tilePos.east(queryPos));
		@NotNull Direction direction = Direction.NORTH;
		if (northBlock.solid() && !southBlock.solid()) {
			direction = Direction.SOUTH;
		}
		if (southBlock.solid() && !northBlock.solid()) {
			direction = Direction.NORTH;
		}
		if (westBlock.solid() && !eastBlock.solid()) {
			direction = Direction.EAST;
		}
		if (eastBlock.solid() && !westBlock.solid()) {
			direction = Direction.WEST;
		}
		world.setBlockDataNotify(tilePos, getMetaWithType(getMetaWithDirection(world.getBlockData(tilePos), direction), Type.SINGLE));
	}

	@Override
	public void onNeighborChanged(@NotNull World world, @NotNull TilePosc tilePos, @NotNull Block<?> block) {
		super.onNeighborChanged(world, tilePos, block);
		// Checking again after every neighbour change means that when one half is broken, the
		// remaining half turns back into a single chest.
		checkIfOtherHalfExists(world, tilePos);
	}

	public static boolean isChest(@NotNull World world, @NotNull TilePosc tilePos) {
		return world.getBlockType(tilePos).getLogic() instanceof BlockLogicChest;
	}

	public static boolean isSingleChest(@NotNull World world, @NotNull TilePos tilePos) {
		return isChest(world, tilePos) && getTypeFromMeta(world.getBlockData(tilePos)) == Type.SINGLE;
	}

	public static boolean isSingleChestWithDirection(@NotNull World world, @NotNull TilePos tilePos, @NotNull Direction direction) {
		int meta = world.getBlockData(tilePos);
		// The data is read before isChest, but a non-chest block still gives false because of the
		// && order.
		return isChest(world, tilePos) && getTypeFromMeta(meta) == Type.SINGLE && getDirectionFromMeta(meta) == direction;
	}

	public void setDirection(@NotNull World world, @NotNull TilePos tilePos, @NotNull Direction direction) {
		if (isChest(world, tilePos)) {
			world.setBlockDataNotify(tilePos, getMetaWithDirection(world.getBlockData(tilePos), direction));
		}
	}

	public static void setType(@NotNull World world, @NotNull TilePosc tilePos, @NotNull Type type) {
		if (isChest(world, tilePos)) {
			// The type bits are rewritten only when the block is a chest, and with notification,
			// so a stale position leaves other blocks alone.
			world.setBlockDataNotify(tilePos, getMetaWithType(world.getBlockData(tilePos), type));
		}
	}

	@Nullable
	public static Direction getDirection(@NotNull World world, @NotNull TilePos tilePos) {
		if (isChest(world, tilePos)) {
			return getDirectionFromMeta(world.getBlockData(tilePos));
		}

		return null;
	}

	@Override
	public boolean onInteracted(@NotNull World world, @NotNull TilePosc tilePos, @NotNull Player player, @Nullable Side side, double xHit, double yHit) {
		if (world.isClientSide) {
			return true;
		}

		// Checking the pairing before the screen opens stops getInventory from building a compound
		// around a partner that is no longer valid.
		checkIfOtherHalfExists(world, tilePos);
		player.displayChestScreen(getInventory(world, tilePos), tilePos.x(), tilePos.y(), tilePos.z());

		return true;
	}

	@NotNull
	public static Container getInventory(@NotNull World world, @NotNull TilePosc tilePos) {
		// This throws if the block has no tile entity, or if it cannot be cast to Container.
		@NotNull Container inventory = (Container) Objects.requireNonNull(world.getTileEntity(tilePos));
		int meta = world.getBlockData(tilePos);
		@NotNull Type type = getTypeFromMeta(meta);
		if (type != Type.SINGLE) {
			@Nullable Container otherInventory = null;
			Direction direction = getDirectionFromMeta(meta);
			@NotNull TilePos otherChest = new TilePos(tilePos);

			if (direction == Direction.NORTH) {
				if (type == Type.LEFT) {
					otherChest.x--;
				}
				if (type == Type.RIGHT) {
					otherChest.x++;
				}
			}
			if (direction == Direction.EAST) {
				if (type == Type.LEFT) {
					otherChest.z--;
				}
				if (type == Type.RIGHT) {
					otherChest.z++;
				}
			}
			if (direction == Direction.SOUTH) {
				if (type == Type.LEFT) {
					otherChest.x++;
				}
				if (type == Type.RIGHT) {
					otherChest.x--;
				}
			}
			if (direction == Direction.WEST) {
				if (type == Type.LEFT) {
					otherChest.z++;
				}
				if (type == Type.RIGHT) {
					otherChest.z--;
				}
			}

			// The left half's container always comes first: when this chest is RIGHT, the two are
			// swapped so the partner leads.
			if (isChest(world, otherChest)) {
				int otherMeta = world.getBlockData(otherChest);
				if (getDirectionFromMeta(otherMeta) == direction) {
					@NotNull Type otherType = getTypeFromMeta(otherMeta);
					if (type == Type.LEFT && otherType == Type.RIGHT) {
						otherInventory = (Container) world.getTileEntity(otherChest);
					}
					if (type == Type.RIGHT && otherType == Type.LEFT) {
						otherInventory = inventory;
						inventory = (Container) Objects.requireNonNull(world.getTileEntity(otherChest));
					}
				}
			}

			// If the partner is invalid, only this chest's own container is returned.
			if (otherInventory != null) {
				inventory = new ContainerCompound("container.chest.large.name", inventory, otherInventory);
			}
		}
		return inventory;
	}

	public static int getMetaWithDirection(int meta, @Nullable Direction direction) {
		if (direction == null) {
			return meta;
		}
		// The low two bits are cleared and the direction's legacyIndex is put in, masked to those
		// bits, so an index above 3 cannot spill into the type bits.
		meta = meta & ~directionBits | direction.legacyIndex()<<directionOffset & directionBits;
		return meta;
	}

	public static int getMetaWithType(int meta, @Nullable Type type) {
		if (type == null) {
			return meta;
		}
		// Clears bits 2-3 and writes the ordinal shifted by 2. For example, meta 3 with RIGHT
		// (ordinal 2) gives 3 | 8 = 11.
		meta = meta & ~typeBits | type.ordinal()<<typeOffset & typeBits;
		return meta;
	}

	@NotNull
	public static Direction getDirectionFromMeta(int meta) {
		meta = meta & directionBits;
		@NotNull Direction direction;
		switch (meta) {
			case 0:
				direction = Direction.NORTH;
				break;
			case 1:
				direction = Direction.EAST;
				break;
			case 2:
				direction = Direction.SOUTH;
				break;
			case 3:
				direction = Direction.WEST;
				break;
			default:
				direction = Direction.NONE;
		}
		return direction;
	}

	@NotNull
	public static Type getTypeFromMeta(int meta) {
		// Shifting down by 2 and masking with 12 >> 2 = 3 gives 0..3. The value 3 has no Type, so
		// Type.get turns it into SINGLE.
		return Type.get(meta >> typeOffset & typeBits >> typeOffset);
	}

	@Override
	public void setColor(@NotNull World world, @NotNull TilePosc tilePos, @NotNull DyeColor color) {
		int meta = world.getBlockData(tilePos);
		// The block is swapped for the painted oak chest with the same data, so facing and pairing
		// survive. The colour is then applied by that block's own logic at the same position.
		world.setBlockTypeDataRaw(tilePos, Blocks.CHEST_PLANKS_OAK_PAINTED, meta);
		world.setBlockData(tilePos, meta);
		Blocks.CHEST_PLANKS_OAK_PAINTED.getLogic().setColor(world, tilePos, color);
	}

	public enum Type {
		SINGLE, LEFT, RIGHT;

		@NotNull
		public static Type get(int i) {
			// Any index outside the enum, including 3 from getTypeFromMeta, falls back to SINGLE.
			if (i < 0 || i >= values().length) {
				i = 0;
			}
			return Objects.requireNonNull(Type.values()[i]);
		}
	}
}
