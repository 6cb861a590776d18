/*
 * Extends the controller for a networked session. Most actions are applied on this side through
 * the parent class and are also queued as packets on the PacketHandlerClient. Mining sends
 * PacketPlayerAction with code 0 for a start, 1 for a hit and 2 for a destroy. Item uses and
 * entity actions first call syncCurrentPlayItem, so a PacketSetCarriedItem goes ahead of them
 * whenever the selected slot changed. Inventory clicks are applied here, and the packet lists only
 * the slots whose contents changed.
 */
package net.minecraft.client.player.controller;

import it.unimi.dsi.fastutil.ints.Int2ObjectArrayMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectMap;

import java.util.Objects;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.PlayerLocalMultiplayer;
import net.minecraft.client.net.handler.PacketHandlerClient;
import net.minecraft.core.InventoryAction;
import net.minecraft.core.block.Block;
import net.minecraft.core.entity.Entity;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.enums.ArtType;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.net.packet.PacketContainerClick;
import net.minecraft.core.net.packet.PacketEntityInteract;
import net.minecraft.core.net.packet.PacketPlayerAction;
import net.minecraft.core.net.packet.PacketSetCarriedItem;
import net.minecraft.core.net.packet.PacketSetPaintingArt;
import net.minecraft.core.net.packet.PacketUseOrPlaceItemStack;
import net.minecraft.core.player.inventory.menu.MenuAbstract;
import net.minecraft.core.util.helper.Direction;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.TilePosc;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PlayerControllerMP extends PlayerController {
    @NotNull
    protected PacketHandlerClient packetHandler;
    /**
     * Last slot sent in PacketSetCarriedItem. It starts at 0, so the first packet goes out only
     * once the player's slot differs from 0.
     */
    protected int currentSlot;

    public PlayerControllerMP(@NotNull Minecraft mc, @NotNull PacketHandlerClient packetHandler) {
        super(mc);
        this.packetHandler = packetHandler;
    }

    @Override
    public boolean destroyBlock(@NotNull TilePosc tilepos, @NotNull Side face) {
        final @NotNull World level = Objects.requireNonNull(mc.currentWorld);
        final @NotNull Player thePlayer = Objects.requireNonNull(mc.thePlayer);
        // The block type is read before the parent removes it, so onBlockDestroyed receives the
        // removed block.
        final @NotNull Block<?> block = level.getBlockType(tilepos);
        boolean removed = super.destroyBlock(tilepos, face);
        final @Nullable ItemStack itemstack = thePlayer.getCurrentEquippedItem();

        if (removed && itemstack != null) {
            itemstack.onBlockDestroyed(level, thePlayer, block, tilepos, face);

            // An emptied stack is removed only after a successful break.
            if (itemstack.stackSize <= 0) {
                thePlayer.destroyCurrentEquippedItem();
            }
        }

        return removed;
    }

    @Override
    protected void hitBlock(@NotNull TilePosc tilepos, @NotNull Side face, double xh, double yh) {
        super.hitBlock(tilepos, face, xh, yh);
        // Queued even when the parent's gamemode or held-object checks skipped the hit on this
        // side.
        packetHandler.addToSendQueue(new PacketPlayerAction(1, tilepos.x(), tilepos.y(), tilepos.z(), face, xh, yh));
    }

    @Override
    public void sendStartDigPacket(@NotNull TilePosc tilepos, @NotNull Side face, double xh, double yh) {
        packetHandler.addToSendQueue(new PacketPlayerAction(0, tilepos.x(), tilepos.y(), tilepos.z(), face, xh, yh));
    }

    @Override
    public void sendDestroyBlockPacket(@NotNull TilePosc tilepos, @NotNull Side face, double xh, double yh) {
        packetHandler.addToSendQueue(new PacketPlayerAction(2, tilepos.x(), tilepos.y(), tilepos.z(), face, xh, yh));
    }

    @Override
    protected void syncCurrentPlayItem() {
        // Sends only on a change. Example: switching from slot 2 to slot 5 sends one packet with
        // 5, and further calls send nothing until the slot changes again.
        var currentSlot = Objects.requireNonNull(mc.thePlayer).inventory.getCurrentSlot();
        if (currentSlot != this.currentSlot) {
            this.currentSlot = currentSlot;
            packetHandler.addToSendQueue(new PacketSetCarriedItem(this.currentSlot));
        }
    }

    @Override
    public boolean useOrPlaceItemStackOnTile(@NotNull Player player, @NotNull World world, @Nullable ItemStack itemstack, @NotNull TilePosc pos, @NotNull Side side, double xPlaced, double yPlaced) {
        syncCurrentPlayItem();
        // The packet is queued before the action is applied here, and the final byte 0 marks a use
        // on a tile.
        packetHandler.addToSendQueue(new PacketUseOrPlaceItemStack(pos.x(), pos.y(), pos.z(), side.direction(), ItemStack.copyItemStack(player.inventory.getCurrentItem()), xPlaced, yPlaced, (byte) 0));
        return super.useOrPlaceItemStackOnTile(player, world, itemstack, pos, side, xPlaced, yPlaced);
    }

    @Override
    public boolean useItemStackOnNothing(@NotNull Player player, @NotNull World world, @NotNull ItemStack itemstack) {
        syncCurrentPlayItem();
        // No target: position -1, -1, -1, Direction.NONE, zero offsets and final byte 1.
        packetHandler.addToSendQueue(new PacketUseOrPlaceItemStack(-1, -1, -1, Direction.NONE, ItemStack.copyItemStack(player.inventory.getCurrentItem()), 0.0, 0.0, (byte) 1));
        return super.useItemStackOnNothing(player, world, itemstack);
    }

    @Override
    public boolean placeItemStackOnTile(@NotNull Player player, @NotNull World world, @Nullable ItemStack itemstack, @NotNull TilePosc pos, @NotNull Side side, double xPlaced, double yPlaced) {
        syncCurrentPlayItem();
        // Final byte 2 marks a placement, as opposed to 0 for a tile use.
        packetHandler.addToSendQueue(new PacketUseOrPlaceItemStack(pos.x(), pos.y(), pos.z(), side.direction(), ItemStack.copyItemStack(player.inventory.getCurrentItem()), xPlaced, yPlaced, (byte) 2));
        return super.placeItemStackOnTile(player, world, itemstack, pos, side, xPlaced, yPlaced);
    }

    @Override
    @NotNull
    public Player createPlayer(@NotNull World world) {
        return new PlayerLocalMultiplayer(
                mc, world,
                Objects.requireNonNull(mc.session),
                packetHandler
        );
    }

    @Override
    public void attack(@NotNull Player player, @NotNull Entity entity) {
        syncCurrentPlayItem();
        // Interaction code 1 marks an attack and 0 an interaction. Unlike the parent, neither
        // override checks the gamemode.
        packetHandler.addToSendQueue(new PacketEntityInteract(player.id, entity.id, 1));
        player.attackTargetEntityWithCurrentItem(entity);
    }

    @Override
    public boolean interact(@NotNull Player player, @NotNull Entity entity) {
        syncCurrentPlayItem();
        packetHandler.addToSendQueue(new PacketEntityInteract(player.id, entity.id, 0));
        return player.useCurrentItemOnEntity(entity);
    }

    @Nullable
    @Override
    public ItemStack handleInventoryMouseClick(int windowId, @NotNull InventoryAction inventoryAction, int @Nullable[] args, @NotNull Player player) {
        // Every slot is copied before the click so the result can be compared slot by slot
        // afterward.
        MenuAbstract clientMenu = player.containerMenu;
        final int slotCount = clientMenu.slots.size();
        final ItemStack[] beforeActionStacks = new ItemStack[slotCount];
        for (int i = 0; i < slotCount; i++) {
            final ItemStack itemStack = clientMenu.getSlot(i).getItemStack();
            beforeActionStacks[i] = itemStack == null ? null : itemStack.copy();
        }
        // The state id is read before the click, so the packet carries the pre-click id.
        int stateId = clientMenu.getStateId();

        final @Nullable ItemStack itemStack = super.handleInventoryMouseClick(windowId, inventoryAction, args, player);

        Int2ObjectMap<ItemStack> changedSlots = new Int2ObjectArrayMap<>();
        for (int i = 0; i < slotCount; i++) {
            final ItemStack item = clientMenu.getSlot(i).getItemStack();
            // Only changed slots go into the map, and an emptied slot maps to null. Example:
            // picking up a stack from slot 3 records 3 → null and sends the stack as the carried
            // item.
            if (!ItemStack.areItemStacksEqual(beforeActionStacks[i], item)) {
                changedSlots.put(i, item == null ? null : item.copy());
            }
        }
        final ItemStack heldItemStack = player.inventory.getHeldItemStack();
        final @Nullable ItemStack carriedItem = heldItemStack == null ? null : heldItemStack.copy();
        packetHandler.addToSendQueue(new PacketContainerClick(windowId, inventoryAction, args, stateId, changedSlots, carriedItem));
        return itemStack;
    }

    /**
     * Closing an inventory sends nothing, and containerMenu is left unchanged.
     */
    @Override
    public void handleCloseInventory(int windowId, @NotNull Player player) {
    }

    @Override
    public void setPaintingType(@NotNull ArtType art) {
        // Only sends the packet; the player's selected art is not set here.
        packetHandler.addToSendQueue(new PacketSetPaintingArt(art));
    }
}
