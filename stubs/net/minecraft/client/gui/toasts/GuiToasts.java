// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.gui.toasts;

import java.util.ArrayList;
import java.util.List;

/** The toasts on screen. */
public class GuiToasts {
	public final List<Toast> toasts = new ArrayList<>();

	public boolean isDisplayingToast(Toast toast) {
		return toasts.contains(toast);
	}

	public void addToast(Toast toast) {
		toasts.add(toast);
	}
}
