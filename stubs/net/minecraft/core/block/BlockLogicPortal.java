// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.block;

import net.minecraft.core.block.material.Material;
import net.minecraft.core.world.Dimension;

/** A portal tile leading to its target dimension. */
public class BlockLogicPortal extends BlockLogic {
	public Dimension targetDimension;

	public BlockLogicPortal(Block<?> block, Material material, Dimension targetDimension) {
		super(block, material);
		this.targetDimension = targetDimension;
	}

	@Override
	public boolean isCubeShaped() {
		return false;
	}

	@Override
	public boolean isCollidable() {
		return false;
	}
}
