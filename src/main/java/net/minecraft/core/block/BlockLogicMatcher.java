/*
 * An axis-aligned block with an inactive and an active variant, told apart by isActive. Its update
 * reads the axis from block data and compares the two blocks on either side along that axis. It
 * swaps itself to MATCHER_ACTIVE when they are equivalent, and back to MATCHER when they are not,
 * keeping its data. Placement, neighbour changes and piston moves schedule that update 2 ticks
 * out, plus a later one when a moving piston sits on the axis. The active variant emits signal on
 * sides off its axis.
 */
package net.minecraft.core.block;

import java.util.Random;

import net.minecraft.core.block.entity.TileEntity;
import net.minecraft.core.block.material.Materials;
import net.minecraft.core.block.motion.CarriedBlock;
import net.minecraft.core.block.piston.IMovingBlock;
import net.minecraft.core.block.piston.MovingLine;
import net.minecraft.core.entity.Mob;
import net.minecraft.core.enums.EnumDropCause;
import net.minecraft.core.enums.PlacementMode;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.util.helper.Axis;
import net.minecraft.core.util.helper.Direction;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.World;
import net.minecraft.core.world.WorldSource;
import net.minecraft.core.world.pos.TilePos;
import net.minecraft.core.world.pos.TilePosc;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BlockLogicMatcher extends BlockLogicAxisAligned {

    /**
     * Fixed per block instance; it is true for the variant that emits signal and plays the
     * animation event.
     */
    public final boolean isActive;

    public BlockLogicMatcher(@NotNull Block<?> block, boolean isActive) {
        super(block, Materials.NETHERRACK);
        this.isActive = isActive;
    }

    @Override
    public int tickDelay() {
        return 2;
    }

    @Override
    public void updateTick(@NotNull World world, @NotNull TilePosc tilePos, @NotNull Random rand, boolean isRandomTick) {
        // Only scheduled updates re-evaluate the state; random ticks are ignored.
        if (isRandomTick) {
            return;
        }
        updateState(world, tilePos);
    }

    @Override
    public void onPlacedByMob(@NotNull World world, @NotNull TilePosc tilePos, @NotNull Side side, @NotNull Mob mob, double xHit, double yHit) {
        // Only the axis of the facing direction is stored, so opposite facings produce the same
        // data.
        Axis axis = mob.getPlacementDirection(side, PlacementMode.FACING).axis();
        world.setBlockDataNotify(tilePos, axisToMeta(axis));
        world.scheduleBlockUpdate(tilePos, block, tickDelay());
    }

    @Override
    public void onPlacedByWorld(@NotNull World world, @NotNull TilePosc tilePos) {
        super.onPlacedByWorld(world, tilePos);
        world.scheduleBlockUpdate(tilePos, block, tickDelay());
    }

    @Override
    public void onPlacedOnSide(@NotNull World world, @NotNull TilePosc tilePos, @NotNull Side side, double xHit, double yHit) {
        super.onPlacedOnSide(world, tilePos, side, xHit, yHit);

        world.scheduleBlockUpdate(tilePos, block, tickDelay());
    }

    @Override
    public void onNeighborChanged(@NotNull World world, @NotNull TilePosc tilePos, @NotNull Block<?> block) {
        scheduleUpdate(world, tilePos);
    }

    /**
     * Always queues an update after tickDelay (2 ticks). With a moving piston on the axis it also
     * queues one at 4 ticks, so the state is checked again after the first.
     */
    private void scheduleUpdate(@NotNull World world, @NotNull TilePosc tilePos) {
        world.scheduleBlockUpdate(tilePos, block, tickDelay());

        if (hasMovingPistonNeighbor(world, tilePos)) {
            world.scheduleBlockUpdate(tilePos, block, 2 + tickDelay());
        }
    }

    /**
     * Checks the positions directly in front of and behind the block along its axis; any axis
     * other than X or Y is treated as Z here.
     */
    private boolean hasMovingPistonNeighbor(@NotNull World world, @NotNull TilePosc tilePos) {
        Axis axis = BlockLogicAxisAligned.metaToAxis(world.getBlockData(tilePos) & MASK_DIRECTION);
        TilePos front = new TilePos(tilePos);
        TilePos back = new TilePos(tilePos);
        switch (axis) {
            case X -> {
                front.x++;
                back.x--;
            }
            case Y -> {
                front.y++;
                back.y--;
            }
            default -> {
                front.z++;
                back.z--;
            }
        }

        return world.getBlockType(front) == Blocks.PISTON_MOVING || world.getBlockType(back) == Blocks.PISTON_MOVING;
    }

    @Override
    public void onMoved(@NotNull World world, @NotNull TilePosc sourcePos, @NotNull TilePosc targetPos, @NotNull IMovingBlock block, int indexInLine, @NotNull MovingLine line) {
        scheduleUpdate(world, targetPos);
    }

    @Override
    public void onFlung(@NotNull World world, @NotNull TilePosc sourcePos, int data, @NotNull CarriedBlock block) {
        // Whichever variant was flung, it lands as the inactive matcher.
        block.blockId = Blocks.MATCHER.id();
    }

    /**
     * The block is swapped only when the match result differs from isActive. Block data is passed
     * through unchanged, so the axis survives the swap.
     */
    public void updateState(@NotNull World world, @NotNull TilePosc tilePos) {
        int meta = world.getBlockData(tilePos);
        Axis axis = BlockLogicAxisAligned.metaToAxis(meta & MASK_DIRECTION);

        TilePos frontPos = new TilePos(tilePos);
        TilePos backPos = new TilePos(tilePos);

        switch (axis) {
            case X -> {
                frontPos.x++;
                backPos.x--;
            }
            case Y -> {
                frontPos.y++;
                backPos.y--;
            }
            case Z -> {
                frontPos.z++;
                backPos.z--;
            }
            // An axis outside X, Y and Z leaves the block untouched.
            default -> {
                return;
            }
        }

        Block<?> front = world.getBlockType(frontPos);
        Block<?> back = world.getBlockType(backPos);

        // If both are the same block or share a logic class, one isEquivalent call answers for
        // both. Otherwise it is asked both ways so the match is symmetric.
        boolean isUnionImpl = front == back || front.getLogic().getClass() == back.getLogic().getClass();

        // Ensure that the two blocks are interchangeable, as in, there is no way to tell the difference.
        boolean matches = isUnionImpl ? front.isEquivalent(world, frontPos, backPos, back) : front.isEquivalent(world, frontPos, backPos, back) && back.isEquivalent(world, backPos, frontPos, front);

        // Skips the write, and its neighbour notification, when the state is already correct.
        if (isActive == matches) {
            return;
        }

        world.setBlockTypeDataNotify(tilePos, matches ? Blocks.MATCHER_ACTIVE : Blocks.MATCHER, meta);
    }

    @Override
    public void animationTick(@NotNull World world, @NotNull TilePosc tilePos, @NotNull Random rand) {
        if (!isActive) return;

        world.playBlockEvent(tilePos, 1009, BlockLogicConduit.packEventConduitData(null, 10));
    }

    @Override
    public boolean isSignalSource() {
        return true;
    }

    @Override
    public boolean isEmittingSignal(@NotNull WorldSource source, @NotNull TilePosc tilePos, @NotNull Side side) {
        // Emits on every side whose axis differs from the block's. For example, an active
        // Y-aligned matcher powers its horizontal sides but not its top or bottom.
        return isActive && BlockLogicAxisAligned.metaToAxis(source.getBlockData(tilePos)) != side.axis();
    }

    @Override
    public ItemStack[] getBreakResult(@NotNull World world, @NotNull EnumDropCause dropCause, int data, @Nullable TileEntity tileEntity) {
        // An improper tool drops nothing; otherwise the drop is one inactive matcher item, even
        // from the active variant.
        if(dropCause == EnumDropCause.IMPROPER_TOOL)
            return null;
        return new ItemStack[]{new ItemStack(Blocks.MATCHER)};
    }

    /**
     * Lets other code reschedule each matcher next to origin. add writes the neighbour position
     * into query, which is then handed to that matcher's scheduleUpdate.
     */
    public static void updateNeighboringMatchers(@NotNull World world, @NotNull TilePosc origin) {
        TilePos query = new TilePos();

        for (Direction dir : Direction.all) {
            Block<?> b = world.getBlockType(origin.add(dir, query));
            if (b.getLogic() instanceof BlockLogicMatcher matcher) {
                matcher.scheduleUpdate(world, query);
            }
        }
    }

}
