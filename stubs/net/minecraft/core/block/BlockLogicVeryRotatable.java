// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.block;

import net.minecraft.core.block.material.Material;
import net.minecraft.core.util.helper.Direction;

/** A block that can face any of the six directions, stored in the low three bits of its data. */
public class BlockLogicVeryRotatable extends BlockLogic {
	public BlockLogicVeryRotatable(Block<?> block, Material material) {
		super(block, material);
	}

	/** Data 0..5 is the direction of the same id; 6 and 7 face nowhere. */
	public static Direction metaToDirection(int meta) {
		return Direction.fromId(meta & 7);
	}
}
