// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.gui.options.data;

import net.minecraft.core.item.ItemStack;

public class OptionsPageDebug extends OptionsPage {
	public OptionsPageDebug(String titleKey, ItemStack icon) {
		super(titleKey, icon);
	}
}
