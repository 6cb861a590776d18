// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.render.block.model.generic;

import net.minecraft.client.render.block.model.BlockModel;
import net.minecraft.core.block.Block;
import net.minecraft.core.block.BlockLogic;

/** Not a cube: this stand-in draws nothing. */
public class BlockModelGenericLayerAsh<T extends BlockLogic> extends BlockModel<T> {
	public BlockModelGenericLayerAsh(Block<T> block) {
		super(block);
	}
}
