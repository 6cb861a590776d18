// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.gui.hud.component;

public final class HudComponents {
	public static final HudComponentDynamicTooltip DYNAMIC_TOOLTIP = new HudComponentDynamicTooltip();

	private HudComponents() {}
}
