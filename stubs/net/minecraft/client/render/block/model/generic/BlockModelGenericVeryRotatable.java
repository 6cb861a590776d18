// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.render.block.model.generic;

import net.minecraft.client.render.block.model.BlockModelVeryRotatable;
import net.minecraft.core.block.Block;
import net.minecraft.core.block.BlockLogic;

import org.lannevo.dragonfly.data.block.mojang.BlockModelMojangData;

/** A six-way facing cube whose south-facing textures come from block model data. */
public class BlockModelGenericVeryRotatable<T extends BlockLogic> extends BlockModelVeryRotatable<T> {
	public BlockModelGenericVeryRotatable(Block<T> block, BlockModelMojangData data) {
		super(block);
		BlockModelGeneric.applyTextures(this, data);
	}
}
