// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.gui.popup;

import java.util.List;

import net.minecraft.client.gui.Screen;

public class PopupScreen extends Screen {
	public final Screen parent;
	public final int width;
	/** The message boxes' texts and the button groups' translation keys, in the order added. */
	public final List<String> contents;

	public PopupScreen(Screen parent, int width, List<String> contents) {
		this.parent = parent;
		this.width = width;
		this.contents = contents;
	}
}
