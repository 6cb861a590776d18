// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.entity;

import java.util.Random;

import com.mojang.nbt.tags.CompoundTag;

import net.minecraft.core.block.Block;
import net.minecraft.core.util.helper.DamageType;
import net.minecraft.core.world.World;

import org.joml.primitives.AABBd;

public class Entity {
	private static int nextId = 0;

	public int id = nextId++;
	public World world;
	public double x, y, z;
	public double xo, yo, zo;
	public double xd, yd, zd;
	public float xRot, yRot;
	public float bbWidth = 0.6f, bbHeight = 1.8f;
	/** Box around the feet position, kept in step by {@link #setPos} and {@link #getCollisionAABB}. */
	public final AABBd bb = new AABBd();
	public boolean onGround;
	public boolean removed;
	public int remainingFireTicks;
	public int maxFireTicks = 300;
	public boolean fireImmune;
	public final Random random = new Random();
	private boolean sneaking;
	private boolean noPhysics;
	/** Id 0 holds the shared flag bits; subclasses define theirs in {@link #defineSynchedData}. */
	public final SynchedEntityData entityData = new SynchedEntityData();

	public Entity(World world) {
		this.world = world;
		defineSynchedData();
	}

	protected void defineSynchedData() {
		entityData.define(0, (byte) 0, Byte.class);
	}

	public boolean getSharedFlag(int flag) {
		return (entityData.getByte(0) & 1 << flag) != 0;
	}

	public void setSharedFlag(int flag, boolean value) {
		int bits = entityData.getByte(0);
		entityData.set(0, (byte) (value ? bits | 1 << flag : bits & ~(1 << flag)));
	}

	/** Called once when the world spawns the entity naturally. */
	public void spawnInit() {}

	public void addAdditionalSaveData(CompoundTag tag) {}

	public void readAdditionalSaveData(CompoundTag tag) {}

	public void setPos(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
		getCollisionAABB();
	}

	public AABBd getCollisionAABB() {
		double r = bbWidth / 2.0;
		return bb.setMin(x - r, y, z - r).setMax(x + r, y + bbHeight, z + r);
	}

	public void setSize(float width, float height) {
		this.bbWidth = width;
		this.bbHeight = height;
		getCollisionAABB();
	}

	public double distanceToSqr(Entity other) {
		double dx = x - other.x, dy = y - other.y, dz = z - other.z;
		return dx * dx + dy * dy + dz * dz;
	}

	public boolean isSneaking() {
		return sneaking;
	}

	public void setSneaking(boolean sneaking) {
		this.sneaking = sneaking;
	}

	public boolean hasNoPhysics() {
		return noPhysics;
	}

	public void setNoPhysics(boolean noPhysics) {
		this.noPhysics = noPhysics;
	}

	public boolean hurt(Entity attacker, int damage, DamageType type) {
		return false;
	}

	/** Sets the entity alight unless it is immune. */
	public void fireHurt() {
		if (!fireImmune) {
			remainingFireTicks = Math.max(remainingFireTicks, 300);
		}
	}

	/** Standing in lava: hurts and sets the entity alight unless it is immune. */
	public void lavaHurt() {
		if (!fireImmune) {
			hurt(null, 4, DamageType.FIRE);
			remainingFireTicks = maxFireTicks = 600;
		}
	}

	public void fireHurt(Block<?> fireBlock) {
		fireHurt();
	}

	public void remove() {
		removed = true;
	}

	public void tick() {}
}
