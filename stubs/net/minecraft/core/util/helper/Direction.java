// Stand-in for the host game's enum; holds only the members this project calls.
package net.minecraft.core.util.helper;

import net.minecraft.core.entity.Mob;
import net.minecraft.core.world.pos.TilePos;

/**
 * A unit step; ids equal the {@link Side} ids of the same face, and opposite directions differ
 * only in bit 0. North is z-1, west is x-1.
 */
public enum Direction {
	DOWN(0, 0, -1, 0, -1), UP(1, 0, 1, 0, -1), NORTH(2, 0, 0, -1, 0), SOUTH(3, 0, 0, 1, 2), WEST(4, -1, 0, 0, 3), EAST(5, 1, 0, 0, 1),
	NONE(6, 0, 0, 0, -1);

	public static final Direction[] all = {DOWN, UP, NORTH, SOUTH, WEST, EAST};
	/** Horizontal directions in clockwise order seen from above. */
	private static final Direction[] CLOCKWISE = {NORTH, EAST, SOUTH, WEST};

	public final int id;
	private final int dx, dy, dz;
	private final int legacyIndex;

	Direction(int id, int dx, int dy, int dz, int legacyIndex) {
		this.id = id;
		this.dx = dx;
		this.dy = dy;
		this.dz = dz;
		this.legacyIndex = legacyIndex;
	}

	public static Direction fromId(int id) {
		return id >= 0 && id < all.length ? all[id] : NONE;
	}

	/** The way the mob faces: its horizontal lock when set, else from its look angles. */
	public static Direction getLockable(Mob mob) {
		if (mob.rotationLockHorizontal != null) {
			return mob.rotationLockHorizontal;
		}
		if (mob.xRot > 45.0f) {
			return DOWN;
		}
		if (mob.xRot < -45.0f) {
			return UP;
		}
		return fromYaw(mob.yRot);
	}

	/** Yaw 0 looks south (+z), 90 west, 180 north, 270 east. */
	public static Direction fromYaw(double yRot) {
		int quarter = (int) Math.floor(yRot / 90.0 + 0.5) & 3;
		return new Direction[]{SOUTH, WEST, NORTH, EAST}[quarter];
	}

	public Direction opposite() {
		return this == NONE ? NONE : all[id ^ 1];
	}

	public Side side() {
		return Side.fromId(this == NONE ? -1 : id);
	}

	public Axis axis() {
		return dx != 0 ? Axis.X : dz != 0 ? Axis.Z : Axis.Y;
	}

	/** 0 for x, 1 for y, 2 for z. */
	public int componentIndex() {
		return axis().ordinal();
	}

	public boolean isNegative() {
		return dx + dy + dz < 0;
	}

	public int offsetX() {
		return dx;
	}

	public int offsetY() {
		return dy;
	}

	public int offsetZ() {
		return dz;
	}

	public TilePos offsetScaled(TilePos pos, int n) {
		pos.x += dx * n;
		pos.y += dy * n;
		pos.z += dz * n;
		return pos;
	}

	/** Turns by the given quarter turns, each north to west to south to east; vertical ones stay. */
	public Direction rotateY(int quarters) {
		if (legacyIndex < 0) {
			return this;
		}
		return CLOCKWISE[Math.floorMod(legacyIndex - quarters, 4)];
	}

	/** North 0, east 1, south 2, west 3; -1 for the others. */
	public int legacyIndex() {
		return legacyIndex;
	}
}
