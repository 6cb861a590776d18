// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.gui.options.components;

import java.util.ArrayList;
import java.util.List;

public class OptionsCategory extends OptionsComponent {
	public final String titleKey;
	public final List<OptionsComponent> components = new ArrayList<>();

	public OptionsCategory(String titleKey) {
		this.titleKey = titleKey;
	}

	public OptionsCategory withComponent(OptionsComponent component) {
		components.add(component);
		return this;
	}
}
