// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.block;

import net.minecraft.core.block.material.Material;

public class BlockLogicButton extends BlockLogic {
	public BlockLogicButton(Block<?> block, Material material) {
		super(block, material);
	}
}
