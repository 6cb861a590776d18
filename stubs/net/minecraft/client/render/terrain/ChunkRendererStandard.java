// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.render.terrain;

import java.util.List;

import net.minecraft.client.render.block.model.BlockModel;
import net.minecraft.client.render.block.model.BlockModelDispatcher;
import net.minecraft.client.render.tessellator.TessellatorGeneral;
import net.minecraft.core.block.Block;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.block.entity.TileEntity;
import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.TilePos;

/** Keeps one vertex buffer per render pass, filled from the chunk's blocks by their models. */
public class ChunkRendererStandard extends ChunkRenderer {
	private final TessellatorGeneral[] passes = new TessellatorGeneral[MAX_RENDER_PASSES];

	public ChunkRendererStandard(World world, List<TileEntity> globalRenderableTileEntities, int x, int y, int z, int size) {
		super(world, globalRenderableTileEntities, x, y, z, size);
		for (int i = 0; i < passes.length; i++) passes[i] = new TessellatorGeneral();
	}

	/** Draws every non-air block with its model, into the pass of the model's render layer. */
	@Override
	public boolean rebuild(boolean cameraChunk) {
		World world = getWorld();
		BlockModelDispatcher models = BlockModelDispatcher.getInstance();
		for (TessellatorGeneral pass : passes) pass.startDrawingQuads();
		byte empty = 0b11;
		TilePos tilePos = new TilePos();
		for (int x = pos.x; x < pos.x + size.x; x++) {
			for (int y = pos.y; y < pos.y + size.y; y++) {
				for (int z = pos.z; z < pos.z + size.z; z++) {
					Block<?> block = world.getBlockType(tilePos.set(x, y, z));
					if (block == Blocks.AIR) continue;
					BlockModel<?> model = models.getDispatch(block);
					int layer = model.renderLayer();
					if (model.render(passes[layer], world, tilePos)) empty &= (byte) ~(1 << layer);
				}
			}
		}
		for (TessellatorGeneral pass : passes) pass.upload();
		emptyBitSet = empty;
		compiled = true;
		setDirty(false);
		updates++;
		return true;
	}

	/** Draws the pass as last rebuilt, if it has anything. */
	public void render(int pass) {
		if (compiled && (emptyBitSet & 1 << pass) == 0) passes[pass].render();
	}

	@Override
	public void delete() {
		super.delete();
		for (TessellatorGeneral pass : passes) pass.delete();
	}
}
