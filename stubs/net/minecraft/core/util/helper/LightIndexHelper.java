// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.util.helper;

/** Packs sky light (high nibble) and block light (low nibble), each 0-15, into one byte. */
public class LightIndexHelper {
	public static byte lightIndex2i(int sky, int block) {
		return (byte) ((sky & 15) << 4 | block & 15);
	}

	public static byte lightIndex2f(float sky, float block) {
		return lightIndex2i(Math.round(sky * 15f), Math.round(block * 15f));
	}
}
