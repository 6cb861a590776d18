/*
 * Implements the player entity that the local user controls on the client. Each tick, updateAI
 * copies PlayerInput into movement. onLivingUpdate then runs hint toasts, portal timing, sprint
 * detection and push-out from solid tiles before handing over to the shared living update. Block
 * and item interactions open GUI screens through mc.displayScreen, and stats and achievements live
 * in mc.statsCounter rather than on the entity. Chat is handled locally: text starting with "/"
 * runs through the world's command manager, and anything else goes straight to the HUD. The input
 * field must be assigned before ticking, since only wantSneak checks it for null.
 */
package net.minecraft.client.entity.player;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.logging.LogUtils;
import com.mojang.nbt.tags.CompoundTag;

import java.util.IllegalFormatException;
import java.util.function.Function;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ScreenLabelEditor;
import net.minecraft.client.gui.ScreenMobPicker;
import net.minecraft.client.gui.ScreenPaintingPicker;
import net.minecraft.client.gui.ScreenSignEditor;
import net.minecraft.client.gui.ScreenWandMobPicker;
import net.minecraft.client.gui.container.ScreenActivator;
import net.minecraft.client.gui.container.ScreenContainer;
import net.minecraft.client.gui.container.ScreenContainerAbstract;
import net.minecraft.client.gui.container.ScreenCrafting;
import net.minecraft.client.gui.container.ScreenDispenser;
import net.minecraft.client.gui.container.ScreenFlagEditor;
import net.minecraft.client.gui.container.ScreenFurnace;
import net.minecraft.client.gui.container.ScreenFurnaceBlast;
import net.minecraft.client.gui.container.ScreenTrommel;
import net.minecraft.client.gui.guidebook.ScreenGuidebook;
import net.minecraft.client.gui.hud.component.HudComponents;
import net.minecraft.client.gui.nbteditor.ScreenNBTEditor;
import net.minecraft.client.gui.toasts.AchievementToast;
import net.minecraft.client.input.PlayerInput;
import net.minecraft.client.net.command.ClientCommandSource;
import net.minecraft.client.option.GameSettings;
import net.minecraft.client.option.enums.ParticlesQuality;
import net.minecraft.client.render.particle.ParticlePickupAnimation;
import net.minecraft.client.render.worldtype.WorldTypeFXDispatcher;
import net.minecraft.core.achievement.Achievement;
import net.minecraft.core.achievement.Achievements;
import net.minecraft.core.achievement.stat.Stat;
import net.minecraft.core.block.BlockLogicPortal;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.block.entity.TileEntityActivator;
import net.minecraft.core.block.entity.TileEntityDispenser;
import net.minecraft.core.block.entity.TileEntityFlag;
import net.minecraft.core.block.entity.TileEntityFurnace;
import net.minecraft.core.block.entity.TileEntityFurnaceBlast;
import net.minecraft.core.block.entity.TileEntityMobSpawner;
import net.minecraft.core.block.entity.TileEntitySign;
import net.minecraft.core.block.entity.TileEntityTrommel;
import net.minecraft.core.data.gamerule.GameRules;
import net.minecraft.core.entity.Entity;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.entity.vehicle.EntityBoat;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.lang.I18n;
import net.minecraft.core.net.ChatEmotes;
import net.minecraft.core.net.command.TextFormatting;
import net.minecraft.core.player.Session;
import net.minecraft.core.player.gamemode.Gamemode;
import net.minecraft.core.player.inventory.container.Container;
import net.minecraft.core.player.inventory.menu.MenuInventory;
import net.minecraft.core.sound.SoundCategory;
import net.minecraft.core.util.helper.Direction;
import net.minecraft.core.util.helper.GetSkinUrlThread;
import net.minecraft.core.util.helper.MathHelper;
import net.minecraft.core.world.Dimension;
import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.TilePos;
import net.minecraft.core.world.pos.TilePosc;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.joml.primitives.AABBdc;
import org.slf4j.Logger;

public class PlayerLocal extends Player {
	private static final Logger LOGGER = LogUtils.getLogger();
    public PlayerInput input;
    protected Minecraft mc;
    /**
     * Double-tap window for sprinting. It is set to 7 on a first fresh forward press and counts
     * down once per tick; a second fresh press while it is still nonzero starts the sprint.
     */
    protected int sprintTimer;

    /**
     * Copies the session's name and uuid and every skin-layer option from GameSettings into
     * playerConfig, then starts a GetSkinUrlThread for this player.
     */
    public PlayerLocal(Minecraft minecraft, World world, Session session, int dimension) {
        super(world);
        mc = minecraft;
        this.dimension = dimension;
        username = session.username;
        uuid = session.uuid;
        playerConfig.setLeftHand(GameSettings.PLAYER_LEFT_HANDED.value);
        playerConfig.setCape(GameSettings.PLAYER_CAPE.value);
        playerConfig.setHat(GameSettings.PLAYER_HAT.value);
        playerConfig.setJacket(GameSettings.PLAYER_JACKET.value);
        playerConfig.setSleeveLeft(GameSettings.PLAYER_SLEEVE_LEFT.value);
        playerConfig.setSleeveRight(GameSettings.PLAYER_SLEEVE_RIGHT.value);
        playerConfig.setPantLeft(GameSettings.PLAYER_PANT_LEFT.value);
        playerConfig.setPantRight(GameSettings.PLAYER_PANT_RIGHT.value);
        playerConfig.setDevModelEnabled(GameSettings.PLAYER_DEV_MODEL.value);
        playerConfig.setHurtSound(GameSettings.PLAYER_HURT_SOUND.value);
        new GetSkinUrlThread(this);
        LOGGER.info("logged in with session name: {}", username);
    }

    /**
     * Averages the speed ratio with 1, then cuts the result by 20% while an object is held.
     * Example: speed at 1.3 × baseSpeed gives (1.3 + 1) / 2 = 1.15, and holding something makes it
     * 1.15 × 0.8 = 0.92.
     */
    public float getFovModifier() {
        float f = 1.0F;
        f *= ((this.speed / this.baseSpeed) + 1.0F) / 2.0F;
        f *= this.heldObject == null ? 1.0F : 0.8F;
        return f;
    }

    @Override
    public @Nullable AABBdc getCollisionAABB() {
        // While hasNoPhysics is true there is no collision box at all, so the player passes
        // through everything.
        if (hasNoPhysics()) {
            return null;
        }
        return super.getCollisionAABB();
    }

    @Override
    public void updateAI() {
        super.updateAI();

        // Movement comes from PlayerInput and overwrites whatever super.updateAI left in these
        // fields.
        this.moveStrafing = this.input.moveStrafe;
        this.moveForward = this.input.moveForward;
        isJumping = this.input.jump;
    }

    @Override
	public void setGamemode(@NotNull Gamemode gamemode) {
		this.gamemode = gamemode;
		// Builds the gamemode's own inventory menu. If the open container was the old inventory
		// menu, it is swapped too, so an open inventory never keeps the stale menu. Leaving a
		// flying gamemode forces noclip off.
		MenuInventory newContainer = gamemode.getInventoryMenu(inventory);
		if (containerMenu == inventoryMenu) containerMenu = newContainer;
		inventoryMenu = newContainer;
		if (!gamemode.hasPlayerFlight()) setNoclip(false);
		fireImmune = gamemode.hasFireImmunity();
	}

    @Override
    public void onLivingUpdate() {
        if (sprintTimer > 0) {
            --sprintTimer;
        }

        // Fresh toast objects are built every tick only to compare against the displayed ones. A
        // hint is re-added whenever its achievement is still locked and no equal toast is showing.
        AchievementToast invToast = new AchievementToast(Achievements.OPEN_INVENTORY, true);
        AchievementToast guideToast = new AchievementToast(Achievements.OPEN_GUIDEBOOK, true);
        if (!mc.statsCounter.isUnlocked(Achievements.OPEN_INVENTORY) && !mc.guiToasts.isDisplayingToast(invToast)) {
            mc.guiToasts.addToast(invToast);
        }

        if (!mc.statsCounter.isUnlocked(Achievements.OPEN_GUIDEBOOK) && !mc.guiToasts.isDisplayingToast(guideToast)) {
            mc.guiToasts.addToast(guideToast);
        }

        prevTimeInPortal = timeInPortal;
        // Inside a portal, timeInPortal rises by 0.0125 per tick, so it takes 80 ticks to reach
        // 1.0 unless the gamemode travels instantly. Outside, it falls by 0.05 per tick (20 ticks
        // from full) and is clamped at 0. Container screens are closed on entry.
        if (inPortal && !hasNoPhysics()) {
            if (mc.currentScreen instanceof ScreenContainerAbstract) {
                mc.displayScreen(null);
            }

            // The trigger sound plays only on the first tick, when the counter is still exactly
            // zero.
            if (timeInPortal == 0.0f) {
                mc.sndManager.playSound("portal.trigger", SoundCategory.WORLD_SOUNDS, 1.0f, random.nextFloat() * 0.4f + 0.8f);
            }

            timeInPortal += 0.0125f;
            if (timeInPortal >= 1.0f || getGamemode().hasInstantPortalTravel()) {
                timeInPortal = 1.0f;
                // Travel happens only when the world is not client-side. timeUntilPortal is set to
                // 10 and counted down below. If the player is already in the portal's target
                // dimension, dimension id 0 is used instead, so the same portal leads back.
                if (!world.isClientSide) {
                    timeUntilPortal = 10;
                    mc.sndManager.playSound("portal.travel", SoundCategory.WORLD_SOUNDS, 1.0f, random.nextFloat() * 0.4f + 0.8f);
                    Dimension targetDim = ((BlockLogicPortal)Blocks.blocksList[portalID].getLogic()).targetDimension;
                    if (this.dimension == targetDim.id) {
                        mc.usePortal(0, portalColor);
                    } else {
                        mc.usePortal(targetDim.id, portalColor);
                    }
                }
            }

            // Cleared every tick, so the counter keeps rising only if inPortal is set true again
            // before the next tick.
            inPortal = false;
        } else {
            if (timeInPortal > 0.0f) {
                timeInPortal -= 0.05f;
            }

            if (timeInPortal < 0.0f) {
                timeInPortal = 0.0f;
            }
        }

        if (timeUntilPortal > 0) {
            --timeUntilPortal;
        }

        // wasForwardHeld records whether forward was held past 0.8 before input.tick refreshes it.
        // Comparing old and new values detects a fresh press rather than a held key.
        float sprintThreshold = 0.8F;
        boolean wasForwardHeld = this.input.moveForward >= sprintThreshold;
        this.input.tick(this);
        // Four probes at the corners, ±0.35 × bbWidth from the centre and half a block above the
        // feet. Each call overwrites xd/zd, so the last corner that pushes decides the motion.
        this.checkAndPushInTile(this.x - (double)this.bbWidth * 0.35, this.bb.minY + 0.5, this.z + (double)this.bbWidth * 0.35);
        this.checkAndPushInTile(this.x - (double)this.bbWidth * 0.35, this.bb.minY + 0.5, this.z - (double)this.bbWidth * 0.35);
        this.checkAndPushInTile(this.x + (double)this.bbWidth * 0.35, this.bb.minY + 0.5, this.z - (double)this.bbWidth * 0.35);
        this.checkAndPushInTile(this.x + (double)this.bbWidth * 0.35, this.bb.minY + 0.5, this.z + (double)this.bbWidth * 0.35);
        boolean canSprint = world.getGameRuleValue(GameRules.ALLOW_SPRINTING) && !this.hasNoPhysics();
        // Example: a fresh press at tick 0 sets the timer to 7. If forward is released and pressed
        // again at tick 4, the timer reads 3, which is nonzero, so sprinting starts and the timer
        // resets.
        if (this.onGround && !wasForwardHeld && this.input.moveForward >= sprintThreshold && !this.isSprinting() && canSprint) {
            if (this.sprintTimer == 0) {
                this.sprintTimer = 7;
            } else {
                this.setSprinting(true);
                this.sprintTimer = 0;
            }
        }

        // Holding the sprint key starts sprinting directly, with no double-tap, as long as the
        // player is on the ground.
        if (this.onGround && canSprint && GameSettings.KEY_SPRINT.isPressed()) {
            this.setSprinting(true);
        }

        // A sprint ends when forward input drops below 0.8, on a horizontal collision, or when
        // sprinting stops being allowed (gamerule off or no physics).
        if (this.isSprinting() && (this.input.moveForward < sprintThreshold || this.horizontalCollision || !canSprint)) {
            this.setSprinting(false);
        }

        // Runs after input, portal and sprint state are settled, so the shared movement step sees
        // this tick's values. The world type's player effects run last.
        super.onLivingUpdate();
        WorldTypeFXDispatcher.getInstance().getDispatch(world.getWorldType()).playerAnimationTick(world, this);
    }

    @Override
    public void wakeUpPlayer(boolean resetTimer, boolean updateSleepers) {
        super.wakeUpPlayer(resetTimer, updateSleepers);
        // Closes whatever screen is open once the superclass has woken the player.
        mc.displayScreen(null);
    }

    @Override
	public void addAdditionalSaveData(@NotNull CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        // Score is the only extra value kept; readAdditionalSaveData reads it back under the same
        // "Score" key.
        tag.putInt("Score", score);
    }

    @Override
	public void readAdditionalSaveData(@NotNull CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        score = tag.getInteger("Score");
    }

    @Override
    public void closeScreen() {
        super.closeScreen();
        mc.displayScreen(null);
    }

    @Override
    public void displaySignEditorScreen(TileEntitySign tileEntity) {
        mc.displayScreen(new ScreenSignEditor(tileEntity));
    }

    @Override
    public void displayFlagEditorScreen(TileEntityFlag tileEntity) {
        mc.displayScreen(new ScreenFlagEditor(this, tileEntity));
    }

    @Override
    public void displayContainerScreen(Container container) {
        mc.displayScreen(new ScreenContainer(inventory, container));
    }

    @Override
    public void displayChestScreen(Container container, double x, double y, double z) {
        // The chest coordinates are ignored, and the generic container screen is used.
        displayContainerScreen(container);
    }

	@Override
	public void displayNBTEditor(@Nullable CompoundTag tag, @Nullable Function<@NotNull CompoundTag, Void> exitAction) {
		mc.displayScreen(new ScreenNBTEditor("NBT Viewer", tag, exitAction));
	}

    @Override
    public void displayWorkbenchScreen(@NotNull TilePosc tilePos) {
        mc.displayScreen(new ScreenCrafting(inventory, world, tilePos));
    }

    @Override
	public void displayLabelEditorScreen(ItemStack itemStack, int slot) {
		mc.displayScreen(new ScreenLabelEditor(itemStack, slot));
	}

    @Override
    public void displayPaintingPickerScreen() {
        mc.displayScreen(new ScreenPaintingPicker(this));
    }

    @Override
    public void displayMobPickerScreen(@NotNull TilePosc tilePos) {
        // Requires a TileEntityMobSpawner at tilePos, because the cast throws on any other tile
        // entity. The spawner's current mob id preselects the picker.
        String currentMobId = ((TileEntityMobSpawner)this.world.getTileEntity(tilePos)).getMobId();
        mc.displayScreen(new ScreenMobPicker(currentMobId, tilePos));
    }

    @Override
    public void displayWandMobPickerScreen(ItemStack itemStack) {
        // The wand's current mob comes from the "monster" string in the item's data, and defaults
        // to "Pig" when it is absent.
        String currentMobId = itemStack.getData().getStringOrDefault("monster", "Pig");
        mc.displayScreen(new ScreenWandMobPicker(currentMobId, itemStack));
    }

    @Override
    public void displayFurnaceScreen(TileEntityFurnace tileEntity) {
        mc.displayScreen(new ScreenFurnace(inventory, tileEntity));
    }

    @Override
    public void displayBlastFurnaceScreen(TileEntityFurnaceBlast tileEntity) {
        mc.displayScreen(new ScreenFurnaceBlast(inventory, tileEntity));
    }

    @Override
    public void displayTrommelScreen(TileEntityTrommel tileEntity) {
        mc.displayScreen(new ScreenTrommel(inventory, tileEntity));
    }

    @Override
    public void displayDispenserScreen(TileEntityDispenser tileEntity) {
        mc.displayScreen(new ScreenDispenser(inventory, tileEntity));
    }

    @Override
    public void displayActivatorScreen(TileEntityActivator tileEntity) {
        mc.displayScreen(new ScreenActivator(inventory, tileEntity));
    }

    @Override
    public void displayGuidebookScreen() {
        // Hands the currently open screen to the guidebook screen.
        mc.displayScreen(new ScreenGuidebook(mc.currentScreen));
    }

    @Override
    public void onItemPickup(Entity entity, ItemStack item) {
        // The pickup stat is counted even when particles are off; the early return skips only the
        // animation.
        addStat(item.getItem().getStat("stat_picked_up"), 1);
        if (GameSettings.PARTICLES_QUALITY.value == ParticlesQuality.NONE) return;
        mc.particleEngine.add(new ParticlePickupAnimation(mc.currentWorld, entity, this, -0.5F));
    }

    public int getPlayerProtectionAmount() {
        return inventory.getTotalArmorPoints();
    }

    /**
     * Every message is added to the send history first. For commands, the leading slash is
     * stripped and the rest runs locally with a ClientCommandSource, and a syntax error is shown
     * in red to mc.thePlayer. Plain text is shown only in the local HUD as "<name> message", with
     * emotes processed.
     */
    public void sendChatMessage(String message) {
        addToSendHistory(message);
        if (message.startsWith("/")) {
            String command = message.substring(1);
            ClientCommandSource clientCommandSource = new ClientCommandSource(mc);
            try {
                world.getCommandManager().execute(command, clientCommandSource);
            } catch (CommandSyntaxException e) {
                mc.thePlayer.sendMessage(TextFormatting.RED + e.getMessage());
            }
        } else {
            mc.hudIngame.addChatMessage("<" + this.getDisplayName() + TextFormatting.RESET + "> " + TextFormatting.WHITE + ChatEmotes.process(message));
        }
    }

    /**
     * Null or empty text is ignored. Earlier copies of the message are removed, with i--
     * compensating for the shift, so a repeated message moves to the end. The list is capped at
     * 100 by dropping the oldest entry.
     */
    public void addToSendHistory(String msg) {
        if (msg == null || msg.isEmpty()) return;
        for (int i = 0; i < messageHistory.size(); ++i) {
            if (messageHistory.get(i).equals(msg)) {
                messageHistory.remove(i--);
            }
        }
        messageHistory.add(msg);
        if (messageHistory.size() > 100) {
            messageHistory.remove(0);
        }
    }

    @Override
    public boolean wantSneak() {
        // The null check lets this be called before input is assigned. Sleeping always suppresses
        // sneaking.
        return input != null && input.sneak && !sleeping;
    }

    /**
     * healthDrop is the drop in health. Example: at 20, setHealth(14) gives healthDrop = 6, which
     * is applied through damageEntity with a 10-tick hurt animation and a full heart flash. At 14,
     * setHealth(20) gives healthDrop = -6, which sets health directly with a half-length flash.
     * healthDrop = 0 sets it with no flash.
     */
    public void setHealth(int newHealth) {
        int healthDrop = getHealth() - newHealth;
        if (healthDrop <= 0) {
            setHealthRaw(newHealth);
            if (healthDrop < 0) {
                heartsFlashTime = heartsHalvesLife / 2;
            }
        } else {
            lastDamage = healthDrop;
            prevHealth = getHealth();
            heartsFlashTime = heartsHalvesLife;
            damageEntity(healthDrop, null);
            maxHurtTime = 10;
            hurtTime = maxHurtTime;
        }
    }

    @Override
    public void respawnPlayer() {
        // Respawning is delegated entirely to mc.respawn.
        mc.respawn(false, 0);
    }

    @Override
    public void animate4() {
    }

    @Override
    public void revokeAchievement(Stat stat) {
        // Only achievements are removed; null and other stats are ignored.
        if (stat != null && stat.isAchievement()) {
            mc.statsCounter.remove(stat);
        }
    }

    /**
     * A positive amount for an achievement is recorded only if it has no parent or the parent is
     * unlocked. Otherwise the whole add is dropped. The toast appears only on the first unlock.
     * Other stats and non-positive amounts go straight to the counter.
     */
    @Override
    public void addStat(@Nullable Stat stat, int amount) {
        if (stat == null) {
            return;
        }

        if (amount > 0 && stat.isAchievement()) {
            Achievement achievement = (Achievement) stat;
            if (achievement.parent == null || mc.statsCounter.isUnlocked(achievement.parent)) {
                if (!mc.statsCounter.isUnlocked(achievement)) {
                    mc.guiToasts.addToast(new AchievementToast(achievement, false));
                }
                this.mc.statsCounter.add(stat, amount);
            }
        } else {
            this.mc.statsCounter.add(stat, amount);
        }
    }

    @Override
    public int getStat(@Nullable Stat stat) {
        // Reads from the same mc.statsCounter that addStat and revokeAchievement modify.
        return mc.statsCounter.readStat(stat);
    }

    @Override
    protected boolean checkAndPushInTile(double x, double y, double z) {
        if (hasNoPhysics()) {
            return false;
        }
        boolean isShort = isDwarf || isSneaking();
        int blockX = MathHelper.floor(x);
        int blockY = MathHelper.floor(y);
        int blockZ = MathHelper.floor(z);
        double dX = x - (double) blockX;
        double dZ = z - (double) blockZ;
        // query2 receives each neighbour lookup, which leaves query1 at the probe tile for all the
        // checks.
        TilePos query1 = new TilePos();
        TilePos query2 = new TilePos();
        query1.set(blockX, blockY, blockZ);
        if (doesBlockPushOut(query1) || doesBlockPushOut(query1.up(query2)) && !isShort) {
            // A side counts only if its tile at the same level is free and, for a full-height
            // player, the tile one level up is free too.
            boolean flagWest = !doesBlockPushOut(query1.add(-1, 0, 0, query2)) && (isShort || !doesBlockPushOut(query1.add(-1, 1, 0, query2)));
            boolean flagEast = !doesBlockPushOut(query1.add(1, 0, 0, query2)) && (isShort || !doesBlockPushOut(query1.add(1, 1, 0, query2)));
            boolean flagNorth = !doesBlockPushOut(query1.add(0, 0, -1, query2)) && (isShort || !doesBlockPushOut(query1.add(0, 1, -1, query2)));
            boolean flagSouth = !doesBlockPushOut(query1.add(0, 0, 1, query2)) && (isShort || !doesBlockPushOut(query1.add(0, 1, 1, query2)));
            // The nearest free face wins. dX is the distance to the west face and 1 - dX the
            // distance to the east face, and likewise for Z. Example: dX = 0.3 and dZ = 0.9 with
            // all sides free give 0.3, 0.7, 0.9 and 0.1, so the push goes south.
            Direction pushDirection = Direction.NONE;
            double minLength = Double.MAX_VALUE;
            if (flagWest && dX < minLength) {
                minLength = dX;
                pushDirection = Direction.WEST;
            }
            if (flagEast && 1.0D - dX < minLength) {
                minLength = 1.0D - dX;
                pushDirection = Direction.EAST;
            }
            if (flagNorth && dZ < minLength) {
                minLength = dZ;
                pushDirection = Direction.NORTH;
            }
            if (flagSouth && 1.0D - dZ < minLength) {
                // minLength is not updated here because this is the last comparison.
                pushDirection = Direction.SOUTH;
            }
            // Sets horizontal motion to 0.1 along the chosen direction's offsets, replacing any
            // existing xd/zd.
            float pushStrength = 0.1F;
            this.xd = (float) pushDirection.offsetX() * pushStrength;
            this.zd = (float) pushDirection.offsetZ() * pushStrength;
            return true;
        }
        return false;
    }

    public void syncPlacementMode() {
        // Copies the current GameSettings placement mode, so it must be called again after that
        // setting changes.
        placementModeOverride = GameSettings.PLACEMENT_MODE.value;
    }

    @Override
    public void sendMessage(boolean isStatus, @Nullable TextFormatting.Base format, @NotNull String message) {
        // Status messages go to the dynamic tooltip instead of chat, with the optional format
        // prefixed either way.
        if (format != null) {
            message = format.toString() + message;
        }
        if (!isStatus) mc.hudIngame.addChatMessage(message);
        else HudComponents.DYNAMIC_TOOLTIP.setString(message);
    }

    @Override
    public void sendMessageTranslated(boolean isStatus, @Nullable TextFormatting.Base format, @NotNull String key, @NotNull String... args) {
        // A key with no translation shows nothing. A format string that does not fit the arguments
        // is logged and the message is dropped.
        String fmt = I18n.getInstance().translateKey(key);
        if (fmt == null) return;
		String message;
		try {
			message = String.format(fmt, (Object[]) args);
		} catch (IllegalFormatException e) {
			LOGGER.error("Failed to translate message with key '{}': ", key, e);
			return;
		}
		if (format != null) {
            message = format.toString() + message;
        }
        if (!isStatus) mc.hudIngame.addChatMessage(message);
        else HudComponents.DYNAMIC_TOOLTIP.setString(message);
    }

    @Override
    public boolean lerpVehicleMotion() {
    	// Always returns false.
    	return false;
    }
    
	@Override
	public void handleSpecialVehicleControl() {
		// Boat steering receives the negated forward and strafe input.
		if (vehicle instanceof EntityBoat) {
	    	((EntityBoat)vehicle).controlBoat(-input.moveForward, -input.moveStrafe);
		}
	}
}
