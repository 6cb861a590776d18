// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.render.block.model.generic;

import net.minecraft.core.block.Block;
import net.minecraft.core.block.BlockLogic;

import org.lannevo.dragonfly.data.block.mojang.BlockModelMojangData;

/** Drawn as a cube with the textures of its last (full) model data. */
public class BlockModelGenericSlab<T extends BlockLogic> extends BlockModelGeneric<T> {
	public BlockModelGenericSlab(Block<T> block, BlockModelMojangData data0, BlockModelMojangData data1, BlockModelMojangData data2) {
		super(block, data2);
	}
}
