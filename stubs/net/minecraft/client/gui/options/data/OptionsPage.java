// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.gui.options.data;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.options.components.OptionsComponent;
import net.minecraft.core.item.ItemStack;

public class OptionsPage {
	public final String titleKey;
	public final ItemStack icon;
	public final List<OptionsComponent> components = new ArrayList<>();

	public OptionsPage(String titleKey, ItemStack icon) {
		this.titleKey = titleKey;
		this.icon = icon;
	}

	public OptionsPage withComponent(OptionsComponent component) {
		components.add(component);
		return this;
	}
}
