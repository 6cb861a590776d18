/*
 * A transparent, non-cube metal block backed by a TileEntityMesh. On each animation tick it plays
 * block event 1011 carrying the siphon direction's id, but only when the tile entity exists and
 * reports a direction. Dropped item entities pass through it, while all other entities collide.
 */
package net.minecraft.core.block;

import java.util.Random;

import net.minecraft.core.block.entity.TileEntityMesh;
import net.minecraft.core.block.material.Materials;
import net.minecraft.core.entity.Entity;
import net.minecraft.core.entity.EntityItem;
import net.minecraft.core.util.helper.Direction;
import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.TilePosc;

import org.jetbrains.annotations.NotNull;

public class BlockLogicMesh extends BlockLogicTransparent {

    public BlockLogicMesh(@NotNull Block<?> block) {
        super(block, Materials.METAL);
        block.withEntity(TileEntityMesh::new);
    }

    @Override
    public boolean isCubeShaped() {
        return false;
    }

    @Override
    public void animationTick(@NotNull World world, @NotNull TilePosc tilePos, @NotNull Random rand) {
        // Returns quietly if the tile entity is missing or of another type.
        if (!(world.getTileEntity(tilePos) instanceof TileEntityMesh mesh)) {
            return;
        }
        Direction direction = mesh.getSiphonDirection();
        if (direction == null) {
            return;
        }
        world.playBlockEvent(tilePos, 1011, direction.id);
    }

    @Override
    public boolean collidesWithEntity(@NotNull Entity entity, @NotNull World world, @NotNull TilePosc tilePos) {
        return !(entity instanceof EntityItem);
    }
}
