// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.block;

public final class Blocks {
	public static final Block PUMPKIN_REDSTONE = new Block(95);

	private Blocks() {}
}
