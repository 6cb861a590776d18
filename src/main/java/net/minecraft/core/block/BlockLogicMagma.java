/*
 * A netherrack-material block that ticks and damages any non-item entity touching it with fire.
 * When the world places it, or a neighbour changes, it schedules an update about 20 ticks away.
 * When that update runs, the block turns into flowing lava if it touches lava and touches no water
 * or acid.
 */
package net.minecraft.core.block;

import java.util.Random;

import net.minecraft.core.block.material.Material;
import net.minecraft.core.block.material.Materials;
import net.minecraft.core.entity.Entity;
import net.minecraft.core.entity.EntityItem;
import net.minecraft.core.util.helper.Direction;
import net.minecraft.core.world.World;
import net.minecraft.core.world.WorldSource;
import net.minecraft.core.world.pos.TilePos;
import net.minecraft.core.world.pos.TilePosc;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.joml.primitives.AABBd;
import org.joml.primitives.AABBdc;

public class BlockLogicMagma extends BlockLogic {

    public BlockLogicMagma(@NotNull Block<?> block) {
        super(block, Materials.NETHERRACK);
        block.setTicking(true);
    }

    @Override
    @Nullable
    public AABBdc getCollisionAABB(@NotNull WorldSource source, @NotNull TilePosc tilePos) {
        // The top face sits at y + 0.875, so the box is a full block minus one eighth of its
        // height.
        return new AABBd(tilePos.x(), tilePos.y(), tilePos.z(), tilePos.x() + 1, tilePos.y() + 1 - 0.125F, tilePos.z() + 1);
    }

    @Override
    public void onEntityCollision(@NotNull World world, @NotNull TilePosc tilePos, @NotNull Entity entity) {
        // Item entities are skipped, so dropped items resting on the block are not hurt.
        if (entity instanceof EntityItem) {
            return;
        }
        entity.fireHurt();
    }

    @Override
    public int tickDelay() {
        return 20;
    }

    @Override
    public void onNeighborChanged(@NotNull World world, @NotNull TilePosc tilePos, @NotNull Block<?> block) {
        // The delay is 20 plus one random 0–4 minus another, so 16 to 24 ticks; for example 20 + 3
        // - 1 = 22.
        world.scheduleBlockUpdate(tilePos, this.block, tickDelay() + world.rand.nextInt(5) - world.rand.nextInt(5));
    }

    @Override
    public void onPlacedByWorld(@NotNull World world, @NotNull TilePosc tilePos) {
        world.scheduleBlockUpdate(tilePos, block, tickDelay() + world.rand.nextInt(5) - world.rand.nextInt(5));
    }

    /**
     * Each neighbour in Direction.all is checked. A water or acid neighbour returns false at once,
     * even if lava was already seen. Otherwise the result is true when at least one neighbour is
     * lava.
     */
    public boolean canMelt(@NotNull World world, @NotNull TilePosc tilePos) {
        boolean canMelt = false;
        TilePos queryPos = new TilePos();
        for (Direction dir : Direction.all) {
            Block<?> block = world.getBlockType(tilePos.add(dir, queryPos));
            Material adjacentMaterial = block.getMaterial();
            if (adjacentMaterial == Materials.WATER || adjacentMaterial == Materials.ACID) {
                return false;
            }
            canMelt |= adjacentMaterial == Materials.LAVA;
        }

        return canMelt;
    }

    @Override
    public void updateTick(@NotNull World world, @NotNull TilePosc tilePos, @NotNull Random rand, boolean isRandomTick) {
        if (canMelt(world, tilePos)) {
            world.setBlockTypeNotify(tilePos, Blocks.FLUID_LAVA_FLOWING);
        }
    }

}
