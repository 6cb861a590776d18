// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.gui;

import net.minecraft.core.item.ItemStack;

public class ScreenWandMobPicker extends Screen {
	public final String mobId;
	public final ItemStack wand;

	public ScreenWandMobPicker(String mobId, ItemStack wand) {
		this.mobId = mobId;
		this.wand = wand;
	}
}
