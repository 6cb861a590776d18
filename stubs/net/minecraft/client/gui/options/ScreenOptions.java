// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.gui.options;

import net.minecraft.client.gui.Screen;

public class ScreenOptions extends Screen {
	public final Screen parent;

	public ScreenOptions(Screen parent) {
		this.parent = parent;
	}
}
