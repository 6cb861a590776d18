// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.WeightedRandomLootObject;
import net.minecraft.core.enums.PlacementMode;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.util.helper.DamageType;
import net.minecraft.core.util.helper.Direction;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.World;
import net.minecraft.core.world.pathfinder.Path;

public class Mob extends Entity {
	protected int health = 20;
	public int hurtTime;
	/** When set, placement faces this way instead of the look direction. */
	public Direction rotationLockHorizontal;
	public float moveStrafing, moveForward;
	/** Ground speed per tick at full input. */
	public float speed = 0.1f;
	public float moveSpeed = 0.7f;
	public double jumpHeight = 0.42;
	public List<WeightedRandomLootObject> mobDrops = new ArrayList<>();
	/** Where the mob walks; null for nowhere. */
	public Path pathToEntity;
	public boolean doRandomWalk = true;
	public boolean isJumping;
	public boolean isWalking;
	public String textureNamespace = "minecraft";
	public String textureId = "";

	public Mob(World world) {
		super(world);
	}

	public void onDeath(Entity killer) {}

	public int getHealth() {
		return health;
	}

	public int getMaxHealth() {
		return 20;
	}

	public void setHealthRaw(int health) {
		this.health = health;
	}

	@Override
	public boolean hurt(Entity attacker, int damage, DamageType type) {
		if (removed || health <= 0) {
			return false;
		}
		damageEntity(damage, type);
		hurtTime = 10;
		return true;
	}

	protected void damageEntity(int damage, DamageType type) {
		health -= damage;
		if (health <= 0) {
			dropDeathItems();
			remove();
		}
	}

	/** Drops each of the mob's drops, with its count drawn at random. */
	protected void dropDeathItems() {
		if (world.isClientSide) {
			return;
		}
		for (WeightedRandomLootObject loot : getMobDrops()) {
			ItemStack stack = loot.getItemStack(random);
			if (stack.stackSize > 0) {
				world.entityJoinedWorld(new EntityItem(world, x, y, z, stack));
			}
		}
	}

	protected List<WeightedRandomLootObject> getMobDrops() {
		return mobDrops;
	}

	public void setTextureIdentifier(String namespace, String id) {
		this.textureNamespace = namespace;
		this.textureId = id;
	}

	/** Keeps the last position, then runs the living update. */
	@Override
	public void tick() {
		super.tick();
		onLivingUpdate();
	}

	/** The living update; runs the mob's AI. */
	public void onLivingUpdate() {
		updateAI();
	}

	protected void updateAI() {}

	/** Turns toward the entity, at most maxYaw and maxPitch degrees. */
	public void lookAt(Entity entity, float maxYaw, float maxPitch) {
		double dx = entity.x - x, dz = entity.z - z, dy = entity.y - y;
		float yaw = (float) Math.toDegrees(Math.atan2(-dx, dz));
		float pitch = (float) -Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz)));
		yRot += Math.max(-maxYaw, Math.min(maxYaw, wrapDegrees(yaw - yRot)));
		xRot += Math.max(-maxPitch, Math.min(maxPitch, wrapDegrees(pitch - xRot)));
	}

	private static float wrapDegrees(float degrees) {
		degrees %= 360f;
		return degrees >= 180f ? degrees - 360f : degrees < -180f ? degrees + 360f : degrees;
	}

	public int getMaxSpawnedInChunk() {
		return 4;
	}

	public String getLivingSound() {
		return null;
	}

	protected String getHurtSound() {
		return "random.hurt";
	}

	protected String getDeathSound() {
		return "random.hurt";
	}

	protected float getSoundVolume() {
		return 1.0f;
	}

	/** The horizontal direction the mob looks along, or its lock when set. */
	public Direction getHorizontalPlacementDirection(Side side) {
		return rotationLockHorizontal != null ? rotationLockHorizontal : Direction.fromYaw(yRot);
	}

	/** SIDE: out of the clicked side; FACING: the way the mob looks. */
	public Direction getPlacementDirection(Side side, PlacementMode mode) {
		return mode == PlacementMode.SIDE ? side.direction() : Direction.getLockable(this);
	}

	/** UP for a block that should hang from above: placed under a face or on a side's upper half. */
	public Direction getVerticalPlacementDirection(Side side, double yHit) {
		if (side == Side.BOTTOM || side == Side.TOP) {
			return side == Side.BOTTOM ? Direction.UP : Direction.DOWN;
		}
		return yHit > 0.5 ? Direction.UP : Direction.DOWN;
	}
}
