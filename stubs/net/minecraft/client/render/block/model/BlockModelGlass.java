// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.render.block.model;

import net.minecraft.core.block.Block;
import net.minecraft.core.block.BlockLogic;

/** A glass cube; its texture is set with setAllTextures, the path (for connected textures) is not used here. */
public class BlockModelGlass<T extends BlockLogic> extends BlockModelStandard<T> {
	public BlockModelGlass(Block<T> block, String s0) {
		super(block);
	}
}
