// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client;

import net.minecraft.client.render.window.GameWindow;

/** The window size in GUI units: screen coordinates divided by the GUI scale. */
public class ScaledResolution {
	private final GameWindow window;
	public int scale = 1;

	public ScaledResolution(GameWindow window) {
		this.window = window;
	}

	public int getScaledWidthScreenCoords() {
		return this.window.getWidthScreenCoords() / this.scale;
	}

	public int getScaledHeightScreenCoords() {
		return this.window.getHeightScreenCoords() / this.scale;
	}
}
