// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.render.block.model.generic;

import net.minecraft.client.render.block.model.BlockModel;
import net.minecraft.core.block.Block;
import net.minecraft.core.block.BlockLogic;

import org.lannevo.dragonfly.data.block.mojang.BlockModelMojangData;

/** Not a cube: this stand-in draws nothing. */
public class BlockModelGenericPistonHead<T extends BlockLogic> extends BlockModel<T> {
	public BlockModelGenericPistonHead(Block<T> block, BlockModelMojangData data0, BlockModelMojangData data1, BlockModelMojangData data2, BlockModelMojangData data3, BlockModelMojangData data4, BlockModelMojangData data5) {
		super(block);
	}
}
