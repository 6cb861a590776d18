// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.gui.options.components;

import net.minecraft.client.gui.options.ScreenOptions;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** One row of an options page. */
public abstract class OptionsComponent {
	public void render(@NotNull ScreenOptions screenOptions, int x, int y, int width, int relativeMouseX, int relativeMouseY) {
	}

	public int getHeight() {
		return 20;
	}

	public @Nullable String getTooltipTranslationKey() {
		return null;
	}

	/** A click on the row; the host calls it with the mouse relative to the row. */
	public void onMouseClick(int mouseButton, int relativeMouseX, int relativeMouseY) {
	}
}
