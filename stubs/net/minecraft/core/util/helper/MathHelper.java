// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.util.helper;

public final class MathHelper {
	private MathHelper() {}

	/** The value limited to [min, max]. */
	public static float clamp(float value, float min, float max) {
		return value < min ? min : Math.min(value, max);
	}
}
