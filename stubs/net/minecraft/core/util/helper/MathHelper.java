// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.util.helper;

public final class MathHelper {
	private MathHelper() {}

	/** The smallest int not below the value: 2.1 gives 3, -0.5 gives 0. */
	public static int ceil(double value) {
		return (int) Math.ceil(value);
	}
}
