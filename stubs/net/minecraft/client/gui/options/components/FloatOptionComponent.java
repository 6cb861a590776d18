// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.gui.options.components;

import net.minecraft.client.option.Option;

public class FloatOptionComponent extends OptionComponent<Float> {
	public final float min;
	public final float max;

	public FloatOptionComponent(Option<Float> option) {
		this(option, 0.0f, 1.0f);
	}

	public FloatOptionComponent(Option<Float> option, float min, float max) {
		super(option);
		this.min = min;
		this.max = max;
	}
}
