// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.render.colorizer;

/** A named biome tint; its colormaps lie under {@code colormap/<name>/}. */
public class Colorizer {
	public final String name;

	public Colorizer(String name) {
		this.name = name;
	}
}
