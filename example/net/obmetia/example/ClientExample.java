package net.obmetia.example;

import java.util.UUID;

import com.mojang.logging.LogUtils;

import net.minecraft.client.Minecraft;
import net.minecraft.client.ScaledResolution;
import net.minecraft.client.entity.player.PlayerLocal;
import net.minecraft.client.input.PlayerInput;
import net.minecraft.client.player.controller.PlayerController;
import net.minecraft.client.player.controller.PlayerControllerSP;
import net.minecraft.client.render.TextureManager;
import net.minecraft.client.render.renderer.GLRenderer;
import net.minecraft.client.render.renderer.Shaders;
import net.minecraft.client.render.shader.ShadersRenderer;
import net.minecraft.client.render.texture.stitcher.TextureRegistry;
import net.minecraft.client.render.texturepack.TexturePackList;
import net.minecraft.client.render.window.GameWindowGLFW;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.player.Session;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.TilePos;

import org.lwjgl.opengl.GL41;
import org.slf4j.Logger;

/**
 * Does the host client's part of the start: sets up the client, opens the window, initialises
 * the shaders, renderers and textures, makes the world and the local player, then runs the frame
 * loop (ticking the world with its player and the player controller) until the window is closed.
 * An optional first argument is a frame count after which it ends by itself.
 */
public final class ClientExample {
	private static final Logger LOGGER = LogUtils.getLogger();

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

		// The world and the local player, made by the controller from the session. The player
		// walks ahead while the controller mines the dirt in front of it.
		World world = new World();
		mc.currentWorld = world;
		mc.session = new Session("Player", new UUID(0L, 0L));
		PlayerController controller = new PlayerControllerSP(mc);
		mc.playerController = controller;
		PlayerLocal player = (PlayerLocal) controller.createPlayer(world);
		player.input = new PlayerInput();
		player.input.forwardKey = true;
		player.setPos(0.5, 0.0, 0.5);
		world.entityJoinedWorld(player);
		mc.thePlayer = player;
		TilePos dirt = new TilePos(0, 1, 4);
		world.setBlockTypeNotify(dirt, Blocks.DIRT);

		for (int frame = 0; frame != frames && !window.shouldClose(); frame++) {
			mc.timer.advanceTime();
			for (int i = 0; i < mc.timer.elapsedTicks; i++) {
				mc.ticksRan++;
				mc.textureManager.updateDynamicTextures(false);
				controller.continueDestroyBlock(dirt, Side.NORTH, 0.5, 0.5);
				world.tick();
				controller.tick();
			}
			float partialTicks = mc.timer.partialTicks;
			controller.render(partialTicks);

			renderer.beginRenderGame(partialTicks);
			renderer.beginRenderWorld(partialTicks);
			// The world would be drawn here; the example only clears to a sky colour.
			GL41.glClearColor(0.45f, 0.65f, 1.0f, 1.0f);
			GL41.glClear(GL41.GL_COLOR_BUFFER_BIT | GL41.GL_DEPTH_BUFFER_BIT);
			renderer.endRenderWorld(partialTicks);
			renderer.endRenderGame(partialTicks);
			window.update();
		}

		LOGGER.info("After {} ticks the player is at z = {}, the dirt {}", mc.ticksRan, String.format("%.2f", player.z),
			world.getBlockType(dirt) == Blocks.AIR ? "broken" : "still there");
		renderer.delete();
		window.free();
	}
}
