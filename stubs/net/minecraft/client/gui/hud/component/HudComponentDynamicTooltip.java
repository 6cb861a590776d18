// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.gui.hud.component;

/** The status line above the hotbar. */
public class HudComponentDynamicTooltip {
	public String string;

	public void setString(String string) {
		this.string = string;
	}
}
