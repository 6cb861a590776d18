// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.option.enums;

public enum RenderScale {
	X0_5(0.5, true),
	X1(1.0, false),
	X2(2.0, true);

	public final double scale;
	public final boolean useLinearFiltering;

	RenderScale(double scale, boolean useLinearFiltering) {
		this.scale = scale;
		this.useLinearFiltering = useLinearFiltering;
	}
}
