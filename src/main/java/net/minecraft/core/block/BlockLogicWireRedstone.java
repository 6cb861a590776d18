/*
 * Redstone wire keeps its power level (0–15) in the low four data bits and its connection
 * directions in the high four. A neighbour change runs updatePowerStrength, which takes the
 * strongest wire or conduit nearby (including one step up or down a wall) minus one, or 15 when a
 * block powers it directly, then recurses into neighbours whose level no longer fits. The static
 * shouldConnect* helpers decide which sides link, both for power output and for the direction
 * bits. Positions whose neighbours must be told about a level change collect in toUpdate and are
 * notified once the recursion ends.
 */
package net.minecraft.core.block;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;
import java.util.function.Predicate;

import net.minecraft.core.block.entity.TileEntity;
import net.minecraft.core.block.material.Materials;
import net.minecraft.core.block.support.ISupport;
import net.minecraft.core.block.support.ISupportable;
import net.minecraft.core.block.support.PartialSupport;
import net.minecraft.core.current.util.BlockState;
import net.minecraft.core.enums.EnumDropCause;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.item.Items;
import net.minecraft.core.util.helper.Axis;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.World;
import net.minecraft.core.world.WorldSource;
import net.minecraft.core.world.pos.TilePos;
import net.minecraft.core.world.pos.TilePosc;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.joml.primitives.AABBdc;

public class BlockLogicWireRedstone extends BlockLogic implements ISupportable, BlockLogic.MatcherDataEquivalency.Masked {

    public static final int SIGNAL_MIN = 0;
    public static final int SIGNAL_MAX = 15;
    public static final int SIGNAL_STEP = 1;

    /**
     * High nibble holds connection flags: bit 4 north, bit 5 south, bit 6 west, bit 7 east, as
     * written by isEmittingSignal.
     */
    public static final int MASK_DIRECTION = 0b11110000;
    public static final int MASK_POWER = 0b00001111;

    /**
     * Shared across every call on this instance: updatePowerStrength clears it while asking the
     * world for neighbour signals, so wires (through isSignalSource and both emit methods) do not
     * count one another as sources.
     */
    private boolean shouldSignal = true;

    /**
     * Positions collected during one recursive power update; the HashSet drops duplicates when
     * adjacent wires queue the same neighbour.
     */
    private final Set<TilePos> toUpdate = new HashSet<>();

    public BlockLogicWireRedstone(@NotNull Block<?> block) {
        // The box is a full tile wide and 1/16 tall, matching the flat wire.
        super(block, Materials.DECORATION);
        setBlockBounds(0.0D, 0.0D, 0.0D, 1.0D, 1 / 16.0d, 1.0D);
    }

    @Override
    @Nullable
    public AABBdc getCollisionAABB(@NotNull WorldSource world, @NotNull TilePosc tilePos) {
        // No collision box, so entities pass through the wire.
        return null;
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
        return PartialSupport.INSTANCE;
    }

    @Override
    public boolean canPlaceAt(@NotNull World world, @NotNull TilePosc tilePos) {
        // A wire can stay only where the tile below gives support on its top face;
        // onNeighborChanged drops it when this fails.
        return isSupported(world, tilePos, Side.BOTTOM);
    }

    /**
     * Entry point for a recompute: passing the start tile as lastPos means no horizontal neighbour
     * is skipped on the first level.
     */
    private void updatePowerStrength(@NotNull World world, @NotNull TilePosc tilePos) {
        updatePowerStrength(world, tilePos, tilePos);
        // The set is copied and cleared before notifying, because a notified wire can re-enter
        // updatePowerStrength and add to toUpdate while this loop runs.
        ArrayList<TilePos> toUpdate = new ArrayList<>(this.toUpdate);
        this.toUpdate.clear();
        for (TilePos pos : toUpdate) {
            world.notifyBlocksOfNeighborChange(pos, this.block);
        }
    }

    /**
     * Writes data only when the current block passes the condition, and schedules a block update
     * only when setBlockData reports a change.
     */
    private void transmutate(Predicate<Block<?>> condition, @NotNull World world, @NotNull TilePosc curPos, int data) {
        @NotNull Block<?> block = world.getBlockType(curPos);
        if (!condition.test(block)) {
            // Transmutation failed
            return;
        }
        if (world.setBlockData(curPos, data)){
            world.markBlockNeedsUpdate(curPos);
        }
    }

    /**
     * Recursive step: lastPos is the wire that triggered this call, so the walk does not read back
     * from the tile it came from.
     */
    private void updatePowerStrength(@NotNull World world, @NotNull TilePosc curPos, @NotNull TilePosc lastPos) {
        if (world.getBlockType(curPos) != block) return;
        int strength = world.getBlockData(curPos) & MASK_POWER;
        int newStrength = 0;
        // With shouldSignal false, wires return false from every emit check, so hasNeighborSignal
        // sees only non-wire sources.
        this.shouldSignal = false;
        boolean hasNeighborSignal = world.hasNeighborSignal(curPos);
        this.shouldSignal = true;
        TilePos queryPos = new TilePos();
        if (hasNeighborSignal) {
            // Any direct non-wire signal drives the wire to full strength, whatever the nearby
            // wires hold.
            newStrength = SIGNAL_MAX;
        } else {
            for(int i = 0; i < 4; ++i) {
                // Check positions around the current block
                int checkX = curPos.x();
                int checkY = curPos.y();
                int checkZ = curPos.z();
                switch (i) {
                    case 0:
                        checkX--;
                        break;
                    case 1:
                        checkX++;
                        break;
                    case 2:
                        checkZ--;
                        break;
                    case 3:
                        checkZ++;
                        break;
                    default:
                        break;
                }
                // Same-level neighbour, skipped when it is the caller.
                if (!lastPos.equals(checkX, checkY, checkZ)) {
                    newStrength = this.checkTarget(world, queryPos.set(checkX, checkY, checkZ), newStrength);
                }
                // When the side block is a full cube and the tile above this wire is not, power
                // can come from a wire on top of that cube; otherwise, through an open side, it
                // can come from a wire one tile lower.
                if (world.isBlockNormalCube(queryPos.set(checkX, checkY, checkZ)) && !world.isBlockNormalCube(curPos.up(queryPos))) {
                    if (!queryPos.set(checkX, checkY + 1, checkZ).equals(lastPos)) {
                        newStrength = this.checkTarget(world, queryPos.set(checkX, checkY + 1, checkZ), newStrength);
                    }
                } else if (!world.isBlockNormalCube(queryPos.set(checkX, checkY, checkZ)) && !lastPos.equals(checkX, checkY - 1, checkZ)) {
                    newStrength = this.checkTarget(world, queryPos.set(checkX, checkY - 1, checkZ), newStrength);
                }
            }
            // Each wire step loses one level: a neighbour at 15 gives 14 here, and a neighbour at
            // 1 gives 0.
            if (newStrength > 0) {
                newStrength--;
            } else {
                newStrength = 0;
            }
        }
        if (strength != newStrength) {
            // Update the block data with the new power level
            transmutate((candidate) -> candidate == block || candidate == Blocks.FLUID_LAVA_STILL || candidate == Blocks.FLUID_LAVA_FLOWING, world, curPos, newStrength | world.getBlockData(curPos) & MASK_DIRECTION);
            for(int i = 0; i < 4; ++i) {
                int checkX = curPos.x();
                // Starts one tile below; the cube check adds 2 so the diagonal probe looks above a
                // solid neighbour and below an open one, the same links the read pass above uses.
                int checkY = curPos.y() - 1;
                int checkZ = curPos.z();
                switch (i) {
                    case 0:
                        checkX--;
                        break;
                    case 1:
                        checkX++;
                        break;
                    case 2:
                        checkZ--;
                        break;
                    case 3:
                        checkZ++;
                        break;
                    default:
                        break;
                }
                if (world.isBlockNormalCube(queryPos.set(checkX, curPos.y(), checkZ))) {
                    checkY += 2;
                }
                // A seed of -1 makes checkTarget a probe: a non-negative result marks a wire (or a
                // conduit's converted power) to compare; only wire is recomputed.
                int targetStrength = this.checkTarget(world, queryPos.set(checkX, curPos.y(), checkZ), -1);
                // Re-read after each recursion, since a nested call may already have changed this
                // tile's data.
                newStrength = world.getBlockData(curPos) & MASK_POWER;
                if (newStrength > 0) {
                    newStrength--;
                }
                // A neighbour is recomputed only when its level differs from this tile's level
                // minus one, e.g. this at 10 and a neighbour at 7 triggers a recompute there.
                if (targetStrength >= 0 && targetStrength != newStrength) {
                    this.updatePowerStrength(world, queryPos.set(checkX, curPos.y(), checkZ), curPos);
                }
                targetStrength = this.checkTarget(world, queryPos.set(checkX, checkY, checkZ), -1);
                newStrength = world.getBlockData(curPos) & MASK_POWER;
                if (newStrength > 0) {
                    newStrength--;
                }
                if (targetStrength >= 0 && targetStrength != newStrength) {
                    this.updatePowerStrength(world, queryPos.set(checkX, checkY, checkZ), curPos);
                }
            }
            // At this point newStrength is this tile's current power minus one, floored at 0;
            // neighbours are queued when the wire was unpowered before or is now at level 0 or 1.
            if (strength == 0 || newStrength == 0) {
                this.toUpdate.add(new TilePos(curPos));
                this.toUpdate.add(curPos.west(new TilePos()));
                this.toUpdate.add(curPos.east(new TilePos()));
                this.toUpdate.add(curPos.down(new TilePos()));
                this.toUpdate.add(curPos.up(new TilePos()));
                this.toUpdate.add(curPos.north(new TilePos()));
                this.toUpdate.add(curPos.south(new TilePos()));
            }
        }
    }

    /**
     * Only acts when the tile holds wire; it then notifies that tile and its six neighbours so
     * blocks around a wire linked by a corner also react.
     */
    private void checkCornerChangeAt(@NotNull World world, @NotNull TilePosc tilePos) {
        if (world.getBlockType(tilePos) == this.block) {
            TilePos queryPos = new TilePos();
            world.notifyBlocksOfNeighborChange(tilePos, this.block);
            world.notifyBlocksOfNeighborChange(tilePos.west(queryPos), this.block);
            world.notifyBlocksOfNeighborChange(tilePos.east(queryPos), this.block);
            world.notifyBlocksOfNeighborChange(tilePos.north(queryPos), this.block);
            world.notifyBlocksOfNeighborChange(tilePos.south(queryPos), this.block);
            world.notifyBlocksOfNeighborChange(tilePos.up(queryPos), this.block);
            world.notifyBlocksOfNeighborChange(tilePos.down(queryPos), this.block);
        }
    }

    @Override
    public void onPlacedByWorld(@NotNull World world, @NotNull TilePosc tilePos) {
        super.onPlacedByWorld(world, tilePos);
        // Power and notification logic runs on the server only.
        if (world.isClientSide) {
            return;
        }
        // queryPos is overwritten by every direction call, so each value is used right away before
        // the next call reuses it.
        TilePos queryPos = new TilePos();
        // The world's wire handler is told first, then blocks above and below are notified.
        world.getWireHandler().onWireAdded(tilePos);
        world.notifyBlocksOfNeighborChange(tilePos.up(queryPos), this.block);
        world.notifyBlocksOfNeighborChange(tilePos.down(queryPos), this.block);
        this.checkCornerChangeAt(world, tilePos.west(queryPos));
        this.checkCornerChangeAt(world, tilePos.east(queryPos));
        this.checkCornerChangeAt(world, tilePos.north(queryPos));
        this.checkCornerChangeAt(world, tilePos.south(queryPos));
        // Corner wires lie above a solid side block and below an open one, so only the matching
        // diagonal is checked.
        if (world.isBlockNormalCube(tilePos.west(queryPos))) {
            this.checkCornerChangeAt(world, tilePos.west(queryPos).up(queryPos));
        } else {
            this.checkCornerChangeAt(world, tilePos.west(queryPos).down(queryPos));
        }
        if (world.isBlockNormalCube(tilePos.east(queryPos))) {
            this.checkCornerChangeAt(world, tilePos.east(queryPos).up(queryPos));
        } else {
            this.checkCornerChangeAt(world, tilePos.east(queryPos).down(queryPos));
        }
        if (world.isBlockNormalCube(tilePos.north(queryPos))) {
            this.checkCornerChangeAt(world, tilePos.north(queryPos).up(queryPos));
        } else {
            this.checkCornerChangeAt(world, tilePos.north(queryPos).down(queryPos));
        }
        if (world.isBlockNormalCube(tilePos.south(queryPos))) {
            this.checkCornerChangeAt(world, tilePos.south(queryPos).up(queryPos));
        } else {
            this.checkCornerChangeAt(world, tilePos.south(queryPos).down(queryPos));
        }
    }


    @Override
    public void onRemoved(@NotNull World world, @NotNull TilePosc tilePos, int data) {
        super.onRemoved(world, tilePos, data);
        if (world.isClientSide) {
            return;
        }
        TilePos queryPos = new TilePos();
        world.notifyBlocksOfNeighborChange(tilePos.up(queryPos), this.block);
        world.notifyBlocksOfNeighborChange(tilePos.down(queryPos), this.block);
        // The removed tile's data is written back only if that tile now holds wire or lava, and
        // the handler gets the removed wire's state.
        transmutate((candidate) -> candidate == block || candidate == Blocks.FLUID_LAVA_STILL || candidate == Blocks.FLUID_LAVA_FLOWING, world, tilePos, data);
        world.getWireHandler().onWireRemoved(tilePos, new BlockState(this.block, data));
        this.checkCornerChangeAt(world, tilePos.west(queryPos));
        this.checkCornerChangeAt(world, tilePos.east(queryPos));
        this.checkCornerChangeAt(world, tilePos.north(queryPos));
        this.checkCornerChangeAt(world, tilePos.south(queryPos));
        if (world.isBlockNormalCube(tilePos.west(queryPos))) {
            this.checkCornerChangeAt(world, tilePos.west(queryPos).up(queryPos));
        } else {
            this.checkCornerChangeAt(world, tilePos.west(queryPos).down(queryPos));
        }
        if (world.isBlockNormalCube(tilePos.east(queryPos))) {
            this.checkCornerChangeAt(world, tilePos.east(queryPos).up(queryPos));
        } else {
            this.checkCornerChangeAt(world, tilePos.east(queryPos).down(queryPos));
        }
        if (world.isBlockNormalCube(tilePos.north(queryPos))) {
            this.checkCornerChangeAt(world, tilePos.north(queryPos).up(queryPos));
        } else {
            this.checkCornerChangeAt(world, tilePos.north(queryPos).down(queryPos));
        }
        if (world.isBlockNormalCube(tilePos.south(queryPos))) {
            this.checkCornerChangeAt(world, tilePos.south(queryPos).up(queryPos));
        } else {
            this.checkCornerChangeAt(world, tilePos.south(queryPos).down(queryPos));
        }
    }

    /**
     * Returns the larger of sourceStrength and the tile's power: a conduit's level passes through
     * BlockLogicConduit.signalConverter, a wire gives its low nibble, and any other block leaves
     * sourceStrength unchanged.
     */
    private int checkTarget(@NotNull World world, @NotNull TilePos tilePos, int sourceStrength) {
        if (world.getBlockType(tilePos) == Blocks.CONDUIT) {
            int cData = world.getBlockData(tilePos);
            int cStrength = BlockLogicConduit.getPower(cData);
            return Math.max(BlockLogicConduit.signalConverter(cStrength),sourceStrength);}
        if (world.getBlockType(tilePos) != block) {
            return sourceStrength;
        }
        int targetStrength = world.getBlockData(tilePos) & MASK_POWER;
        return Math.max(targetStrength, sourceStrength);
    }

    @Override
    public void onNeighborChanged(@NotNull World world, @NotNull TilePosc tilePos, @NotNull Block<?> block) {
        // The local recompute and support check run only on the server and only when the wire
        // handler's onWireUpdated returns false.
        if (!world.isClientSide && !world.getWireHandler().onWireUpdated(tilePos)) {
            int data = world.getBlockData(tilePos);
            if (!this.canPlaceAt(world, tilePos)) {
                // Losing support drops dust and clears the tile to air instead of updating power.
                dropWithCause(world, EnumDropCause.WORLD, tilePos, data, null,null);
                world.setBlockTypeNotify(tilePos, Blocks.AIR);
            } else {
                this.updatePowerStrength(world, tilePos);
            }
            super.onNeighborChanged(world, tilePos, block);
        }
    }

    @Override
    public ItemStack[] getBreakResult(@NotNull World world, @NotNull EnumDropCause dropCause, int data, @Nullable TileEntity tileEntity) {
        // Always one redstone dust, whatever the power level or cause.
        return new ItemStack[] { new ItemStack(Items.DUST_REDSTONE) };
    }

    @Override
    public boolean isEmittingDirectSignal(@NotNull World world, @NotNull TilePosc tilePos, @NotNull Side side) {
        // Direct (strong) signal follows the same side rules, and is likewise off while
        // shouldSignal is false.
        return this.shouldSignal && this.isEmittingSignal(world, tilePos, side);
    }

    @Override
    public boolean isEmittingSignal(@NotNull WorldSource source, @NotNull TilePosc tilePos, @NotNull Side side) {
        if (!this.shouldSignal) {
            return false;
        } else {
            int data = source.getBlockData(tilePos);
            if ((data & MASK_POWER) == 0) {
                return false;
            } else if (side == Side.TOP) {
                return true;
            } else {
                boolean negXShouldConnectTo = shouldConnectToSide(source, tilePos, Side.WEST);
                boolean posXShouldConnectTo = shouldConnectToSide(source, tilePos, Side.EAST);
                boolean negZShouldConnectTo = shouldConnectToSide(source, tilePos, Side.NORTH);
                boolean posZShouldConnectTo = shouldConnectToSide(source, tilePos, Side.SOUTH);

                // Besides answering, this refreshes the stored direction bits when queried with a
                // full World; e.g. links to north and east give 1 | 8 = 9, stored as 0x90.
                if (source instanceof World world) {
                    int direction = (data & MASK_DIRECTION) >> 4;
                    int newDirectionNorth = negZShouldConnectTo ? 1 : 0;
                    int newDirectionSouth = posZShouldConnectTo ? 1 << 1 : 0;
                    int newDirectionWest = negXShouldConnectTo ? 1 << 2 : 0;
                    int newDirectionEast = posXShouldConnectTo ? 1 << 3 : 0;
                    int newDirection = newDirectionNorth | newDirectionSouth | newDirectionWest | newDirectionEast;
                    if (direction != newDirection) {
                        data &= ~MASK_DIRECTION;
                        data |= newDirection << 4;
                        world.setBlockData(tilePos, data);
                    }
                }

                boolean isXConnected = posXShouldConnectTo || negXShouldConnectTo;
                boolean isZConnected = posZShouldConnectTo || negZShouldConnectTo;
                // A wire linked to nothing signals on all four horizontal sides; otherwise it
                // signals on the side opposite a link (linked north, signals south), and also
                // toward a link when the other axis has no links, so a straight line signals at
                // both ends.
                return !isZConnected && !isXConnected && side.axis() != Axis.Y ||
                        (side == Side.SOUTH && negZShouldConnectTo) ||
                        (side == Side.NORTH && posZShouldConnectTo) ||
                        (side == Side.EAST && negXShouldConnectTo) ||
                        (side == Side.WEST && posXShouldConnectTo) ||
                        (side == Side.NORTH && negZShouldConnectTo && !isXConnected) ||
                        (side == Side.SOUTH && posZShouldConnectTo && !isXConnected) ||
                        (side == Side.WEST && negXShouldConnectTo && !isZConnected) ||
                        (side == Side.EAST && posXShouldConnectTo && !isZConnected);
            }
        }
    }

    @Override
    public boolean isSignalSource() {
        return this.shouldSignal;
    }

    @Override
    public void animationTick(@NotNull World world, @NotNull TilePosc tilePos, @NotNull Random rand) {
        // Unpowered wire shows no particles.
        int meta = world.getBlockData(tilePos) & MASK_POWER;
        if (meta == 0) {
            return;
        }
        // Particles spawn near the tile centre, jittered up to ±0.1 on X and Z, at wire height
        // 1/16.
        double px = (double) tilePos.x() + 0.5 + ((double) rand.nextFloat() - 0.5) * 0.2;
        double py = (double) tilePos.y() + 0.0625;
        double pz = (double) tilePos.z() + 0.5 + ((double) rand.nextFloat() - 0.5) * 0.2;
        int redstoneBrightness = meta & MASK_POWER;
        // The power level is passed as the particle's last numeric argument, so particle
        // appearance can follow strength.
        world.spawnParticle("reddust", px, py, pz, 0.0, 0.0, 0.0, redstoneBrightness, false);
    }

    @Deprecated
    public static boolean shouldConnectTo(@NotNull WorldSource worldSource, int x, int y, int z, @NotNull Side side) {
        return shouldConnectTo(worldSource, new TilePos(x, y, z), side);
    }

    /**
     * side is the direction from the wire toward tilePos; the block type picks the rule.
     */
    public static boolean shouldConnectTo(@NotNull WorldSource source, @NotNull TilePos tilePos, @NotNull Side side) {
        Block<?> block = source.getBlockType(tilePos);
        // Empty lookups never connect.
        if (block == null) {
            return false;
        }
        if (block == Blocks.WIRE_REDSTONE) {
            return true;
        }
        if (block == Blocks.PUMPKIN_REDSTONE) {
            // A pumpkin links only horizontally, and only when its stored side, reversed, equals
            // the direction from the wire.
            if (side != Side.NONE && !side.isVertical()) {
                return Side.fromId(source.getBlockData(tilePos)).opposite() == side;
            }
            return false;
        }
        if (block != Blocks.MATCHER && block != Blocks.MATCHER_ACTIVE) {
            if (block != Blocks.REPEATER_IDLE && block != Blocks.REPEATER_ACTIVE) {
                if (block == Blocks.TIMER) {
                    Side direction = BlockLogicTimer.getSideFromMeta(source.getBlockData(tilePos));
                    // Timers, like repeaters below, link only along their facing axis, front or
                    // back.
                    return side == direction || side == direction.opposite();
                } else if (block == Blocks.CONDUIT) {
                    // A conduit links when its face pointing back at the wire is open.
                    return BlockLogicConduit.isSideOpen(source.getBlockData(tilePos), side.opposite());
                }
                // Any other block links exactly when it is a signal source.
                return block.isSignalSource();
            } else {
                Side direction = BlockLogicRepeater.getSideFromMeta(source.getBlockData(tilePos));
                return side == direction || side == direction.opposite();
            }
        } else {
            // Matchers link on both sides across their axis and never along it.
            return BlockLogicAxisAligned.metaToAxis(source.getBlockData(tilePos)) != side.axis();
        }
    }

    @Deprecated
    public static boolean shouldConnectToDiagonal(@NotNull WorldSource worldSource, int x, int y, int z, @NotNull Side side1, @NotNull Side side2) {
        return shouldConnectToDiagonal(worldSource, new TilePos(x, y, z), side1, side2);
    }

    /**
     * Tries the neighbour on the same level first, then the tile below it unless the neighbour is
     * a wall the wire can climb, then the tile above it unless the block above this wire is
     * opaque.
     */
    public static boolean shouldConnectToSide(@NotNull WorldSource source, @NotNull TilePosc wirePos, @NotNull Side side) {
        TilePos adjacentPos = wirePos.add(side.direction(), new TilePos());
        if (shouldConnectTo(source, adjacentPos, side)) {
            return true;
        }
        if (!isClimbableWall(source,adjacentPos,side) && shouldConnectToDiagonal(source, adjacentPos.down(new TilePos()), side, Side.BOTTOM)) {
            return true;
        }
        return !source.isBlockOpaqueCube(wirePos.up(new TilePos())) && shouldConnectToDiagonal(source, adjacentPos.up(new TilePos()), side, Side.TOP);
    }

    /**
     * Only vertical offsets are diagonal links, and the far tile must hold wire; a side of NONE
     * means the wall's direction is unknown, so all four horizontal walls are tried.
     */
    public static boolean shouldConnectToDiagonal(@NotNull WorldSource worldSource, @NotNull TilePos tilePos, @NotNull Side side1, @NotNull Side side2) {
        if (side2 != Side.TOP && side2 != Side.BOTTOM) {
            return false;
        }
        if (worldSource.getBlockType(tilePos) != Blocks.WIRE_REDSTONE) {
            return false;
        }
        // For BOTTOM, tilePos is the lower wire and the wall tile computed next is the one
        // directly under the upper wire.
        if (side2 == Side.BOTTOM) {
            if (side1 != Side.NONE) {
                TilePos wallTilePos = new TilePos(tilePos).add(side1.opposite());
                // A conduit opening toward that side takes the link itself, so the diagonal is
                // refused.
                if (isBlockingConduit(worldSource,wallTilePos,side1)) return false;
                if (!isSolidWallForWire(worldSource, wallTilePos, side1)) {
                    int bottomPower = worldSource.getBlockData(tilePos) & MASK_POWER;
                    TilePos topWirePos = new TilePos(wallTilePos).up();
                    int topPower = worldSource.getBlockType(topWirePos) == Blocks.WIRE_REDSTONE ? worldSource.getBlockData(topWirePos) & MASK_POWER : 0;
                    // Through a non-solid gap the link holds unless the upper wire is powered and
                    // the lower one is not, e.g. top 5 and bottom 0 gives false, top 0 always
                    // gives true.
                    return topPower == 0 || bottomPower > 0;
                }
            } else {
                // Any one wall that fails the power rule refuses the link; with none failing, the
                // method falls through to true.
                for(Side fSide : new Side[]{Side.NORTH, Side.SOUTH, Side.EAST, Side.WEST}) {
                    TilePos wallTilePos = new TilePos(tilePos).add(fSide.opposite());
                    if (worldSource.getBlockType(new TilePos(wallTilePos).up()) == Blocks.WIRE_REDSTONE) {
                        if (isBlockingConduit(worldSource,wallTilePos,fSide)) return false;
                        if (!isSolidWallForWire(worldSource, wallTilePos, fSide)) {
                            int bottomPower = worldSource.getBlockData(tilePos) & MASK_POWER;
                            TilePos topWirePos = new TilePos(wallTilePos).up();
                            int topPower = worldSource.getBlockData(topWirePos) & MASK_POWER;
                            if (topPower != 0  && bottomPower <= 0) {
                                return false;
                            }
                        }
                    }
                }
            }
        } else {
            // For TOP, tilePos is the upper wire and the wall is the tile under it, the block the
            // lower wire climbs.
            TilePos wallTilePos = new TilePos(tilePos).down();
            if (side1 != Side.NONE) {
                // The conduit check and solid test use side1 reversed, the face looking back
                // toward the lower wire.
                if (isBlockingConduit(worldSource,wallTilePos,side1.opposite())) return false;
                if (!isSolidWallForWire(worldSource, wallTilePos, side1.opposite())) {
                    TilePos bottomWireTilePos = new TilePos(wallTilePos).add(side1.opposite());
                    int bottomPower = worldSource.getBlockData(bottomWireTilePos) & MASK_POWER;
                    int topPower = worldSource.getBlockData(tilePos) & MASK_POWER;
                    return topPower == 0 || bottomPower > 0;
                }
            } else {
                for (Side fSide : new Side[]{Side.NORTH, Side.SOUTH, Side.EAST, Side.WEST}) {
                    TilePos bottomWirePos = new TilePos(wallTilePos).add(fSide);
                    if (worldSource.getBlockType(bottomWirePos) == Blocks.WIRE_REDSTONE) {
                        if (isBlockingConduit(worldSource,wallTilePos,fSide)) return false;
                        if (!isSolidWallForWire(worldSource, wallTilePos, fSide)) {
                            int bottomPower = worldSource.getBlockData(bottomWirePos) & MASK_POWER;
                            int topPower = worldSource.getBlockData(tilePos) & MASK_POWER;
                            if (topPower != 0 && bottomPower <= 0) {
                                return false;
                            }
                        }
                    }
                }
            }
        }
        // Reached when a solid wall separates the two wires or no rule refused the link.
        return true;
    }
    /**
     * Full cubes always count as walls; a conduit counts only when the checked face is closed.
     */
    private static boolean isSolidWallForWire(WorldSource world, TilePos pos, Side faceToCheck) {
        if (world.isBlockNormalCube(pos)) {
            return true;
        }
        if (world.getBlockType(pos) == Blocks.CONDUIT) {
            return !BlockLogicConduit.isSideOpen(world.getBlockData(pos), faceToCheck);
        }
        return false;
    }

    /**
     * True only for a conduit with openSide open; any other block never blocks.
     */
    private static boolean isBlockingConduit(WorldSource world, TilePos pos, Side openSide) {
        if (world.getBlockType(pos) == Blocks.CONDUIT) {
            return BlockLogicConduit.isSideOpen(world.getBlockData(pos), openSide);
        }
        return false;
    }

    /**
     * The face tested is the one facing back toward the wire, so a conduit open toward the wire is
     * not climbable.
     */
    public static boolean isClimbableWall(WorldSource world, TilePos wallTilePos, Side directionToWall) {
        if (world.isBlockNormalCube(wallTilePos)) return true;
        if (world.getBlockType(wallTilePos) == Blocks.CONDUIT) {
            return !BlockLogicConduit.isSideOpen(world.getBlockData(wallTilePos), directionToWall.opposite());
        }
        return false;
    }

    @Override
    public @NotNull ISupport getSupportConstraint(@NotNull World world, @NotNull TilePosc tilePos, @NotNull Side side) {
        // The bottom side needs support only under the centre, other sides accept the normal
        // partial support.
        return side == Side.BOTTOM ? PartialSupport.INSTANCE.center() : PartialSupport.INSTANCE;
    }

    @Override
    public int getMatcherDataEquivalencyMask() {
        // Matcher comparisons look only at the power nibble and ignore the direction bits.
        return MASK_POWER;
    }
}
