// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.util.helper;

public enum DyeColor {
	WHITE("white"),
	ORANGE("orange"),
	MAGENTA("magenta"),
	LIGHT_BLUE("light_blue"),
	YELLOW("yellow"),
	LIME("lime"),
	PINK("pink"),
	GRAY("gray"),
	SILVER("silver"),
	CYAN("cyan"),
	PURPLE("purple"),
	BLUE("blue"),
	BROWN("brown"),
	GREEN("green"),
	RED("red"),
	BLACK("black");

	public final String colorID;

	DyeColor(String colorID) {
		this.colorID = colorID;
	}
}
