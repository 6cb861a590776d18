// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.block.material;

public final class Materials {
	public static final Material WATER = new Material();
	public static final Material LAVA = new Material();

	private Materials() {}
}
