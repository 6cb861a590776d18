// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.gui.options.components;

import net.minecraft.client.option.Option;

public class BooleanOptionComponent extends OptionComponent<Boolean> {
	public BooleanOptionComponent(Option<Boolean> option) {
		super(option);
	}
}
