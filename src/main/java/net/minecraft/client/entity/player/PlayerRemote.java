/*
 * Client-side copy of another player whose movement comes only from targets passed to lerpTo
 * rather than from physics. onLivingUpdate moves the position and rotation a fraction of the way
 * toward those targets each tick. tick then works out velocity from how far the player moved,
 * which drives the walk animation. setEquippedSlot fills the held and armor slots so the player
 * can be drawn with their equipment.
 */
package net.minecraft.client.entity.player;

import com.mojang.nbt.tags.CompoundTag;

import java.util.UUID;

import net.minecraft.core.entity.Entity;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.net.command.TextFormatting;
import net.minecraft.core.util.helper.DamageType;
import net.minecraft.core.util.helper.GetSkinUrlThread;
import net.minecraft.core.util.helper.MathHelper;
import net.minecraft.core.world.World;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PlayerRemote extends Player {

	
    private int lerpSteps;
    private double lerpX;
    private double lerpY;
    private double lerpZ;
    private double lerpYRot;
    private double lerpXRot;
    
    public PlayerRemote(World world, String username, UUID uuid) {
        super(world);
        this.username = username;
        this.uuid = uuid;
        this.footSize = 0.0F;
        this.setNoPhysics(true);
        this.sleepOffY = 0.25F;
        this.viewScale = 10.0;

        new GetSkinUrlThread(this);
    }

    /**
     * Returns true without changing health or any other state here.
     */
    public boolean hurt(Entity attacker, int damage, DamageType type) {
        return true;
    }

    @Override
    public void lerpTo(double x, double y, double z, float yRot, float xRot, int ticks) {
        this.lerpX = x;
        this.lerpY = y;
        this.lerpZ = z;
        this.lerpYRot = yRot;
        this.lerpXRot = xRot;
        // The target is reached after this many onLivingUpdate calls; a new call replaces any
        // target still in progress.
        this.lerpSteps = ticks;
    }
    
    @Override
	public void tick() {
        // Cancels the 0.25 offset set in the constructor, starting from the first tick.
        this.sleepOffY = 0.0F;
    	
    	
		super.tick();
		
		this.walkAnimSpeedO = this.walkAnimSpeed;
        // Velocity is the displacement since the previous tick, because position is set directly
        // rather than simulated.
        this.xd = this.x - this.xo;
        this.yd = this.y - this.yo;
        this.zd = this.z - this.zo;
        // Scaling by 4 saturates at a horizontal move of 0.25 per tick; for example, xd=0.1 and
        // zd=0 give 0.4.
        float walkSpeed = MathHelper.sqrt(this.xd * this.xd + this.zd * this.zd) * 4.0F;
        if (walkSpeed > 1.0F) {
            walkSpeed = 1.0F;
        }

        this.walkAnimSpeed += (walkSpeed - this.walkAnimSpeed) * 0.4F;
        this.walkAnimPos += this.walkAnimSpeed;
	}

    @Override
    public float getShadowHeightOffs() {
        return 0.0F;
    }
    
    @Override
    public void onDeath(Entity entityKilledBy) {
    }

    @Override
    public void onLivingUpdate() {
        super.updateAI();
        if (this.lerpSteps > 0) {
            // Moves 1/lerpSteps of the remaining distance each call, so x=0, lerpX=6 and three
            // steps give 2, 4, then exactly 6.
            double nextX = this.x + (this.lerpX - this.x) / (double)this.lerpSteps;
            double nextY = this.y + (this.lerpY - this.y) / (double)this.lerpSteps;
            double nextZ = this.z + (this.lerpZ - this.z) / (double)this.lerpSteps;
            // Yaw uses normalizeRotation before being split across steps; pitch is interpolated
            // linearly.
            double yRotDelta = MathHelper.normalizeRotation(this.lerpYRot - (double)this.yRot);
            this.yRot = (float)((double)this.yRot + yRotDelta / (double)this.lerpSteps);
            this.xRot = (float)((double)this.xRot + (this.lerpXRot - (double)this.xRot) / (double)this.lerpSteps);
            --this.lerpSteps;
            this.setPos(nextX, nextY, nextZ);
            this.setRot(this.yRot, this.xRot);
        }
        float bob;
        this.cameraVelocityOld = this.cameraVelocity;
        float targetCameraVelocity = MathHelper.sqrt(this.xd * this.xd + this.zd * this.zd);
        // Camera pitch tilts with vertical speed and is zeroed on the ground or at zero health.
        bob = (float)Math.atan(-this.yd * 0.2) * 15.0f;
        if (targetCameraVelocity > 0.1f) {
            targetCameraVelocity = 0.1f;
        }
        if (!this.onGround || this.getHealth() <= 0) {
            targetCameraVelocity = 0.0f;
        }
        if (this.onGround || this.getHealth() <= 0) {
            bob = 0.0f;
        }
        this.cameraVelocity += (targetCameraVelocity - this.cameraVelocity) * 0.4f;
        this.cameraPitch += (bob - this.cameraPitch) * 0.8f;
    }
    
    public void setEquippedSlot(int index, int itemId, int itemDamage, CompoundTag compoundTag) {
        ItemStack stack = null;
        // A negative item id leaves the slot empty.
        if (itemId >= 0) {
            stack = new ItemStack(itemId, 1, itemDamage, compoundTag);
        }

        // Index 0 is the hand, written into the currently selected hotbar slot; indices from 1 map
        // to armor slots 0 upward.
        if (index == 0) {
            this.inventory.mainInventory[this.inventory.getCurrentSlot()] = stack;
        } else {
            this.inventory.armorInventory[index - 1] = stack;
        }

    }

    @Override
    public void animate4() {

    }

    @Override
    public void sendMessage(boolean isStatus, @Nullable TextFormatting.Base color, @NotNull String message) {

    }

    @Override
    public void sendMessageTranslated(boolean isStatus, @Nullable TextFormatting.Base color, @NotNull String key, @NotNull String... args) {

    }
}
