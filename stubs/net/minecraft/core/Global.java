// Stand-in for the host game's global settings; holds only the members this project calls.
package net.minecraft.core;

public final class Global {
	public static final boolean DEBUG_MODE = false;
	public static final String VERSION = "7.3";
	public static boolean isServer = false;
	public static MinecraftAccessor accessor;

	private Global() {}
}
