// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.render.block.model;

import net.minecraft.core.block.Block;
import net.minecraft.core.block.BlockLogic;

/** Drawn as a cube with the still texture on every side (the flowing one is not used here). */
public class BlockModelFluid<T extends BlockLogic> extends BlockModelStandard<T> {
	public BlockModelFluid(Block<T> block, String still, String flowing) {
		super(block);
		setAllTextures(still);
	}
}
