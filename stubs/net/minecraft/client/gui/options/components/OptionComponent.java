// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.gui.options.components;

import net.minecraft.client.option.Option;

/** A row that edits one option. */
public abstract class OptionComponent<T> extends OptionsComponent {
	public final Option<T> option;

	protected OptionComponent(Option<T> option) {
		this.option = option;
	}
}
