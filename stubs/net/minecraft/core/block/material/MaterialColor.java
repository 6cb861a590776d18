// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.block.material;

public class MaterialColor {
	public static final MaterialColor NONE = new MaterialColor();

	public static void assignManualEntries() {}
}
