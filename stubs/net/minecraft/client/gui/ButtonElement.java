// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.gui;

public class ButtonElement {
	public final String translationKey;
	public boolean enabled = true;

	public ButtonElement(String translationKey) {
		this.translationKey = translationKey;
	}
}
