/*
 * Renders real terrain and text into a 32x32 off-screen colour buffer on the GL context that
 * ClientGLTest.start sets up once, then reads the pixels back to check what was drawn. drawn binds
 * the buffer, clears it to opaque black, resets the colour and the view and model matrices inside
 * a pushFrame/popFrame pair, runs the caller's draw step and returns the buffer's pixels. Each
 * test sets its own projection inside that draw step. The terrain test builds the texture
 * registry, block models and world atlas before creating the terrain renderer, and checks that
 * setWorld passes the world on to the models.
 */
package net.minecraft.client.render;

import net.minecraft.client.render.block.model.BlockModelDispatcher;
import net.minecraft.client.render.font.FontRenderer;
import net.minecraft.client.render.font.FontRendererStandard;
import net.minecraft.client.render.font.Fonts;
import net.minecraft.client.render.renderer.GLRenderer;
import net.minecraft.client.render.shader.framebuffer.FrameBuffer;
import net.minecraft.client.render.terrain.ChunkRendererStandard;
import net.minecraft.client.render.terrain.TerrainRendererStandard;
import net.minecraft.client.render.texture.stitcher.TextureRegistry;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.entity.Entity;
import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.TilePos;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.lwjgl.opengl.GL41;

import static org.junit.jupiter.api.Assertions.*;

/** The terrain and font renderers drawing on the shared hidden window's context. */
class TerrainFontGLTest {
	@BeforeAll
	static void start() throws Exception {
		ClientGLTest.start();
	}

	/**
	 * Clearing to 0xFF000000 lets the tests treat any other pixel value as drawn, and the viewport
	 * matches the 32x32 buffer, so index y*32+x covers every pixel exactly once.
	 */
	static int[] drawn(FrameBuffer fb, Runnable draw) {
		fb.bind();
		GL41.glViewport(0, 0, 32, 32);
		GL41.glClearColor(0, 0, 0, 1);
		GL41.glClear(GL41.GL_COLOR_BUFFER_BIT | GL41.GL_DEPTH_BUFFER_BIT);
		// The resets come after pushFrame, so the draw step starts from identity view and model
		// matrices; the projection is left for the caller to set.
		GLRenderer.pushFrame();
		GLRenderer.setColor4f(1, 1, 1, 1);
		GLRenderer.viewM4f().identity();
		GLRenderer.modelM4f().identity();
		draw.run();
		GLRenderer.popFrame();
		return ClientGLTest.readTexture(fb.getAttachment(FrameBuffer.AttachmentType.COLOR).getId(), 32, 32);
	}

	@Test
	void terrainRebuildsTheChunksAroundTheOriginThroughTheModelsAndDrawsThem() {
		TextureRegistry.init();
		BlockModelDispatcher.getInstance();
		TextureRegistry.worldAtlas.preinit();
		TextureRegistry.worldAtlas.init();
		World world = new World();
		// Lava at the origin belongs to the solid pass and water directly above it to the
		// translucent pass, so one section exercises both layers.
		world.setBlockTypeRaw(new TilePos(0, 0, 0), Blocks.FLUID_LAVA_STILL);
		world.setBlockTypeRaw(new TilePos(0, 1, 0), Blocks.FLUID_WATER_STILL);
		world.setBlockTypeRaw(new TilePos(-1, 0, 0), Blocks.STATUE_STONE_LOWER);
		TerrainRendererStandard terrain = new TerrainRendererStandard(ClientGLTest.mc);
		terrain.setWorld(world, 1);
		// With render distance 1 the renderer keeps a 2x2 block of chunk columns, each cut into
		// 16-high sections; a 128-high world, for example, gives 2*2*128/16 = 32 renderers.
		assertEquals(2 * 2 * world.getHeightBlocks() / 16, terrain.chunkRenderers.size());
		assertSame(world, BlockModelDispatcher.getInstance().getDispatch(Blocks.STONE).world);
		Entity middle = new Entity(world);
		// An entity at 8,8,8 sits at the centre of the section holding the origin, so only that
		// renderer reports a squared distance of 0.
		middle.x = middle.y = middle.z = 8;
		ChunkRendererStandard origin = terrain.chunkRenderers.stream().filter(c -> c.distanceToEntitySquared(middle) == 0).findFirst().orElseThrow();

		FrameBuffer fb = ClientGLTest.colorBuffer(32);
		int[] px = drawn(fb, () -> {
			// A 60-degree perspective from z 3, looking at the middle of block 0,0,0, puts that
			// block's south (+z) face in the middle of the image.
			GLRenderer.projectionM4f().setPerspective((float) Math.toRadians(60), 1, 0.05f, 100);
			GLRenderer.viewM4f().lookAt(0.5f, 0.5f, 3, 0.5f, 0.5f, 0.5f, 0, 1, 0);
			terrain.renderSolidTerrain(0);
			terrain.renderTranslucentTerrain(0);
		});
		// Rendering rebuilt the dirty origin section; an emptyBitSet of 0 means neither the solid
		// nor the translucent layer came out empty.
		assertFalse(origin.isDirty());
		assertEquals(0b00, origin.emptyBitSet, "lava in the solid pass, water in the translucent one");
		assertTrue(terrain.chunkRenderers.stream().filter(c -> c != origin && c.getWorld() == world).allMatch(ChunkRendererStandard::isEmpty));
		int centre = px[16 * 32 + 16];
		assertNotEquals(0xFF000000, centre, "the lava block's south face");
		// px[0] is a corner pixel far from the block, so it must still hold the clear colour.
		assertEquals(0xFF000000, px[0], "nothing at the corner");
		world.setBlockTypeRaw(new TilePos(0, 0, 0), Blocks.AIR);
		world.setBlockTypeRaw(new TilePos(0, 1, 0), Blocks.AIR);
		// The section is marked dirty by hand so that the next render rebuilds it from the
		// now-empty tiles, which leaves the centre pixel black.
		origin.setDirty(true);
		px = drawn(fb, () -> terrain.renderSolidTerrain(0));
		assertTrue(origin.isEmpty());
		assertEquals(0xFF000000, px[16 * 32 + 16]);
		// A null world leaves no chunk renderers behind.
		terrain.setWorld(null, 1);
		assertTrue(terrain.chunkRenderers.isEmpty());
		fb.delete();
	}

	@Test
	void fontRendererDrawsGlyphsFromTheSheet() {
		// The font sheets are loaded from the client's texture pack list first, and only then is
		// the renderer that uses them created.
		Fonts.refreshFonts(ClientGLTest.mc.texturePackList);
		FontRenderer font = new FontRendererStandard();
		FrameBuffer fb = ClientGLTest.colorBuffer(32);
		int[] px = drawn(fb, () -> {
			// This orthographic projection maps one unit to one pixel with y growing downward, so
			// text at (2,2) covers screen y 2 to 9.
			GLRenderer.projectionM4f().setOrtho(0, 32, 32, 0, -1, 1);
			font.render("##", 2, 2).call();
		});
		// Only pure white counts as a glyph pixel, and each one found must fall inside the box
		// asserted below.
		int lit = 0;
		for (int y = 0; y < 32; y++) {
			for (int x = 0; x < 32; x++) {
				if (px[y * 32 + x] == 0xFFFFFFFF) {
					lit++;
					// Rows are read bottom-up: the text's 8 units from y 2 are rows 22 to 29.
					assertTrue(y >= 22 && y < 30 && x >= 2 && x < 2 + font.getLastEndingX(), x + "," + y);
				}
			}
		}
		// More than 10 lit pixels shows that glyphs were actually drawn, not merely that nothing
		// landed outside the box.
		assertTrue(lit > 10, "glyph pixels drawn: " + lit);
		fb.delete();
	}
}
