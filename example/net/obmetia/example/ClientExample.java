package net.obmetia.example;

import net.minecraft.client.Minecraft;
import net.minecraft.client.ScaledResolution;
import net.minecraft.client.render.TextureManager;
import net.minecraft.client.render.block.model.BlockModelDispatcher;
import net.minecraft.client.render.font.FontRenderer;
import net.minecraft.client.render.font.FontRendererStandard;
import net.minecraft.client.render.renderer.GLRenderer;
import net.minecraft.client.render.renderer.Shaders;
import net.minecraft.client.render.shader.ShadersRenderer;
import net.minecraft.client.render.terrain.ChunkRenderer;
import net.minecraft.client.render.terrain.TerrainRendererStandard;
import net.minecraft.client.render.texture.stitcher.TextureRegistry;
import net.minecraft.client.render.texturepack.TexturePackList;
import net.minecraft.client.render.window.GameWindowGLFW;
import net.minecraft.core.world.World;

import org.lwjgl.opengl.GL41;

/**
 * Does the host client's part of the start: sets up the client, opens the window, initialises
 * the shaders, renderers and textures, then runs the frame loop until the window is closed. Each
 * frame draws the blocks around the origin of the current world through the terrain renderer, seen
 * from above, and a line of text through the font renderer.
 * An optional first argument is a frame count after which it ends by itself.
 */
public final class ClientExample {
	public static void main(String[] args) {
		int frames = args.length > 0 ? Integer.parseInt(args[0]) : -1;

		Minecraft mc = new Minecraft(Minecraft.getAppDir("minecraft-bta"));
		mc.texturePackList = new TexturePackList();

		GameWindowGLFW window = new GameWindowGLFW();
		mc.gameWindow = window;
		window.init(mc, 854, 480);
		mc.resolution = new ScaledResolution(window);

		Shaders.init();
		GLRenderer.init();
		ShadersRenderer renderer = new ShadersRenderer(mc);
		renderer.reload();

		TextureRegistry.init();
		// The block models name their icons, which must be known before the atlases are stitched.
		BlockModelDispatcher.getInstance();
		TerrainRendererStandard terrain = new TerrainRendererStandard(mc);
		World terrainWorld = null;
		FontRenderer font = new FontRendererStandard();
		mc.textureManager = new TextureManager(mc, mc.texturePackList);
		mc.textureManager.refreshTexturesAndDisplayErrors();

		for (int frame = 0; frame != frames && !window.shouldClose(); frame++) {
			mc.timer.advanceTime();
			for (int i = 0; i < mc.timer.elapsedTicks; i++) {
				mc.ticksRan++;
				mc.textureManager.updateDynamicTextures(false);
			}
			float partialTicks = mc.timer.partialTicks;

			renderer.beginRenderGame(partialTicks);
			renderer.beginRenderWorld(partialTicks);
			GL41.glClearColor(0.45f, 0.65f, 1.0f, 1.0f);
			GL41.glClear(GL41.GL_COLOR_BUFFER_BIT | GL41.GL_DEPTH_BUFFER_BIT);
			if (terrainWorld != mc.currentWorld) {
				terrainWorld = mc.currentWorld;
				terrain.setWorld(terrainWorld, 2);
			}
			// Chunks arrive from the world's chunk thread, so the chunks are built again each second.
			if (frame % 20 == 0) {
				for (ChunkRenderer chunk : terrain.chunkRenderers) chunk.setDirty(true);
			}
			GLRenderer.pushFrame();
			GLRenderer.projectionM4f().setPerspective((float) Math.toRadians(70.0), (float) renderer.renderWidth / renderer.renderHeight, 0.05f, 512.0f);
			GLRenderer.viewM4f().setLookAt(-40.0f, 150.0f, 60.0f, 0.0f, 90.0f, 0.0f, 0.0f, 1.0f, 0.0f);
			GLRenderer.modelM4f().identity();
			terrain.renderSolidTerrain(partialTicks);
			terrain.renderTranslucentTerrain(partialTicks);
			GLRenderer.popFrame();
			renderer.endRenderWorld(partialTicks);
			GLRenderer.pushFrame();
			GLRenderer.projectionM4f().setOrtho(0.0f, renderer.fbWidth / 2.0f, renderer.fbHeight / 2.0f, 0.0f, -1.0f, 1.0f);
			GLRenderer.viewM4f().identity();
			GLRenderer.modelM4f().identity();
			font.render("Frame " + frame + ", " + ChunkRenderer.updates + " chunk builds", 4, 4).call();
			GLRenderer.popFrame();
			renderer.endRenderGame(partialTicks);
			window.update();
		}

		renderer.delete();
		window.free();
	}
}
