// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.gui.options.components;

import net.minecraft.client.option.Option;

public class ToggleableOptionComponent<T> extends OptionComponent<T> {
	public boolean applyOnRelease;

	public ToggleableOptionComponent(Option<T> option) {
		super(option);
	}

	public ToggleableOptionComponent<T> applyOnRelease() {
		this.applyOnRelease = true;
		return this;
	}
}
