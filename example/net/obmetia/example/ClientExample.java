package net.obmetia.example;

import java.io.File;

import net.minecraft.client.Minecraft;
import net.minecraft.client.ScaledResolution;
import net.minecraft.client.render.TextureManager;
import net.minecraft.client.render.renderer.GLRenderer;
import net.minecraft.client.render.renderer.Shaders;
import net.minecraft.client.render.shader.ShadersRenderer;
import net.minecraft.client.render.texture.stitcher.TextureRegistry;
import net.minecraft.client.render.texturepack.TexturePackList;
import net.minecraft.client.render.window.GameWindowGLFW;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.world.World;

import org.lwjgl.opengl.GL41;

/**
 * Does the host client's part of the start: sets up the client, opens the window, initialises
 * the shaders, renderers and textures, opens a nether world with a player at the origin, then
 * runs the frame loop, ticking the world, until the window is closed; the world is then saved.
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

		World world = new World(new File(mc.getMinecraftDir(), "saves/nether"), 20240101L);
		Player player = new Player(world);
		player.setPos(8.5, 80.0, 8.5);
		world.entityJoinedWorld(player);
		mc.currentWorld = world;
		mc.thePlayer = player;

		for (int frame = 0; frame != frames && !window.shouldClose(); frame++) {
			mc.timer.advanceTime();
			for (int i = 0; i < mc.timer.elapsedTicks; i++) {
				mc.ticksRan++;
				mc.textureManager.updateDynamicTextures(false);
				world.tick();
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

		System.out.println("Nether world: " + world.chunkProvider.getInfoString());
		world.close();
		renderer.delete();
		window.free();
	}
}
