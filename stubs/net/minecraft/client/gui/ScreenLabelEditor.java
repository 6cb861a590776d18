// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.gui;

import net.minecraft.core.item.ItemStack;

public class ScreenLabelEditor extends Screen {
	public final ItemStack stack;
	public final int slot;

	public ScreenLabelEditor(ItemStack stack, int slot) {
		this.stack = stack;
		this.slot = slot;
	}
}
