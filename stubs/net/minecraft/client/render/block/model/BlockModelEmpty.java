// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.render.block.model;

import net.minecraft.client.render.tessellator.TessellatorGeneral;
import net.minecraft.core.block.Block;
import net.minecraft.core.block.BlockLogic;
import net.minecraft.core.world.WorldSource;
import net.minecraft.core.world.pos.TilePosc;

/** Draws nothing, in the world or as an item; its textures only serve particles and overlays. */
public class BlockModelEmpty<T extends BlockLogic> extends BlockModelStandard<T> {
	public BlockModelEmpty(Block<T> block) {
		super(block);
	}

	@Override
	public boolean render(TessellatorGeneral tessellator, WorldSource worldSource, TilePosc tilePos) {
		return false;
	}

	@Override
	public void renderStandalone(TessellatorGeneral tessellator, int metadata, byte lightIndex) {}
}
