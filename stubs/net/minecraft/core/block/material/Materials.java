// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.block.material;

public final class Materials {
	public static final Material AIR = new Material(false, false);
	public static final Material WATER = new Material(false, false);
	public static final Material LAVA = new Material(false, false);
	public static final Material ACID = new Material(false, false);
	public static final Material STONE = new Material(true, true);
	public static final Material DIRT = new Material(true, true);
	public static final Material SAND = new Material(true, true);
	public static final Material ICE = new Material(true, true);
	public static final Material METAL = new Material(true, true);
	public static final Material NETHERRACK = new Material(true, true);
	public static final Material WOOD = new Material(true, true);
	public static final Material CACTUS = new Material(true, true);
	public static final Material PISTON = new Material(true, true);
	public static final Material PLANT = new Material(false, false);
	public static final Material DECORATION = new Material(false, false);

	private Materials() {}
}
