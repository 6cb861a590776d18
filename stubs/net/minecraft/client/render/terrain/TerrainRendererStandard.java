// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.render.terrain;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.render.block.model.BlockModelDispatcher;
import net.minecraft.client.render.culling.CameraFrustum;
import net.minecraft.client.render.renderer.BlendFactor;
import net.minecraft.client.render.renderer.GLRenderer;
import net.minecraft.client.render.renderer.Shaders;
import net.minecraft.client.render.renderer.State;
import net.minecraft.client.render.texture.stitcher.TextureRegistry;
import net.minecraft.core.block.entity.TileEntity;
import net.minecraft.core.world.World;

import org.joml.Matrix4f;

/**
 * Covers a square of chunks around the origin, over the world's height, with chunk renderers;
 * each frame rebuilds the dirty ones and draws those in view with the terrain shader and the
 * world atlas.
 */
public class TerrainRendererStandard extends TerrainRenderer {
	public static final int CHUNK_SIZE = 16;

	public final List<ChunkRendererStandard> chunkRenderers = new ArrayList<>();
	private final List<TileEntity> globalRenderableTileEntities = new ArrayList<>();
	private final CameraFrustum frustum = new CameraFrustum();

	public TerrainRendererStandard(Minecraft mc) {
		super(mc);
	}

	/** Replaces the chunk renderers by ones for this world, radius chunks each way from the origin. */
	public void setWorld(World world, int radius) {
		for (ChunkRenderer chunk : chunkRenderers) chunk.delete();
		chunkRenderers.clear();
		if (world == null) return;
		BlockModelDispatcher.getInstance().onWorldChanged(world);
		for (int x = -radius; x < radius; x++) {
			for (int y = 0; y * CHUNK_SIZE < world.getHeightBlocks(); y++) {
				for (int z = -radius; z < radius; z++) {
					chunkRenderers.add((ChunkRendererStandard) createChunkRenderer(world, globalRenderableTileEntities, x * CHUNK_SIZE, y * CHUNK_SIZE, z * CHUNK_SIZE, CHUNK_SIZE));
				}
			}
		}
	}

	@Override
	public void renderSolidTerrain(float renderPartialTicks) {
		renderPass(0, renderPartialTicks);
	}

	@Override
	public void renderTranslucentTerrain(float partialTick) {
		renderPass(1, partialTick);
	}

	private void renderPass(int pass, float partialTick) {
		frustum.set(new Matrix4f(GLRenderer.projectionM4f()).mul(GLRenderer.viewM4f()));
		GLRenderer.pushFrame();
		GLRenderer.setShader(Shaders.TERRAIN);
		GLRenderer.enableState(State.DEPTH_TEST);
		if (pass == 1) {
			GLRenderer.enableState(State.BLEND);
			GLRenderer.setBlendFunc(BlendFactor.SRC_ALPHA, BlendFactor.ONE_MINUS_SRC_ALPHA);
		}
		TextureRegistry.worldAtlas.bind();
		for (ChunkRendererStandard chunk : chunkRenderers) {
			if (chunk.isDirty()) chunk.rebuild(false);
			chunk.cull(frustum, partialTick);
			if (chunk.visible) chunk.render(pass);
		}
		GLRenderer.popFrame();
	}

	@Override
	public ChunkRenderer createChunkRenderer(World world, List<TileEntity> globalRenderableTileEntities, int x, int y, int z, int size) {
		return new ChunkRendererStandard(world, globalRenderableTileEntities, x, y, z, size);
	}
}
