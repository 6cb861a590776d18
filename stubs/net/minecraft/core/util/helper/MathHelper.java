// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.util.helper;

import org.joml.primitives.AABBd;

public final class MathHelper {
	private MathHelper() {}

	public static int floor(double value) {
		int i = (int) value;
		return value < i ? i - 1 : i;
	}

	public static float sqrt(double value) {
		return (float) Math.sqrt(value);
	}

	/** The angle wrapped into [-180, 180). */
	public static double normalizeRotation(double angle) {
		angle %= 360.0;
		if (angle >= 180.0) {
			angle -= 360.0;
		}
		if (angle < -180.0) {
			angle += 360.0;
		}
		return angle;
	}

	/** The value limited to [min, max]. */
	public static float clamp(float value, float min, float max) {
		return value < min ? min : Math.min(value, max);
	}

	public static float sin(float radians) {
		return (float) Math.sin(radians);
	}

	public static float cos(float radians) {
		return (float) Math.cos(radians);
	}

	/** Writes src grown by dx, dy, dz on each side into dest (which may be src). */
	public static AABBd aabbGrow(AABBd src, double dx, double dy, double dz, AABBd dest) {
		return dest.setMin(src.minX - dx, src.minY - dy, src.minZ - dz).setMax(src.maxX + dx, src.maxY + dy, src.maxZ + dz);
	}

	/** The smallest int not below the value: 2.1 gives 3, -0.5 gives 0. */
	public static int ceil(double value) {
		return (int) Math.ceil(value);
	}
}
