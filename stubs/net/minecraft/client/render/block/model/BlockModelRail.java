// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.render.block.model;

import net.minecraft.core.block.Block;
import net.minecraft.core.block.BlockLogic;

/** Not a cube: this stand-in draws nothing. */
public class BlockModelRail<T extends BlockLogic> extends BlockModelEmpty<T> {
	public BlockModelRail(Block<T> block) {
		super(block);
	}
}
