// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.gui.guidebook;

import net.minecraft.client.gui.Screen;

public class ScreenGuidebook extends Screen {
	public final Screen parent;

	public ScreenGuidebook(Screen parent) {
		this.parent = parent;
	}
}
