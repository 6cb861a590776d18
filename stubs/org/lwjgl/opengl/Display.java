// Stand-in for the legacy LWJGL-2-style input library's class; holds only the members this project calls.
package org.lwjgl.opengl;

import net.minecraft.client.render.window.GameWindow;

/** The window the legacy input classes read from. */
public class Display {
	private static GameWindow window;

	public static void setWindow(GameWindow gameWindow) {
		window = gameWindow;
	}

	public static long getHandle() {
		return window == null ? 0L : window.getHandle();
	}

	public static int getHeight() {
		return window == null ? 0 : window.getHeightPixels();
	}
}
