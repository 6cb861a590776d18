/*
 * Single-player controller whose destroyBlock reads the block type, data and tile entity before
 * the shared removal. After a successful removal it applies the item's onBlockDestroyed and, when
 * the gamemode has item drops, the block's onHarvest.
 */
package net.minecraft.client.player.controller;

import java.util.Objects;

import net.minecraft.client.Minecraft;
import net.minecraft.core.block.Block;
import net.minecraft.core.block.entity.TileEntity;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.TilePosc;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PlayerControllerSP extends PlayerController {


    public PlayerControllerSP(@NotNull Minecraft minecraft) {
        super(minecraft);
    }

    @Override
    public boolean destroyBlock(@NotNull TilePosc tilepos, @NotNull Side face) {
        final @NotNull World level = Objects.requireNonNull(mc.currentWorld);
        final @NotNull Player thePlayer = Objects.requireNonNull(mc.thePlayer);
        if (!thePlayer.getGamemode().canInteract()) return false;
        if (thePlayer.getHeldObject() != null) return false;
        final @NotNull Block<?> block = level.getBlockType(tilepos);
        int data = level.getBlockData(tilepos);
        // Fetched before the parent clears the block, so onHarvest still receives the tile entity.
        final @Nullable TileEntity tileEntity = level.getTileEntity(tilepos);
        boolean removed = super.destroyBlock(tilepos, face);
        final @Nullable ItemStack itemstack = thePlayer.getCurrentEquippedItem();

        if (removed && itemstack != null) {
            itemstack.onBlockDestroyed(level, thePlayer, block, tilepos, face);
        }

        if (removed && thePlayer.getGamemode().hasItemDrops()) {
            block.onHarvest(level, thePlayer, tilepos, data, tileEntity);
        }

        // Unlike the two hooks above, this runs even when removal failed, discarding any emptied
        // stack.
        if (itemstack != null && itemstack.stackSize <= 0) {
            thePlayer.destroyCurrentEquippedItem();
        }

        return removed;
    }
}
