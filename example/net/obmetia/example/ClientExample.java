package net.obmetia.example;

import java.io.File;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.ScaledResolution;
import net.minecraft.client.gui.TooltipElement;
import net.minecraft.client.gui.options.components.OptionsCategory;
import net.minecraft.client.gui.options.components.OptionsComponent;
import net.minecraft.client.gui.options.components.ShortcutComponent;
import net.minecraft.client.gui.options.data.OptionsPageRegistry;
import net.minecraft.client.gui.options.data.OptionsPages;
import net.minecraft.client.entity.player.PlayerLocal;
import net.minecraft.client.input.PlayerInput;
import net.minecraft.client.player.controller.PlayerController;
import net.minecraft.client.player.controller.PlayerControllerSP;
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
import net.minecraft.core.block.Blocks;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.item.Items;
import net.minecraft.core.lang.I18n;
import net.minecraft.core.player.Session;
import net.minecraft.core.world.World;

import org.lwjgl.opengl.GL41;

/**
 * Does the host client's part of the start: sets up the client, opens the window, initialises
 * the shaders, renderers and textures, opens a nether world with the local player made by the
 * single-player controller, then runs the frame loop, ticking the world (and so the player) and
 * the controller, until the window is closed; the world is then saved. Each frame draws the blocks
 * around the origin of the current world through the terrain renderer, seen from above, and a
 * line of text through the font renderer, with the tooltip of a stone item below it. The options
 * pages and the tooltip styles are registered as the host's client does.
 * An optional first argument is a frame count after which it ends by itself; an optional second
 * names a button of the options pages (such as {@code debug.button.dump.wiki}), clicked once after
 * the first frame.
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
		// The tooltip styles name their sprites, which must also be known before the stitching.
		TooltipElement.reloadStyles(mc.texturePackList);
		mc.textureManager = new TextureManager(mc, mc.texturePackList);
		mc.textureManager.refreshTexturesAndDisplayErrors();
		mc.font = font;
		I18n.initialize("en_US");
		Blocks.init();
		Items.init();
		OptionsPages.init();
		TooltipElement tooltip = new TooltipElement(mc);
		ShortcutComponent button = args.length > 1 ? findButton(OptionsPageRegistry.getInstance().getPages().stream().flatMap(p -> p.components.stream()).toList(), "gui.options.page." + args[1]) : null;
		if (args.length > 1 && button == null) throw new IllegalArgumentException("No options button " + args[1]);

		World world = new World(new File(mc.getMinecraftDir(), "saves/nether"), 20240101L);
		mc.currentWorld = world;
		// The local player, made by the controller from the session.
		mc.session = new Session("Player", new UUID(0L, 0L));
		PlayerController controller = new PlayerControllerSP(mc);
		mc.playerController = controller;
		PlayerLocal player = (PlayerLocal) controller.createPlayer(world);
		player.input = new PlayerInput();
		player.setPos(8.5, 80.0, 8.5);
		world.entityJoinedWorld(player);
		mc.thePlayer = player;

		for (int frame = 0; frame != frames && !window.shouldClose(); frame++) {
			mc.timer.advanceTime();
			for (int i = 0; i < mc.timer.elapsedTicks; i++) {
				mc.ticksRan++;
				mc.textureManager.updateDynamicTextures(false);
				world.tick();
				controller.tick();
			}
			float partialTicks = mc.timer.partialTicks;
			controller.render(partialTicks);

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
			tooltip.render(tooltip.getTooltipText(new ItemStack(Blocks.STONE), true), 4, 16, 12, 0);
			GLRenderer.popFrame();
			renderer.endRenderGame(partialTicks);
			window.update();
			if (frame == 0 && button != null) {
				button.onMouseClick(0, 0, 0);
			}
		}

		System.out.println("Nether world: " + world.chunkProvider.getInfoString());
		world.close();
		renderer.delete();
		window.free();
	}

	private static ShortcutComponent findButton(List<OptionsComponent> components, String key) {
		for (OptionsComponent component : components) {
			if (component instanceof ShortcutComponent shortcut && shortcut.getTranslationKey().equals(key)) return shortcut;
			ShortcutComponent found = component instanceof OptionsCategory category ? findButton(category.components, key) : null;
			if (found != null) return found;
		}
		return null;
	}
}
