// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.util.helper;

public final class NBTFormatHelper {
	private NBTFormatHelper() {}

	/** The data text, one top-level entry a line. */
	public static String formatNbtTooltip(String nbt) {
		return nbt.replace(", ", "\n");
	}
}
