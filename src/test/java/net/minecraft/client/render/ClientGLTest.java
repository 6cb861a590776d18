/*
 * Runs client rendering code against a real OpenGL 4.x context on one GLFW window, created once by
 * start() and shared through static fields by every test here and by DumpTooltipGLTest. The tests
 * cover window sizing and fullscreen, GLRenderer state frames and uniform uploads, shader
 * compilation and reload, the ShadersRenderer pipeline, framebuffer validation, atlas stitching
 * and the TextureManager. readTexture turns GL texels into 0xAARRGGBB ints so results compare as
 * hex colours, and colorBuffer supplies a square colour-only target. Tests that change global
 * settings, maps or client fields put them back so the order of tests does not matter.
 */
package net.minecraft.client.render;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.client.option.GameSettings;
import net.minecraft.client.render.camera.ICamera;
import net.minecraft.client.render.customatlas.CustomAtlasHandler;
import net.minecraft.client.render.renderer.CompareFunc;
import net.minecraft.client.render.renderer.DrawMode;
import net.minecraft.client.render.renderer.GLRenderer;
import net.minecraft.client.render.renderer.Shaders;
import net.minecraft.client.render.renderer.State;
import net.minecraft.client.render.shader.Shader;
import net.minecraft.client.render.shader.ShadersRenderer;
import net.minecraft.client.render.shader.framebuffer.FrameBuffer;
import net.minecraft.client.render.shader.framebuffer.FrameBufferSingleSample;
import net.minecraft.client.render.shader.framebuffer.FrameBufferTextureSingleSample;
import net.minecraft.client.render.shader.framebuffer.RenderBufferSingleSample;
import net.minecraft.client.render.texture.Texture;
import net.minecraft.client.render.texture.stitcher.AtlasStitcher;
import net.minecraft.client.render.texture.stitcher.IconCoordinate;
import net.minecraft.client.render.texture.stitcher.TextureRegistry;
import net.minecraft.client.render.texturepack.TexturePackList;
import net.minecraft.client.render.uniform.UniformBlockManager;
import net.minecraft.client.render.window.CursorShape;
import net.minecraft.client.render.window.GameWindowGLFW;
import net.minecraft.core.block.material.Materials;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.TilePos;
import net.minecraft.core.block.Blocks;

import org.joml.Vector2i;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.BufferUtils;
import org.lwjgl.glfw.GLFW;
import org.lwjgl.glfw.GLFWVidMode;
import org.lwjgl.opengl.GL41;

import static org.junit.jupiter.api.Assertions.*;

/** All client GL jobs on one hidden window and context. */
class ClientGLTest {
	/**
	 * Shared client; DumpTooltipGLTest reads and extends this same instance.
	 */
	static Minecraft mc;
	static GameWindowGLFW window;
	/**
	 * Set when window.init throws; mc is already non-null by then, so a later start() returns
	 * early and the window test reports the stored failure through assertNull.
	 */
	static Throwable initFailure;

	@BeforeAll
	static void start() throws Exception {
		// A second call, as from DumpTooltipGLTest.start, returns here so the window and context
		// are created only once per JVM.
		if (mc != null) return;
		mc = new Minecraft(new File("target"));
		// TextureManagers built later take this same pack list, so packs added to it reach their
		// lookups.
		mc.texturePackList = new TexturePackList();
		window = new GameWindowGLFW();
		mc.gameWindow = window;
		// The window starts with one icon missing, through the skip-icons path (with LWJGL's
		// debug allocator a double free there throws).
		Path icon = Path.of(ClientGLTest.class.getResource("/icon/256.png").toURI());
		Path hidden = icon.resolveSibling("256.hidden");
		Files.move(icon, hidden);
		try {
			window.init(mc, 64, 48);
		} catch (Throwable t) {
			initFailure = t;
			throw t;
		} finally {
			// Restoring in finally puts the icon back even when init fails, leaving the resources
			// intact for later runs.
			Files.move(hidden, icon);
		}
		// Compiles shaders only after init, because GL calls need the context the window made
		// current.
		Shaders.init();
	}

	/**
	 * Reads level 0 of a 2D texture as RGBA bytes and leaves that texture bound; w and h must be
	 * its level-0 size, since glGetTexImage writes the whole level into a buffer of w*h*4 bytes.
	 */
	static int[] readTexture(int texture, int w, int h) {
		ByteBuffer b = BufferUtils.createByteBuffer(w * h * 4);
		GL41.glBindTexture(GL41.GL_TEXTURE_2D, texture);
		GL41.glGetTexImage(GL41.GL_TEXTURE_2D, 0, GL41.GL_RGBA, GL41.GL_UNSIGNED_BYTE, b);
		int[] px = new int[w * h];
		for (int i = 0; i < px.length; i++) {
			// Repacks R,G,B,A bytes as ARGB with & 255 against sign extension: bytes FF,00,00,80
			// become 0x80FF0000.
			px[i] = (b.get(i * 4 + 3) & 255) << 24 | (b.get(i * 4) & 255) << 16 | (b.get(i * 4 + 1) & 255) << 8 | b.get(i * 4 + 2) & 255;
		}
		return px;
	}

	/**
	 * One RGBA texture on colour attachment 0 with no depth, size by size.
	 */
	static FrameBuffer colorBuffer(int size) {
		return new FrameBufferSingleSample(new FrameBufferTextureSingleSample(GL41.GL_RGBA, GL41.GL_COLOR_ATTACHMENT0, new Vector2i(size, size), null));
	}

	@Test
	void windowOpensWithAMissingIconAndTracksSizeAndCursor() {
		assertNull(initFailure);
		assertTrue(GL41.glGetString(GL41.GL_VERSION).startsWith("4."));
		window.setWindowSize(200, 100);
		// Resizing is asynchronous in the window system, so update() is polled up to 20 times
		// until the width catches up.
		for (int i = 0; i < 20 && window.getWidthPixels() != 200; i++) {
			window.update();
		}
		assertEquals(200, window.getWidthPixels());
		assertEquals(100, window.getHeightPixels());
		assertTrue(window.wasResized());
		// wasResized reports a resize once and then clears.
		assertFalse(window.wasResized());
		window.setCursorShape(CursorShape.HAND);
		// The test expects NOT_ALLOWED to leave the shape at HAND.
		window.setCursorShape(CursorShape.NOT_ALLOWED);
		assertEquals(CursorShape.HAND, window.getCursorShape());
		assertFalse(window.shouldClose());

		long handle = window.getHandle(), primary = GLFW.glfwGetPrimaryMonitor();
		GLFWVidMode mode = GLFW.glfwGetVideoMode(primary);
		// From windowed mode the toggle moves the window onto the primary monitor at that
		// monitor's refresh rate.
		window.toggleFullscreen();
		assertEquals(primary, GLFW.glfwGetWindowMonitor(handle));
		assertEquals(mode.refreshRate(), window.getFrequency());
		// Borderless is switched on only for this updateWindowState call and reset right after, so
		// later code sees the default; the window then has no monitor, no decoration and the video
		// mode's size.
		GameSettings.BORDERLESS_FULLSCREEN.value = true;
		window.updateWindowState();
		GameSettings.BORDERLESS_FULLSCREEN.value = false;
		assertEquals(0L, GLFW.glfwGetWindowMonitor(handle));
		assertEquals(GLFW.GLFW_FALSE, GLFW.glfwGetWindowAttrib(handle, GLFW.GLFW_DECORATED));
		int[] w = new int[1], h = new int[1];
		GLFW.glfwGetWindowSize(handle, w, h);
		assertEquals(mode.width() + "x" + mode.height(), w[0] + "x" + h[0]);
		// Toggling back restores decoration and, after polling, the earlier 200x100 windowed size.
		window.toggleFullscreen();
		assertEquals(GLFW.GLFW_TRUE, GLFW.glfwGetWindowAttrib(handle, GLFW.GLFW_DECORATED));
		for (int i = 0; i < 20 && window.getWidthPixels() != 200; i++) {
			window.update();
		}
		assertEquals(200, window.getWidthPixels(), "windowed size restored");
		assertEquals(100, window.getHeightPixels());
	}

	@Test
	void stateFramesRestoreAndDrawsAfterAFrameUseTheOuterMatrices() {
		// Everything set inside the frame is undone by popFrame: blend off, depth func back to
		// GL_LESS, colour back to white.
		GLRenderer.pushFrame();
		GLRenderer.enableState(State.BLEND);
		GLRenderer.setDepthFunc(CompareFunc.ALWAYS);
		GLRenderer.setColor4f(1, 0, 0, 1);
		GLRenderer.popFrame();
		assertFalse(GL41.glIsEnabled(GL41.GL_BLEND));
		assertFalse(GLRenderer.isStateEnabled(State.BLEND));
		assertEquals(GL41.GL_LESS, GL41.glGetInteger(GL41.GL_DEPTH_FUNC));
		assertEquals(0xFFFFFFFF, GLRenderer.getColor());

		FrameBuffer fb = colorBuffer(16);
		// A quad of four corner vertices at z=0, drawn as a triangle strip, that fills clip space
		// under identity matrices.
		int vao = GL41.glGenVertexArrays();
		int vbo = GL41.glGenBuffers();
		GL41.glBindVertexArray(vao);
		GL41.glBindBuffer(GL41.GL_ARRAY_BUFFER, vbo);
		GL41.glBufferData(GL41.GL_ARRAY_BUFFER, new float[]{-1, -1, 0, 1, -1, 0, -1, 1, 0, 1, 1, 0}, GL41.GL_STATIC_DRAW);
		GL41.glVertexAttribPointer(0, 3, GL41.GL_FLOAT, false, 12, 0L);
		GL41.glEnableVertexAttribArray(0);
		// Attributes 2 and 3 get constant values, which apply because their arrays are not
		// enabled.
		GL41.glVertexAttrib4f(2, 1, 1, 1, 1);
		GL41.glVertexAttrib3f(3, 0, 0, 1);
		GL41.glBindVertexArray(0);
		fb.bind();
		GL41.glViewport(0, 0, 16, 16);
		GL41.glClearColor(0, 0, 0, 1);
		// The target starts opaque black, so any texel the draws miss keeps 0xFF000000.
		GL41.glClear(GL41.GL_COLOR_BUFFER_BIT);
		GLRenderer.setShader(Shaders.COLOR);
		GLRenderer.projectionM4f().identity();
		GLRenderer.viewM4f().identity();
		GLRenderer.modelM4f().identity();
		// Inside a frame the projection is halved, so the red quad covers only the middle;
		// popFrame restores identity and the green quad covers all 16x16, so a green corner texel
		// proves the outer projection was used.
		GLRenderer.pushFrame();
		GLRenderer.projectionM4f().identity().scale(0.5f);
		GLRenderer.setColor4f(1, 0, 0, 1);
		GLRenderer.render(vao, vbo, 0, 4, DrawMode.TRIANGLE_STRIP);
		GLRenderer.popFrame();
		GLRenderer.setColor4f(0, 1, 0, 1);
		// Fog values are set before the draw because the draw is what uploads the fog block;
		// floats 4 and 5 of that block hold start and end, as read below.
		GLRenderer.getFogState().start = 3;
		GLRenderer.getFogState().end = 7;
		GLRenderer.render(vao, vbo, 0, 4, DrawMode.TRIANGLE_STRIP);
		float[] fog = new float[8];
		GL41.glBindBuffer(GL41.GL_UNIFORM_BUFFER, UniformBlockManager.BLOCK_FOG_STATE.ubo);
		GL41.glGetBufferSubData(GL41.GL_UNIFORM_BUFFER, 0L, fog);
		GL41.glBindBuffer(GL41.GL_UNIFORM_BUFFER, 0);
		assertEquals(3, fog[4], "fog block uploaded by the draw");
		assertEquals(7, fog[5]);
		// Zeroes the fog range again so other tests draw with the state they expect.
		GLRenderer.getFogState().start = GLRenderer.getFogState().end = 0;
		int[] px = readTexture(fb.getAttachment(FrameBuffer.AttachmentType.COLOR).getId(), 16, 16);
		assertEquals(0xFF00FF00, px[0], "corner drawn with the restored projection");
		assertEquals(0xFF00FF00, px[8 * 16 + 8]);
		fb.delete();
	}

	@Test
	void shadersCompileBindSamplersAndABrokenOneIsDisabled() {
		assertEquals(14, Shaders.ALL_SHADERS.size());
		// Counting distinct live programs proves each of the 14 shaders got its own program.
		assertEquals(14, Shaders.SHADER_MAP.values().stream().mapToInt(Shader::getProgram).filter(GL41::glIsProgram).distinct().count());
		for (String id : Shaders.SHADER_MAP.keySet()) {
			assertTrue(Shaders.SHADER_MAP.get(id).isEnabled(), id);
		}
		int program = Shaders.WORLD.getProgram();
		// The colortex sampler of the world shader is bound to texture unit 0.
		assertEquals(0, GL41.glGetUniformi(program, Shaders.WORLD.getUniform("colortex")));
		// A shader with no sources is disabled by reload while the others stay enabled; it is then
		// removed from both collections so the count of 14 holds for any test order.
		Shader missing = Shaders.register("no_such_shader", new Shader());
		Shaders.reload();
		assertFalse(missing.isEnabled());
		assertTrue(Shaders.TERRAIN.isEnabled());
		Shaders.SHADER_MAP.remove("no_such_shader");
		Shaders.ALL_SHADERS.remove(missing);
	}

	@Test
	void pipelinePostProcessesTheWorldAndTellsCloudsAboutLiquids(@TempDir Path pack) throws Exception {
		ShadersRenderer r = new ShadersRenderer(mc);
		r.reload();
		// Red cleared between beginRenderWorld and endRenderWorld reaches the centre of the game
		// framebuffer with the default shaders.
		r.beginRenderGame(0);
		r.beginRenderWorld(0);
		GL41.glClearColor(1, 0, 0, 1);
		GL41.glClear(GL41.GL_COLOR_BUFFER_BIT | GL41.GL_DEPTH_BUFFER_BIT);
		r.endRenderWorld(0);
		int w = r.fbWidth, h = r.fbHeight;
		assertEquals(0xFFFF0000, readTexture(r.getGameFrameBuffer().getAttachment(FrameBuffer.AttachmentType.COLOR).getId(), w, h)[w * h / 2 + w / 2]);
		r.endRenderGame(0);

		mc.currentWorld = new World();
		mc.thePlayer = new Player(mc.currentWorld);
		// The eye at (0.5, 0.5, 0.5) lies inside tile (0,0,0), so the fluid placed there sets
		// isEyeInLiquid: 1 for water, 2 for lava.
		mc.activeCamera = new ICamera() {
			public double getX(float pt) { return 0.5; }
			public double getY(float pt) { return 0.5; }
			public double getZ(float pt) { return 0.5; }
		};
		mc.currentWorld.setBlockTypeRaw(new TilePos(0, 0, 0), Blocks.FLUID_WATER_STILL);
		r.beginRenderClouds(0);
		assertEquals(1, GL41.glGetUniformi(Shaders.CLOUDS.getProgram(), Shaders.CLOUDS.getUniform("isEyeInLiquid")));
		mc.currentWorld.setBlockTypeRaw(new TilePos(0, 0, 0), Blocks.FLUID_LAVA_STILL);
		r.beginRenderClouds(0);
		assertEquals(2, GL41.glGetUniformi(Shaders.CLOUDS.getProgram(), Shaders.CLOUDS.getUniform("isEyeInLiquid")));
		// Clears the client fields so later tests run without a world, player or camera.
		mc.currentWorld = null;
		mc.thePlayer = null;
		mc.activeCamera = null;

		// An override pack keeps the stock post.vert but paints every texel blue; the setting is
		// on only across reload and reset in finally.
		Files.createDirectories(pack.resolve("post"));
		Files.copy(ClientGLTest.class.getResourceAsStream("/shaders/post/post.vert"), pack.resolve("post/post.vert"));
		Files.writeString(pack.resolve("post/post.frag"), "#version 330 core\nout vec4 c;\nvoid main() { c = vec4(0.0, 0.0, 1.0, 1.0); }\n");
		GameSettings.SHADER_OVERRIDE.value = pack.toString();
		try {
			r.reload();
		} finally {
			GameSettings.SHADER_OVERRIDE.value = "";
		}
		r.beginRenderGame(0);
		r.beginRenderWorld(0);
		r.endRenderWorld(0);
		// A blue corner texel shows the override's post pass now writes the game framebuffer.
		assertEquals(0xFF0000FF, readTexture(r.getGameFrameBuffer().getAttachment(FrameBuffer.AttachmentType.COLOR).getId(), w, h)[0]);
		r.endRenderGame(0);
		r.delete();
		// A second delete must be tolerated and leaves no game framebuffer.
		r.delete();
		assertNull(r.getGameFrameBuffer());
	}

	@Test
	void framebuffersCheckSizesAndCompleteness() {
		// Colour texture plus a depth-stencil renderbuffer; the STENCIL lookup finds the
		// depth-stencil attachment.
		FrameBuffer fb = new FrameBufferSingleSample(
			new FrameBufferTextureSingleSample(GL41.GL_RGBA, GL41.GL_COLOR_ATTACHMENT0, new Vector2i(8, 8), null),
			new RenderBufferSingleSample(GL41.GL_DEPTH24_STENCIL8, GL41.GL_DEPTH_STENCIL_ATTACHMENT, new Vector2i(8, 8)));
		assertNotNull(fb.getAttachment(FrameBuffer.AttachmentType.STENCIL));
		fb.bind();
		assertEquals(fb.getId(), GL41.glGetInteger(GL41.GL_FRAMEBUFFER_BINDING));
		// blit leaves the default framebuffer 0 bound.
		fb.blit();
		assertEquals(0, GL41.glGetInteger(GL41.GL_FRAMEBUFFER_BINDING));
		fb.delete();
		// Binding after delete throws instead of binding a dead id.
		assertThrows(IllegalStateException.class, fb::bind);

		// Attachment 0 is 16x16 and attachment 1 is 8x8, so construction fails and the message
		// names both indexes.
		IllegalArgumentException mismatch = assertThrows(IllegalArgumentException.class, () -> new FrameBufferSingleSample(
			new FrameBufferTextureSingleSample(GL41.GL_RGBA, GL41.GL_COLOR_ATTACHMENT0, new Vector2i(16, 16), null),
			new RenderBufferSingleSample(GL41.GL_DEPTH24_STENCIL8, GL41.GL_DEPTH_STENCIL_ATTACHMENT, new Vector2i(8, 8))));
		assertEquals("Size mismatch between attachments 0 and 1!", mismatch.getMessage());
		// A zero side (a minimised window) is raised to 1 for the storage as well as for getSize.
		FrameBuffer thin = new FrameBufferSingleSample(
			new FrameBufferTextureSingleSample(GL41.GL_RGBA, GL41.GL_COLOR_ATTACHMENT0, new Vector2i(0, 8), null),
			new RenderBufferSingleSample(GL41.GL_DEPTH24_STENCIL8, GL41.GL_DEPTH_STENCIL_ATTACHMENT, new Vector2i(0, 8)));
		GL41.glBindTexture(GL41.GL_TEXTURE_2D, thin.getAttachment(FrameBuffer.AttachmentType.COLOR).getId());
		assertEquals(1, GL41.glGetTexLevelParameteri(GL41.GL_TEXTURE_2D, 0, GL41.GL_TEXTURE_WIDTH));
		thin.delete();
		// A depth format on a colour attachment is not colour-renderable, so the framebuffer is incomplete.
		IllegalStateException incomplete = assertThrows(IllegalStateException.class, () -> new FrameBufferSingleSample(
			new FrameBufferTextureSingleSample(GL41.GL_DEPTH_COMPONENT24, GL41.GL_COLOR_ATTACHMENT0, new Vector2i(8, 8), null)));
		assertTrue(incomplete.getMessage().contains("INCOMPLETE_ATTACHMENT"), incomplete.getMessage());
		// Rebinds the default framebuffer in case the failed constructor left its framebuffer
		// bound.
		GL41.glBindFramebuffer(GL41.GL_FRAMEBUFFER, 0);
	}

	@Test
	void atlasesDiscoverPackLayerAndDumpIcons(@TempDir Path dir) throws Exception {
		TextureRegistry.init();
		AtlasStitcher world = TextureRegistry.worldAtlas;
		IconCoordinate stone = TextureRegistry.getTexture("minecraft:block/stone");
		IconCoordinate planks = TextureRegistry.getTexture("minecraft:block/planks/oak");
		// An unregistered name such as this still yields an icon, filled with 0xFFFF00FF after
		// stitching.
		IconCoordinate nope = TextureRegistry.getTexture("minecraft:block/nope");
		assertTrue(TextureRegistry.hasTexture("minecraft:block/fire"));
		BufferedImage red = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
		red.setRGB(3, 3, 0xFFFF0000);
		// Overrides are keyed by resource path and replace the pack image during stitching; they
		// are cleared in finally so later stitches use the pack image.
		CustomAtlasHandler.overrides.put("/assets/minecraft/textures/block/planks/oak.png", red);
		try {
			world.preinit();
			world.init();
		} finally {
			CustomAtlasHandler.overrides.clear();
		}
		assertEquals(256, world.getAtlasWidth());
		assertEquals(256, world.getAtlasHeight());
		// Colour and emissive layers share icon coordinates, so the same stone x,y is read in both
		// images.
		assertEquals(0xFF7D7D7D, world.colorImage.getRGB(stone.iconX, stone.iconY));
		assertEquals(0xFF0000FF, world.layerImageMap.get("emissive").getRGB(stone.iconX, stone.iconY));
		assertEquals(0xFFFF00FF, world.colorImage.getRGB(nope.iconX, nope.iconY));
		assertEquals(0xFFFF0000, world.colorImage.getRGB(planks.iconX + 3, planks.iconY + 3), "pack override reaches the atlas");

		world.bind("emissive");
		int[] px = readTexture(GL41.glGetInteger(GL41.GL_TEXTURE_BINDING_2D), 256, 256);
		assertEquals(0xFF0000FF, px[stone.iconY * 256 + stone.iconX]);
		// A misspelled layer name binds texture 0 rather than throwing.
		world.bind("emisive");
		assertEquals(0, GL41.glGetInteger(GL41.GL_TEXTURE_BINDING_2D));
		// The plural block folder throws here, unlike the unknown name above, which returned an
		// icon.
		assertThrows(IllegalArgumentException.class, () -> TextureRegistry.getTexture("minecraft:blocks/stone"));

		// The dump writes terrain.tiles with the atlas size and one "x,y=name <w,h>" line per
		// icon.
		TextureRegistry.dumpTilesToFolder(dir.toFile());
		String tiles = Files.readString(dir.resolve("terrain.tiles"));
		assertTrue(tiles.contains("size=256x256"));
		assertTrue(tiles.contains(stone.iconX + "," + stone.iconY + "=block/stone <16,16>"));
	}

	@Test
	void texturesLoadCacheUploadAnimateAndFallBack() {
		TextureRegistry.init();
		TextureManager tm = new TextureManager(mc, mc.texturePackList);
		Texture icon = tm.loadTexture("/icon/16.png");
		// loadTexture caches by path, and a path that cannot be found gets its own distinct
		// texture, also cached.
		assertSame(icon, tm.loadTexture("/icon/16.png"));
		Texture missing = tm.loadTexture("/no/such.png");
		assertNotSame(icon, missing);
		assertSame(missing, tm.loadTexture("/no/such.png"));
		tm.bindTexture(icon);
		assertEquals(icon.id(), GL41.glGetInteger(GL41.GL_TEXTURE_BINDING_2D));
		// -1 is ignored and the previous binding stays.
		tm.bindTexture(-1);
		assertEquals(icon.id(), GL41.glGetInteger(GL41.GL_TEXTURE_BINDING_2D));

		// createTexture leaves the new 2x1 texture bound with zero-filled storage, which is why
		// the next query reads it.
		int id = tm.createTexture(2, 1);
		assertEquals(2, GL41.glGetTexLevelParameteri(GL41.GL_TEXTURE_2D, 0, GL41.GL_TEXTURE_WIDTH), "blank texture left bound with storage");
		assertArrayEquals(new int[2], readTexture(id, 2, 1));
		// Data goes in as ARGB ints and comes back unchanged through readTexture, alpha 0x80
		// included.
		tm.updateTextureData(new int[]{0x80FF0000, 0xFF00FF00}, 2, 1, id);
		assertArrayEquals(new int[]{0x80FF0000, 0xFF00FF00}, readTexture(id, 2, 1));

		// Refreshing registers dynamic textures, fire among them; updateDynamicTextures(false)
		// then uploads a frame over its atlas cell.
		tm.refreshTexturesAndDisplayErrors();
		IconCoordinate fire = TextureRegistry.getTexture("minecraft:block/fire");
		assertTrue(tm.dynamicTextures.containsKey(fire.namespaceId));
		tm.updateDynamicTextures(false);
		TextureRegistry.worldAtlas.bind();
		int[] atlas = readTexture(TextureRegistry.worldAtlas.colorTexture.id(), TextureRegistry.worldAtlas.getAtlasWidth(), TextureRegistry.worldAtlas.getAtlasHeight());
		assertNotEquals(0xFFFF8020, atlas[fire.iconY * TextureRegistry.worldAtlas.getAtlasWidth() + fire.iconX], "fire frame uploaded over the still icon");

		// Right after the call the fallback path's texture is bound and true is returned; with URL
		// and fallback both null it returns false.
		assertTrue(tm.bindDownloadableTexture("http://127.0.0.1:9/skin.png", "/icon/16.png", null));
		assertEquals(icon.id(), GL41.glGetInteger(GL41.GL_TEXTURE_BINDING_2D));
		assertFalse(tm.bindDownloadableTexture(null, null, null));
	}
}
