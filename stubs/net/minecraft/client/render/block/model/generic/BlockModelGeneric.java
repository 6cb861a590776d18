// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.render.block.model.generic;

import net.minecraft.client.render.block.model.BlockModelStandard;
import net.minecraft.core.block.Block;
import net.minecraft.core.block.BlockLogic;
import net.minecraft.core.util.helper.Side;

import org.lannevo.dragonfly.data.block.mojang.BlockModelMojangData;

/** A cube whose six sides take their textures from block model data. */
public class BlockModelGeneric<T extends BlockLogic> extends BlockModelStandard<T> {
	private static final String[] FACE_NAMES = {"down", "up", "north", "south", "west", "east"};

	public final BlockModelMojangData data;

	public BlockModelGeneric(Block<T> block, BlockModelMojangData data) {
		super(block);
		this.data = data;
		applyTextures(this, data);
	}

	/**
	 * Each side takes the texture named after its face, else "end" (top and bottom) or "side"
	 * (the others), else "all"; a side with none keeps the unassigned texture.
	 */
	static void applyTextures(BlockModelStandard<?> model, BlockModelMojangData data) {
		for (Side side : Side.sides) {
			String texture = data.getTexture(FACE_NAMES[side.id]);
			if (texture == null) texture = data.getTexture(side.isVertical() ? "end" : "side");
			if (texture == null) texture = data.getTexture("all");
			if (texture != null) model.setTex(texture, side);
		}
	}
}
