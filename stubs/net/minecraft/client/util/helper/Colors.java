// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.util.helper;

public class Colors {
	public static void loadColors() {}
}
