// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.block;

import net.minecraft.core.block.material.Material;

/** A block one can see through: it never renders as a solid cube. */
public class BlockLogicTransparent extends BlockLogic {
	public BlockLogicTransparent(Block<?> block, Material material) {
		super(block, material);
	}

	@Override
	public boolean isSolidRender() {
		return false;
	}
}
