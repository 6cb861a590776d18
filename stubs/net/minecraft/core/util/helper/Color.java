// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.util.helper;

/** Packs and unpacks ARGB colours, 8 bits a channel, alpha in the top byte. */
public class Color {
	public int value;

	public static int intToIntARGB(int a, int r, int g, int b) {
		return (a & 255) << 24 | (r & 255) << 16 | (g & 255) << 8 | b & 255;
	}

	public static int floatToIntARGB(float a, float r, float g, float b) {
		return intToIntARGB(Math.round(a * 255f), Math.round(r * 255f), Math.round(g * 255f), Math.round(b * 255f));
	}

	public static int doubleToIntARGB(double a, double r, double g, double b) {
		return floatToIntARGB((float) a, (float) r, (float) g, (float) b);
	}

	public static int alphaFromInt(int argb) {
		return argb >>> 24;
	}

	public static int redFromInt(int argb) {
		return argb >> 16 & 255;
	}

	public static int greenFromInt(int argb) {
		return argb >> 8 & 255;
	}

	public static int blueFromInt(int argb) {
		return argb & 255;
	}
}
