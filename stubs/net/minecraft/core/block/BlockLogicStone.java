// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.block;

import net.minecraft.core.block.material.Material;

/** Natural stone (stone, granite, limestone, basalt). */
public class BlockLogicStone extends BlockLogic {
	public BlockLogicStone(Block<?> block, Material material) {
		super(block, material);
	}
}
