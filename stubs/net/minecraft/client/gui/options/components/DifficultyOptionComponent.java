// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.gui.options.components;

import net.minecraft.client.option.Option;
import net.minecraft.core.enums.Difficulty;

public class DifficultyOptionComponent extends OptionComponent<Difficulty> {
	public DifficultyOptionComponent(Option<Difficulty> option) {
		super(option);
	}
}
