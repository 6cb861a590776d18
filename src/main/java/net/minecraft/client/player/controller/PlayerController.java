/*
 * Runs the local player's block mining, item use, entity actions and inventory clicks, and most
 * actions first check the gamemode's canInteract and that the player carries no held object.
 * startDestroyBlock handles the first click on a block. Without a breaking animation it breaks the
 * block at once; otherwise it starts a dig on blocks of strength below 1. Each
 * continueDestroyBlock call adds the block's strength to destroyProgress and breaks the block
 * through destroyBlock once the total passes 1. tick copies destroyProgress into oDestroyProgress
 * so render can interpolate between them, and the empty send*Packet and syncCurrentPlayItem hooks
 * let subclasses report actions.
 */
package net.minecraft.client.player.controller;

import java.util.Objects;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.PlayerLocal;
import net.minecraft.client.gui.hud.HudIngame;
import net.minecraft.client.render.RenderGlobal;
import net.minecraft.core.InventoryAction;
import net.minecraft.core.block.Block;
import net.minecraft.core.block.BlockLogic;
import net.minecraft.core.block.BlockLogicDoor;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.entity.Entity;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.enums.ArtType;
import net.minecraft.core.enums.EnumBlockSoundEffectType;
import net.minecraft.core.item.Item;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.item.tag.ItemTags;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.ICarrySource;
import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.TilePosc;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class PlayerController {
    @NotNull
    protected final Minecraft mc;

    public boolean cancelLeftClick = false;
    /**
     * Fraction of the current block broken so far, from 0 to just past 1. It is reset to 0 on a
     * break, on stopDestroyBlock, when the target stops being collidable, and when a new target
     * starts.
     */
    protected float destroyProgress;
    /**
     * Value of destroyProgress as of the last tick. render blends from it toward destroyProgress.
     */
    protected float oDestroyProgress;
    /**
     * Counts down the playDigSound calls; the sound plays only when this reaches 0.
     */
    protected int soundDelay;
    /**
     * Set to 5 by every swing and lowered by one each tick. Unforced swings are refused while it
     * is nonzero.
     */
    protected int swingCooldown = 0;
    /**
     * Lowered by continueDestroyBlock and stopDestroyBlock, not by tick.
     */
    protected int destroyDelay; // ticks to wait before next block break
    /**
     * Block currently being mined, or null; isMiningBlock compares against it to notice a change
     * of target.
     */
    @Nullable protected TilePosc mining;


    public PlayerController(@NotNull Minecraft mc) {
        this.mc = mc;
    }

    /**
     * Handles the first click on a block. With repeat set and a breaking animation, it does
     * nothing. Blocks of strength 1 or more are not started here; continueDestroyBlock breaks
     * those in a single call.
     */
    public void startDestroyBlock(@NotNull TilePosc tilepos, @NotNull Side face, double xh, double yh, boolean repeat) {
        final @NotNull World level = Objects.requireNonNull(mc.currentWorld);
        final @NotNull Player thePlayer = Objects.requireNonNull(mc.thePlayer);

        if (thePlayer.getHeldObject() != null) return;

        if (!thePlayer.getGamemode().canInteract()) return;

        final @NotNull Block<?> mineBlock = level.getBlockType(tilepos);

        // Blocks that fail canCollideCheck cannot be mined, so the click is ignored.
        if (!mineBlock.canCollideCheck(level.getBlockData(tilepos), false)) {
            return;
        }

        if (!thePlayer.getGamemode().hasBlockBreakingAnimation()) {
            // The forced swing happens even when the held item's PREVENT_CREATIVE_MINING tag then
            // stops the break.
            swingItem(true);
            final @Nullable ItemStack heldItem = thePlayer.getCurrentEquippedItem();
            if (heldItem != null && heldItem.getItem().hasTag(ItemTags.PREVENT_CREATIVE_MINING)) return;

            destroyBlock(tilepos, face);
            sendStartDigPacket(tilepos, face, xh, yh);
            return;
        }

        float itemMineStrength = mineBlock.getStrength(level, tilepos, face, thePlayer);

        // Example: strength 0.25 starts a dig and marks the block as the mining target; strength
        // 1.0 skips this branch.
        if (itemMineStrength < 1.0f && !repeat) {
            sendStartDigPacket(tilepos, face, xh, yh);
            hitBlock(tilepos, face, xh, yh);
            setMineBlock(tilepos);
        }
    }

    /**
     * Advances mining by one step per call. While destroyDelay is positive, the call only swings,
     * lowers the delay and returns.
     */
    public void continueDestroyBlock(@NotNull TilePosc tilepos, @NotNull Side face, double xh, double yh) {
        final @NotNull World level = Objects.requireNonNull(mc.currentWorld);
        final @NotNull Player thePlayer = Objects.requireNonNull(mc.thePlayer);

        if (!thePlayer.getGamemode().hasBlockBreakingAnimation()) return;
        if (!thePlayer.getGamemode().canInteract()) return;
        if (thePlayer.getHeldObject() != null) return;

        // Unforced, so swingCooldown limits this to one swing per five ticks while the button is
        // held.
        swingItem(false);

        if (destroyDelay > 0) {
            destroyDelay--;
            return;
        }

        final Block<?> mineBlock = level.getBlockType(tilepos);

        // The target was removed or became non-collidable, so progress and the mining target are
        // dropped.
        if (!mineBlock.canCollideCheck(level.getBlockData(tilepos), false)) {
            this.destroyProgress = 0.f;
            this.oDestroyProgress = 0.f;
            setMineBlock(null);
            return;
        }

        syncCurrentPlayItem();

        float itemMineStrength = mineBlock.getStrength(level, tilepos, face, thePlayer);

        // Strength of 1 or more breaks the block in this one call. destroyDelay = 1 makes the next
        // call return early.
        if (itemMineStrength >= 1.f) {
            setMineBlock(tilepos);
            destroyBlock(tilepos, face);
            sendStartDigPacket(tilepos, face, xh, yh);
            destroyProgress = 0.f;
            oDestroyProgress = 0.f;
            soundDelay = 0;
            // wait a tick before mining another block after breaking one
            destroyDelay = 1;
        }
        else {
            // A new target, or the first call on it, sends a start dig and restarts progress from
            // 0.
            if (!isMiningBlock(tilepos)) {
                sendStartDigPacket(tilepos, face, xh, yh);
                final BlockLogic b = level.getBlockLogic(tilepos, BlockLogic.class);
                // doors are not hit when mining starts
                if (!(b instanceof BlockLogicDoor)) {
                    hitBlock(tilepos, face, xh, yh);
                }
                destroyProgress = 0.f;
                oDestroyProgress = 0.f;
                setMineBlock(tilepos);
            }

            Objects.requireNonNull(mc.particleEngine).crack(tilepos, face);
            playDigSound(mineBlock, tilepos);
            // Example: strength 0.3 gives 0.3, 0.6, 0.9, 1.2, so the block breaks on the fourth
            // call. Strength 0.25 needs five calls because 1.0 is not strictly greater than 1.
            destroyProgress += itemMineStrength;

            if (destroyProgress > 1.f) {
                destroyBlock(tilepos, face);
                sendDestroyBlockPacket(tilepos, face, xh, yh);
                setMineBlock(null);

                destroyProgress = 0.f;
                oDestroyProgress = 0.f;
                soundDelay = 0;
                // wait a few ticks before mining another block after breaking one
                // faster mining speed = shorter wait
                int newDestroyDelay;
                // Every test is strict: strength 0.45 gives 3 and exactly 0.3 falls through to 5.
                if (itemMineStrength > .5f) newDestroyDelay = 2;
                else if (itemMineStrength > .4f) newDestroyDelay = 3;
                else if (itemMineStrength > .3f) newDestroyDelay = 4;
                else newDestroyDelay = 5;
                destroyDelay = newDestroyDelay;
            }
        }
    }

    /**
     * Returns whether a swing happened. force ignores the cooldown, and any swing restarts it at
     * 5.
     */
    public boolean swingItem(boolean force) {
        final @NotNull Player player = Objects.requireNonNull(mc.thePlayer);
        if (swingCooldown != 0 && !force) return false;
        player.swingItem();
        swingCooldown = 5;
        return true;
    }

    /**
     * Removes the block on this side and returns true only if setBlockTypeNotify reports the
     * change. The type and data are read beforehand, so onDestroyedByPlayer receives the block as
     * it was. The held item's beforeBlockDestroyed can refuse the break, which returns false.
     */
    public boolean destroyBlock(@NotNull TilePosc tilepos, @NotNull Side face) {

        final @NotNull World level = Objects.requireNonNull(mc.currentWorld);
        final @NotNull Player p = Objects.requireNonNull(mc.thePlayer);

        if (!p.getGamemode().canInteract()) return false;
        if (p.getHeldObject() != null) return false;

        final @NotNull Block<?> block = level.getBlockType(tilepos);
        int data = level.getBlockData(tilepos);

        // The mining target is cleared even if the item then refuses the break.
        setMineBlock(null);
        Item item = null;
        final @Nullable ItemStack itemstack = p.getCurrentEquippedItem();
        if (itemstack != null) {
            if (!itemstack.beforeBlockDestroyed(level, p, block, tilepos, face)) {
                return false;
            }
            item = itemstack.getItem();
        }

        level.playBlockEvent(tilepos, 2001, block.id());
        // onDestroyedByPlayer runs only when the world actually replaced the block with air.
        if (level.setBlockTypeNotify(tilepos, Blocks.AIR)) {
            block.onDestroyedByPlayer(level, tilepos, face, data, p, item);
            return true;
        }
        return false;
    }

    /**
     * Resets progress and the sound counter but keeps the mining target. Resuming on the same
     * block therefore sends no new start dig or hit. A pending destroyDelay still drains by one
     * per call.
     */
    public void stopDestroyBlock() {
        destroyProgress = 0.f;
        oDestroyProgress = 0.f;
        soundDelay = 0;
        if (destroyDelay > 0)
            destroyDelay--;
    }


    /**
     * Reports a hit to the world's onBlockHit and to the block's onAttacked, under the same
     * gamemode and held-object checks.
     */
    protected void hitBlock(@NotNull TilePosc tilepos, @NotNull Side face, double xh, double yh) {
        final @NotNull World level = Objects.requireNonNull(mc.currentWorld);
        final @NotNull Player player = Objects.requireNonNull(mc.thePlayer);

        if (!player.getGamemode().canInteract()) return;
        if (player.getHeldObject() != null) return;

        level.onBlockHit(player, tilepos, face);
        final @NotNull Block<?> block = level.getBlockType(tilepos);
        block.onAttacked(level, tilepos, player, face, xh, yh);
    }

    private boolean isMiningBlock(@NotNull TilePosc tilepos) {
        return tilepos.equals(mining);
    }

    private void setMineBlock(@Nullable TilePosc tilepos) {
        mining = tilepos;
    }

    /**
     * f is the fraction of the tick elapsed. Example: oDestroyProgress 0.4, destroyProgress 0.6, f
     * 0.5 gives 0.5 for both the HUD and RenderGlobal.
     */
    public void render(float f) {
        final @NotNull HudIngame hudIngame = Objects.requireNonNull(mc.hudIngame);
        final @NotNull RenderGlobal renderGlobal = Objects.requireNonNull(mc.renderGlobal);
        if (destroyProgress <= 0.f) {
            hudIngame.destroyProgress = 0.0f;
            renderGlobal.destroyProgress = 0.0f;
        }
        else {
            float lDestroyProgress = oDestroyProgress + ((destroyProgress - oDestroyProgress) * f);
            hudIngame.destroyProgress = lDestroyProgress;
            renderGlobal.destroyProgress = lDestroyProgress;
        }

        mc.ppm.render(f);
    }

    public void tick() {
        if (swingCooldown > 0) {
            swingCooldown--;
        }

        syncCurrentPlayItem();
        // Saving the progress once per tick means render's interpolation covers exactly one tick's
        // change.
        oDestroyProgress = destroyProgress;
        mc.sndManager.tick();
        mc.ppm.tick();
    }

    /**
     * Order of attempts with no held object: a sneaking, empty-handed pick-up from the world, then
     * the block's own interaction, then the item used on the block. With a held object, the block
     * is interacted with unless sneaking, and otherwise the held object is placed.
     */
    public boolean useOrPlaceItemStackOnTile(@NotNull Player player, @NotNull World world, @Nullable ItemStack itemstack, @NotNull TilePosc pos, @NotNull Side side, double xPlaced, double yPlaced) {
        if (!player.getGamemode().canInteract()) return false;

        final @NotNull Block<?> block = world.getBlockType(pos);
        if (player.getHeldObject() == null) {
            if (player.isSneaking() && itemstack == null && ICarrySource.tryPickUpFromWorld(world, player, pos) != null) return true;

            // Sneaking with an item skips the block's interaction so that the item is used
            // directly.
            if ((!player.isSneaking() || itemstack == null) && block.onInteracted(world, pos, player, side, xPlaced, yPlaced)) {
                return true;
            }
            if (itemstack == null) return false;

            return itemstack.useItemOnBlock(player, world, pos, side, xPlaced, yPlaced);
        }

        // Try block interactions before placing the held object.
        if (!player.isSneaking() && block.onInteracted(world, pos, player, side, xPlaced, yPlaced)) return true;

        // The held object is cleared only when tryPlace succeeds.
        if (player.getHeldObject().tryPlace(world, player, pos.x(), pos.y(), pos.z(), side, xPlaced, yPlaced)) {
            player.setHeldObject(null);
            return true;
        }
        return false;
    }

    /**
     * Returns false when useItem returns the same stack object with an unchanged size, meaning
     * nothing happened. Otherwise the result goes into the current slot. Example: the same stack
     * shrinking from 16 to 15 returns true and keeps it in the slot.
     */
    public boolean useItemStackOnNothing(@NotNull Player player, @NotNull World world, @NotNull ItemStack itemstack) {
        if (!player.getGamemode().canInteract()) return false;

        final int prevStackSize = itemstack.stackSize;
        final @Nullable ItemStack newItemStack = itemstack.useItem(world, player);
        if (newItemStack == itemstack && newItemStack.stackSize == prevStackSize) return false;

        player.inventory.setItem(player.inventory.getCurrentSlot(), newItemStack);
        // A null or emptied result clears the slot instead of leaving a zero-size stack.
        if (newItemStack == null || newItemStack.stackSize <= 0)
            player.inventory.setItem(player.inventory.getCurrentSlot(), null);

        return true;
    }

    /**
     * Like useOrPlaceItemStackOnTile without the pick-up or block interaction. It returns false
     * when carrying a held object or holding no item.
     */
    public boolean placeItemStackOnTile(@NotNull Player player, @NotNull World world, @Nullable ItemStack itemstack, @NotNull TilePosc pos, @NotNull Side side, double xPlaced, double yPlaced) {
        if (!player.getGamemode().canInteract()) return false;

        if (player.getHeldObject() == null) {
            if (itemstack == null) return false;

            return itemstack.useItemOnBlock(player, world, pos, side, xPlaced, yPlaced);
        }
        else {
            return false;
        }
    }

    @NotNull
    public Player createPlayer(@NotNull World world) {
        return new PlayerLocal(
                mc, world,
                Objects.requireNonNull(mc.session),
                Objects.requireNonNull(world.dimension).id
        );
    }

    public boolean interact(@NotNull Player player, @NotNull Entity entity) {
        if (!player.getGamemode().canInteract()) return false;

        return player.useCurrentItemOnEntity(entity);
    }

    public void attack(@NotNull Player player, @NotNull Entity entity) {
        if (!player.getGamemode().canInteract()) return;
        player.attackTargetEntityWithCurrentItem(entity);
    }

    @Nullable
    public ItemStack handleInventoryMouseClick(int windowId, @NotNull InventoryAction inventoryAction, int @Nullable[] args, @NotNull Player player) {
        return player.containerMenu.clicked(inventoryAction, args, player);
    }

    public void handleCloseInventory(int windowId, @NotNull Player player) {
        // The menu is notified before the player falls back to their own inventory menu.
        player.containerMenu.onCraftGuiClosed(player);
        player.containerMenu = player.inventoryMenu;
    }

    /**
     * Plays at the block's centre. From 0, it plays and sets 3, then the next three calls count 2,
     * 1, 0, so the sound repeats every fourth call.
     */
    public void playDigSound(@NotNull Block<?> block, @NotNull TilePosc tilepos) {
        if (soundDelay <= 0) {
            Objects.requireNonNull(mc.currentWorld).playBlockSoundEffect(null,
                    tilepos.x() + 0.5f, tilepos.y() + 0.5f, tilepos.z() + 0.5f,
                    block, EnumBlockSoundEffectType.DIG);
            soundDelay = 3;
        }
        else {
            soundDelay--;
        }
    }


    /**
     * Empty here; called before mining strength is read and on every tick.
     */
    protected void syncCurrentPlayItem() { }

    /**
     * No-op hooks that PlayerControllerMP overrides to queue packets.
     */
    public void sendStartDigPacket(@NotNull TilePosc tilePosc, @NotNull Side side, double xh, double yh) { }
    public void sendDestroyBlockPacket(@NotNull TilePosc tilePosc, @NotNull Side side, double xh, double yh) { }

    public void setPaintingType(@NotNull ArtType art) {
        // Sets the art choice directly on the player.
        Objects.requireNonNull(mc.thePlayer).setSelectedArt(art);
    }
}
