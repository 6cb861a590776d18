// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.gui;

public class ScreenFontTest extends Screen {
	public final Screen parent;

	public ScreenFontTest(Screen parent) {
		this.parent = parent;
	}
}
