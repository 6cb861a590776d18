// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.gui.options.components;

import net.minecraft.client.option.KeyBinding;

public class KeyBindingComponent extends OptionsComponent {
	public final KeyBinding keyBinding;

	public KeyBindingComponent(KeyBinding keyBinding) {
		this.keyBinding = keyBinding;
	}
}
