// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.gui;

public class ScreenTextureViewer extends Screen {
	public final Screen parent;

	public ScreenTextureViewer(Screen parent) {
		this.parent = parent;
	}
}
