// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.util.helper;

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
}
