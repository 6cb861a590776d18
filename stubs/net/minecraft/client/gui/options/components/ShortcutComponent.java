// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.gui.options.components;

import net.minecraft.client.gui.ButtonElement;

/** A row with one button; a click on the enabled button runs the action. */
public class ShortcutComponent extends OptionsComponent {
	protected final ButtonElement button;
	private final Runnable action;

	public ShortcutComponent(String translationKey, Runnable action) {
		this.button = new ButtonElement(translationKey);
		this.action = action;
	}

	public String getTranslationKey() {
		return button.translationKey;
	}

	public boolean isEnabled() {
		return button.enabled;
	}

	@Override
	public void onMouseClick(int mouseButton, int relativeMouseX, int relativeMouseY) {
		if (button.enabled) action.run();
	}
}
