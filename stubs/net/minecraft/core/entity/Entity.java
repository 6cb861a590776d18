// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.entity;

import java.util.Random;

import com.mojang.nbt.tags.CompoundTag;

import net.minecraft.core.block.Block;
import net.minecraft.core.util.helper.DamageType;
import net.minecraft.core.world.World;

import org.joml.primitives.AABBd;
import org.joml.primitives.AABBdc;

public class Entity {
	private static int nextId = 0;

	public int id = nextId++;
	public World world;
	public double x, y, z;
	public double xo, yo, zo;
	public double xd, yd, zd;
	public float xRot, yRot;
	public float bbWidth = 0.5f, bbHeight = 1.75f;
	/** Box around the feet position, kept in step by {@link #setPos} and {@link #getCollisionAABB}. */
	public final AABBd bb = new AABBd();
	public boolean onGround;
	public boolean horizontalCollision;
	public boolean inPortal;
	public int portalID;
	public int portalColor;
	public float timeInPortal, prevTimeInPortal;
	public int timeUntilPortal;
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
		updateBox();
	}

	public void setRot(float yRot, float xRot) {
		this.yRot = yRot;
		this.xRot = xRot;
	}

	/** Moves to the place at once; remote players spread it over the steps. */
	public void lerpTo(double x, double y, double z, float yRot, float xRot, int ticks) {
		setPos(x, y, z);
		setRot(yRot, xRot);
	}

	/** The box around the entity, or null where it has none. */
	public AABBdc getCollisionAABB() {
		return updateBox();
	}

	private AABBd updateBox() {
		double r = bbWidth / 2.0;
		return bb.setMin(x - r, y, z - r).setMax(x + r, y + bbHeight, z + r);
	}

	public float getShadowHeightOffs() {
		return bbHeight / 2.0f;
	}

	public void setSize(float width, float height) {
		this.bbWidth = width;
		this.bbHeight = height;
		updateBox();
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

	/** The same flag as {@link #setNoPhysics}. */
	public void setNoclip(boolean noclip) {
		this.noPhysics = noclip;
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

	/** Keeps the last tick's position in xo/yo/zo. */
	public void tick() {
		xo = x;
		yo = y;
		zo = z;
	}

	/** Adds the push, scaled by power, to the motion. */
	public void fling(double vx, double vy, double vz, float power) {
		xd += vx * power;
		yd += vy * power;
		zd += vz * power;
	}

	/** The entity ridden, or null. */
	public Entity vehicle;

	public void startRiding(Entity vehicle) {
		this.vehicle = vehicle;
	}
}
