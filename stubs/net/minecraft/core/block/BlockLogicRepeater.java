// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.block;

import net.minecraft.core.block.material.Material;
import net.minecraft.core.util.helper.Side;

public class BlockLogicRepeater extends BlockLogic {
	private static final Side[] FACING = {Side.NORTH, Side.EAST, Side.SOUTH, Side.WEST};

	public BlockLogicRepeater(Block<?> block, Material material) {
		super(block, material);
	}

	/** The horizontal side the low two data bits name: 0 north, 1 east, 2 south, 3 west. */
	public static Side getSideFromMeta(int meta) {
		return FACING[meta & 3];
	}
}
