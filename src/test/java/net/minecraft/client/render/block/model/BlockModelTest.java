/*
 * Tests the block model layer without GL. Probe is a tessellator that keeps its vertices and only
 * counts render calls, so it captures whatever a model emits, and faces() turns each 6-vertex face
 * back into the side whose test icon it used. start gives six test icons distinct u ranges, and
 * textured assigns them to a model by side id. The tests then compare face sequences, normals,
 * positions and colours read from the Probe buffer. The dispatcher test reaches the private
 * dispatches map by reflection, and several tests check that shared flags on
 * BlockModelStandard.renderBlocks are put back after each call.
 */
package net.minecraft.client.render.block.model;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.render.block.color.BlockColor;
import net.minecraft.client.render.block.color.BlockColorDispatcher;
import net.minecraft.client.render.block.model.generic.BlockModelGeneric;
import net.minecraft.client.render.tessellator.TessellatorGeneral;
import net.minecraft.client.render.texture.stitcher.IconCoordinate;
import net.minecraft.client.render.texture.stitcher.TextureRegistry;
import net.minecraft.client.render.texturepack.TexturePackList;
import net.minecraft.client.util.dispatch.Dispatcher;
import net.minecraft.core.block.Block;
import net.minecraft.core.block.BlockLogic;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.block.material.Materials;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.World;
import net.minecraft.core.world.WorldSource;
import net.minecraft.core.world.pos.TilePos;
import net.minecraft.core.world.pos.TilePosc;

import org.joml.primitives.AABBd;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.lannevo.dragonfly.DisplayPos;
import org.lannevo.dragonfly.data.block.mojang.BlockModelMojangData;

import static org.junit.jupiter.api.Assertions.*;

class BlockModelTest {
	/** Keeps the vertices instead of sending them to GL. */
	static final class Probe extends TessellatorGeneral {
		int draws;

		/**
		 * upload does nothing, so no GL context is needed; render only counts calls, leaving the
		 * captured vertices in the buffer for the test to read.
		 */
		@Override
		public void upload() {}

		@Override
		public void render() {
			draws++;
		}

		/**
		 * Reads one float of one vertex; the tests read indices 0-2 as position, 3 as the u
		 * coordinate, 6 as a colour channel and 10 as a normal component.
		 */
		float at(int vertex, int index) {
			return buffer[vertex * VERTEX_FLOATS + index];
		}

		int count() {
			return vertexCount;
		}
	}

	/**
	 * One icon per side, indexed by Side.id.
	 */
	static final IconCoordinate[] ICONS = new IconCoordinate[6];

	@BeforeAll
	static void start() {
		// The client and its texture pack list are created only if absent, because other tests in
		// the same run may already have made them.
		if (Minecraft.getMinecraft() == null) new Minecraft(new File("target"));
		if (Minecraft.getMinecraft().texturePackList == null) Minecraft.getMinecraft().texturePackList = new TexturePackList();
		// Side id i gets the u range [i/8, i/8 + 1/8).
		for (int i = 0; i < 6; i++) {
			ICONS[i] = TextureRegistry.getTexture("minecraft:block/test/side" + i);
			ICONS[i].uMin = i / 8.0;
			ICONS[i].uMax = i / 8.0 + 0.125;
		}
	}

	static <T extends BlockModelStandard<?>> T textured(T model) {
		for (Side side : Side.sides) model.setTex(ICONS[side.id], side);
		return model;
	}

	/** The icon side of each of the faces drawn, in order. */
	static int[] faces(Probe t) {
		// Each face is stored as 6 vertices, so count/6 is the number of faces.
		int[] sides = new int[t.count() / 6];
		for (int f = 0; f < sides.length; f++) {
			int min = Integer.MAX_VALUE;
			// The smallest u of a face, times 8 and floored, gives its side id: side 3's u runs
			// from 0.375 to 0.5, and 0.375*8 = 3. The 1e-4 keeps a float such as 2.99997 from
			// flooring to 2.
			for (int v = f * 6; v < f * 6 + 6; v++) min = Math.min(min, (int) Math.floor(t.at(v, 3) * 8.0 + 1e-4));
			sides[f] = min;
		}
		return sides;
	}

	@SuppressWarnings("unchecked")
	static Map<Block<?>, BlockModel<?>> table(BlockModelDispatcher d) throws Exception {
		// dispatches is a private field of the generic Dispatcher, so it is read by reflection;
		// the map returned is the field's current object, which is why the test calls table again
		// after reload.
		Field f = Dispatcher.class.getDeclaredField("dispatches");
		f.setAccessible(true);
		return (Map<Block<?>, BlockModel<?>>) f.get(d);
	}

	@Test
	void dispatcherRegistersOneModelPerBlockAndTellsEachOfAWorld() throws Exception {
		BlockModelDispatcher d = BlockModelDispatcher.getInstance();
		Map<Block<?>, BlockModel<?>> table = table(d);
		// The test expects 455 registered models, each pointing back at its own block, with
		// exactly 5 of them on render layer 1.
		assertEquals(455, table.size());
		table.forEach((block, model) -> assertSame(block, model.block));
		assertEquals(5, table.values().stream().filter(m -> m.renderLayer() == 1).count());
		BlockModel<?> stone = d.getDispatch(Blocks.STONE);
		// Stone has no model file, so its generic model holds the shared missing-model data.
		assertSame(BlockModelMojangData.Cache.getMissingModel(), ((BlockModelGeneric<?>) stone).data, "no model file: the missing model");
		assertInstanceOf(BlockModelEmpty.class, d.getDispatch(Blocks.AIR));
		// Air gets its own empty model, a different object from the shared modelEmpty that serves
		// unregistered blocks.
		assertNotSame(BlockModelDispatcher.modelEmpty, d.getDispatch(Blocks.AIR));

		// A second registration for the same block throws and leaves the first model in place.
		IllegalArgumentException twice = assertThrows(IllegalArgumentException.class, () -> d.addDispatch(new BlockModelEmpty<>(Blocks.STONE)));
		assertEquals("Block 'tile.stone' already assigned a model!", twice.getMessage());
		assertSame(stone, d.getDispatch(Blocks.STONE));
		// This block is built here and never registered, so the lookup falls back to modelEmpty,
		// which has no block.
		Block<BlockLogic> loose = new Block<>("test.loose", "minecraft:block/test_loose", 1023, b -> new BlockLogic(b, Materials.STONE));
		assertSame(BlockModelDispatcher.modelEmpty, d.getDispatch(loose));
		assertNull(BlockModelDispatcher.modelEmpty.block);

		// loadDataModel returns the missing model for a path that has no model file instead of
		// failing.
		assertNotSame(BlockModelMojangData.Cache.getMissingModel(), BlockModelDispatcher.loadDataModel("minecraft:block/test/child"));
		assertSame(BlockModelMojangData.Cache.getMissingModel(), BlockModelDispatcher.loadDataModel("minecraft:block/nope"));

		World world = new World();
		// onWorldChanged hands the world to every registered model but not to the shared fallback.
		d.onWorldChanged(world);
		table.values().forEach(model -> assertSame(world, model.world));
		assertNull(BlockModelDispatcher.modelEmpty.world);

		// reload builds new model instances: the table keeps its size, but stone's model is a new
		// object with no world yet.
		d.reload();
		assertEquals(455, table(d).size());
		assertNotSame(stone, d.getDispatch(Blocks.STONE));
		assertNull(d.getDispatch(Blocks.STONE).world);
	}

	@Test
	void cubeDrawsTheSidesNotHiddenByOpaqueNeighboursWithTheirOwnTextures() {
		World world = new World();
		TilePos origin = new TilePos(0, 0, 0);
		world.setBlockTypeRaw(origin, Blocks.STONE);
		world.setBlockTypeRaw(new TilePos(0, 1, 0), Blocks.STONE);
		BlockModelStandard<?> model = textured(new BlockModelStandard<>(Blocks.STONE));

		Probe t = new Probe();
		assertTrue(model.render(t, world, origin));
		// Faces come out in side-id order (bottom, top, north, south, west, east = 0 to 5), so
		// dropping the culled top leaves 0,2,3,4,5.
		assertArrayEquals(new int[]{0, 2, 3, 4, 5}, faces(t), "top hidden by the stone above");
		assertEquals(-1.0f, t.at(0, 10), "bottom normal");

		// startDrawingQuads restarts the Probe's capture, so faces() sees only the next draw.
		t.startDrawingQuads();
		// renderNoCulling draws all six faces and must leave the shared renderAllFaces flag off
		// afterwards.
		assertTrue(model.renderNoCulling(t, world, origin));
		assertArrayEquals(new int[]{0, 1, 2, 3, 4, 5}, faces(t));
		assertFalse(BlockModelStandard.renderBlocks.renderAllFaces);

		t.startDrawingQuads();
		// The override puts ICONS[4] on every face; the top is still culled, so there are five
		// faces, and the override is cleared afterwards.
		model.renderWithOverrideTexture(t, world, origin, ICONS[4]);
		assertArrayEquals(new int[]{4, 4, 4, 4, 4}, faces(t));
		assertNull(BlockModelStandard.renderBlocks.overrideBlockTexture);

		assertSame(ICONS[2], model.getOverlayTexture(0));
		assertSame(ICONS[1], model.getParticleTexture(Side.TOP, 0));
		// Block textures are looked up by side id, and on this plain cube the data value (9 below)
		// makes no difference.
		assertSame(ICONS[5], model.getBlockTexture(world, origin, Side.EAST));
		assertSame(TextureRegistry.getTexture("minecraft:block/test/side3"), model.getBlockTextureFromSideAndMetadata(Side.SOUTH, 9));
		assertThrows(IllegalArgumentException.class, () -> model.setTex("minecraft:blocks/stone", Side.TOP));
		// A model that never had setTex called reports BLOCK_TEXTURE_UNASSIGNED.
		assertSame(BlockModelStandard.BLOCK_TEXTURE_UNASSIGNED, new BlockModelStandard<>(Blocks.STONE).getBlockTextureFromSideAndMetadata(Side.TOP, 0));
	}

	@Test
	void aFaceIsCulledOnlyWhenItLiesOnTheCellEdgeAgainstAnOpaqueCube() {
		// Every position in this world counts as an opaque cube, so any face lying on the cell
		// edge has an opaque neighbour.
		WorldSource opaque = new World() {
			@Override
			public boolean isBlockOpaqueCube(TilePosc pos) {
				return true;
			}
		};
		BlockModelStandard<?> model = new BlockModelStandard<>(Blocks.STONE);
		TilePos pos = new TilePos(0, 0, 0);
		AABBd full = new AABBd(0, 0, 0, 1, 1, 1);
		for (Side side : Side.sides) {
			assertFalse(model.shouldSideBeRendered(opaque, full, pos, side), side.name());
			assertTrue(model.shouldSideBeRendered(new World(), full, pos, side), side.name());
		}
		assertFalse(model.shouldSideBeRendered(opaque, full, pos, Side.NONE));
		// Each box here stops short of the side being tested (the half-high box for TOP, the box
		// starting at x 0.25 for WEST, and so on), so that face lies inside the cell and is drawn
		// even against an opaque neighbour.
		assertTrue(model.shouldSideBeRendered(opaque, new AABBd(0, 0, 0, 1, 0.5, 1), pos, Side.TOP));
		assertTrue(model.shouldSideBeRendered(opaque, new AABBd(0, 0.5, 0, 1, 1, 1), pos, Side.BOTTOM));
		assertTrue(model.shouldSideBeRendered(opaque, new AABBd(0.25, 0, 0, 1, 1, 1), pos, Side.WEST));
		assertTrue(model.shouldSideBeRendered(opaque, new AABBd(0, 0, 0, 0.75, 1, 1), pos, Side.EAST));
		assertTrue(model.shouldSideBeRendered(opaque, new AABBd(0, 0, 0.25, 1, 1, 1), pos, Side.NORTH));
		assertTrue(model.shouldSideBeRendered(opaque, new AABBd(0, 0, 0, 1, 1, 0.75), pos, Side.SOUTH));
		// The half-high box's bottom still lies on y 0, the cell edge, so it is culled.
		assertFalse(model.shouldSideBeRendered(opaque, new AABBd(0, 0, 0, 1, 0.5, 1), pos, Side.BOTTOM));
		assertFalse(model.shouldSideBeRendered(opaque, full, 0, 0, 0, Side.TOP, 3));
	}

	@Test
	void itemFormDrawsAllSidesCentredTintedAndPlacedPerContext() {
		BlockModelStandard<?> model = textured(new BlockModelStandard<>(Blocks.STONE));
		Probe t = new Probe();
		// The item form is drawn in one render call with all six faces.
		model.renderStandalone(t, 0, (byte) 15);
		assertEquals(1, t.draws);
		assertArrayEquals(new int[]{0, 1, 2, 3, 4, 5}, faces(t));
		float[] min = {9, 9, 9}, max = {-9, -9, -9};
		for (int v = 0; v < t.count(); v++) {
			for (int a = 0; a < 3; a++) {
				min[a] = Math.min(min[a], t.at(v, a));
				max[a] = Math.max(max[a], t.at(v, a));
			}
			assertEquals(1.0f, t.at(v, 6), "white");
		}
		// The item cube is centred on the origin, spanning -0.5 to 0.5 on each axis.
		assertArrayEquals(new float[]{-0.5f, -0.5f, -0.5f, 0.5f, 0.5f, 0.5f}, new float[]{min[0], min[1], min[2], max[0], max[1], max[2]});
		t.startDrawingQuads();
		model.withCustomItemBounds(0.25, 0, 0.25, 0.75, 0.5, 0.75).renderStandalone(t, 0, (byte) 15);
		// The box is shifted down by the same 0.5 as the full cube, so its top at y 0.5 lands at
		// 0; vertex 6 is the first vertex of the second face, the top.
		assertEquals(0.0f, t.at(6, 1), "top face of the half-high item box");
		// The brightness byte 15 passed to renderStandalone ends up as the lightmap coordinate.
		assertEquals(15, t.lightmapCoord);

		BlockColorDispatcher colors = BlockColorDispatcher.getInstance();
		colors.addDispatch(Blocks.STONE, new BlockColor() {
			public int getFallbackColor(int meta, int tintIndex) {
				return 0x12345678;
			}

			public int getWorldColor(WorldSource source, TilePosc pos, int tintIndex) {
				return 0;
			}
		});
		try {
			// The tint stays white until useInventoryTint is set; after that the fallback colour's
			// alpha byte is forced to FF, so 0x12345678 becomes 0xFF345678.
			assertEquals(0xFFFFFFFF, model.getStandaloneTintColor(0));
			BlockModelStandard.renderBlocks.useInventoryTint = true;
			assertEquals(0xFF345678, model.getStandaloneTintColor(0));
		} finally {
			// The finally block restores the shared flag and removes the colour dispatch so that
			// other tests see the defaults.
			BlockModelStandard.renderBlocks.useInventoryTint = false;
			colors.addDispatch(Blocks.STONE, null);
		}

		// Display positions are keyed by exact context name: an unknown name, or one in different
		// case such as "GUI", gets DEFAULT_DISPLAY_POS.
		assertEquals(new DisplayPos(0, 0, 0, 30, 225, 0, 0.625f, 0.625f, 0.625f), model.getItemDisplayPos("gui"));
		assertEquals(0.25f, model.getItemDisplayPos("ground").scaleX());
		assertSame(DisplayPos.DEFAULT_DISPLAY_POS, model.getItemDisplayPos("GUI"));
		// The rotatable model defines its own rotations, including a head context that the
		// standard model lacks.
		BlockModelVeryRotatable<?> rotatable = new BlockModelVeryRotatable<>(Blocks.STONE);
		assertEquals(45.0f, rotatable.getItemDisplayPos("gui").rotationY());
		assertEquals(-180.0f, rotatable.getItemDisplayPos("head").rotationY());
		assertEquals(225.0f, rotatable.getItemDisplayPos("firstperson_lefthand").rotationY());
		assertSame(DisplayPos.DEFAULT_DISPLAY_POS, model.getItemDisplayPos("head"));
		assertTrue(model.shouldItemRender3d());

		assertEquals(0, model.renderLayer());
		// onRenderLayer returns the model with the new layer, as the chained call shows.
		assertEquals(1, model.onRenderLayer(1).renderLayer());
		assertEquals(0, model.particleColorIndex(new World(), new TilePos(), Side.TOP, 0));
	}

	@Test
	void sixWayModelsReadTheSouthFacingTexturesTurnedByTheirData() {
		BlockModelVeryRotatable<?> model = textured(new BlockModelVeryRotatable<>(Blocks.STONE));
		// Rows: data 0..5 (down, up, north, south, west, east); columns: the side asked for,
		// bottom, top, north, south, west, east; cells: the side id whose texture is read.
		int[][] expected = {
			{3, 2, 1, 0, 4, 5},
			{2, 3, 1, 0, 4, 5},
			{0, 1, 3, 2, 5, 4},
			{0, 1, 2, 3, 4, 5},
			{0, 1, 4, 5, 3, 2},
			{0, 1, 5, 4, 2, 3},
		};
		for (int data = 0; data < 6; data++) {
			int[] read = new int[6];
			// indexOf on ICONS maps each returned icon back to its side id.
			for (Side side : Side.sides) read[side.id] = Arrays.asList(ICONS).indexOf(model.getBlockTextureFromSideAndMetadata(side, data));
			assertArrayEquals(expected[data], read, "data " + data);
		}
		assertSame(ICONS[0], model.getBlockTextureFromSideAndMetadata(Side.TOP, 7));

		World world = new World();
		TilePos origin = new TilePos(0, 0, 0);
		world.setBlockTypeDataRaw(origin, Blocks.STONE, 4);
		Probe t = new Probe();
		assertTrue(model.render(t, world, origin));
		// Drawn in the world, the faces follow row 4 of the table, because the tile's data is 4.
		assertArrayEquals(new int[]{0, 1, 4, 5, 3, 2}, faces(t));
		// The shared renderer's uv rotations are back at 0 after the draw.
		assertEquals(0, BlockModelStandard.renderBlocks.uvRotateTop + BlockModelStandard.renderBlocks.uvRotateNorth);

		t.startDrawingQuads();
		model.renderStandalone(t, 0, (byte) 0);
		// The item draws the unturned faces of row 3, the south-facing row.
		assertArrayEquals(new int[]{0, 1, 2, 3, 4, 5}, faces(t), "the item always faces south");
		assertEquals(0, BlockModelStandard.renderBlocks.uvRotateBottom);
	}
}
