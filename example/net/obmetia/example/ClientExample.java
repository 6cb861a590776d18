package net.obmetia.example;

import net.minecraft.client.Minecraft;
import net.minecraft.client.ScaledResolution;
import net.minecraft.client.render.TextureManager;
import net.minecraft.client.render.renderer.GLRenderer;
import net.minecraft.client.render.renderer.Shaders;
import net.minecraft.client.render.shader.ShadersRenderer;
import net.minecraft.client.render.texture.stitcher.TextureRegistry;
import net.minecraft.client.render.texturepack.TexturePackList;
import net.minecraft.client.render.window.GameWindowGLFW;

import org.lwjgl.opengl.GL41;

/**
 * Does the host client's part of the start: sets up the client, opens the window, initialises
 * the shaders, renderers and textures, then runs the frame loop until the window is closed.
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
			// The world would be drawn here; the example only clears to a sky colour.
			GL41.glClearColor(0.45f, 0.65f, 1.0f, 1.0f);
			GL41.glClear(GL41.GL_COLOR_BUFFER_BIT | GL41.GL_DEPTH_BUFFER_BIT);
			renderer.endRenderWorld(partialTicks);
			renderer.endRenderGame(partialTicks);
			window.update();
		}

		renderer.delete();
		window.free();
	}
}
