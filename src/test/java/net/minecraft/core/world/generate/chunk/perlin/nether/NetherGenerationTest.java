/*
 * Tests nether generation in three parts: the terrain generator's block choice for a single
 * density sample in a given biome, the surface generator's layering over synthetic columns, and a
 * full chunk from the world's provider, including that the same seed gives the same blocks. Each
 * test opens a seed-42 world in a temporary directory, centres its provider on chunk (0, 0), and
 * closes the provider afterwards.
 */
package net.minecraft.core.world.generate.chunk.perlin.nether;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.block.Blocks;
import net.minecraft.core.world.World;
import net.minecraft.core.world.biome.Biome;
import net.minecraft.core.world.biome.Biomes;
import net.minecraft.core.world.chunk.Chunk;
import net.minecraft.core.world.generate.chunk.ChunkGeneratorResult;
import net.minecraft.core.world.pos.ChunkPos;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Nether world type: y 0..127, ocean at 48, lava ocean, netherrack filler. */
class NetherGenerationTest {
	static final int AIR = 0, RACK = Blocks.NETHERRACK.id(), BEDROCK = Blocks.BEDROCK.id();
	@TempDir
	Path dir;
	World world;

	@BeforeEach
	void open() {
		world = new World(dir.toFile(), 42L);
		world.chunkProvider.setCurrentChunkOver(new ChunkPos(0, 0));
	}

	@AfterEach
	void close() {
		world.chunkProvider.close();
	}

	/**
	 * Sets the biome every 8 blocks of height over 4096 = 16 × 16 × 16 cells. i >> 8 is x, (i >> 4
	 * & 15) × 8 is y from 0 to 120, and i & 15 is z; for example, i = 273 gives x 1, y 8, z 1.
	 */
	private Chunk chunkOf(Biome biome) {
		Chunk chunk = new Chunk(world, new ChunkPos(0, 0));
		for (int i = 0; i < 16 * 16 * 16; i++) {
			chunk.setBlockBiome(i >> 8, (i >> 4 & 15) * 8, i & 15, biome);
		}
		return chunk;
	}

	/** Netherrack from the floor up to topY, air above up to roofY, bedrock under and over that. */
	private static ChunkGeneratorResult columns(int topY, int roofY) {
		ChunkGeneratorResult result = new ChunkGeneratorResult(0, 127);
		for (int x = 0; x < 16; x++) {
			for (int z = 0; z < 16; z++) {
				for (int y = 0; y <= 127; y++) {
					// For example, columns(60, 120) gives bedrock at y 0..30, netherrack at
					// 31..60, air at 61..120 and bedrock at 121..127.
					result.setBlock(x, y, z, y < 31 || y > roofY ? BEDROCK : y <= topY ? RACK : AIR);
				}
			}
		}
		return result;
	}

	private static Map<Integer, Integer> layer(ChunkGeneratorResult result, int y) {
		Map<Integer, Integer> counts = new HashMap<>();
		for (int x = 0; x < 16; x++) {
			for (int z = 0; z < 16; z++) {
				// Counts each block id over all 256 columns at height y.
				counts.merge(result.getBlock(x, y, z), 1, Integer::sum);
			}
		}
		return counts;
	}

	@Test
	void terrainBlockPerDensitySample() {
		TerrainGeneratorNether terrain = new TerrainGeneratorNether(world);
		Chunk chunk = chunkOf(Biomes.NETHER_OLD_WORLD_DESERT);
		// Columns x 0..3 at z 0 get their own biome in each 8-block band. Every other column stays
		// old-world desert.
		for (int y = 0; y < 128; y += 8) {
			chunk.setBlockBiome(0, y, 0, Biomes.NETHER_CRAG);
			chunk.setBlockBiome(1, y, 0, Biomes.NETHER_CRYSTAL_PLAINS);
			chunk.setBlockBiome(2, y, 0, Biomes.NETHER_SHELF);
			chunk.setBlockBiome(3, y, 0, Biomes.NETHER_OLD_WORLD);
		}
		// Bedrock at y 10 and y 127 wins even with density −1. Above the ocean, positive density
		// gives netherrack and negative density gives air. Below 48, negative density gives a fill
		// chosen by biome, with desert left as air. Crystal plains puts rubyglass at y 47.
		assertEquals(BEDROCK, terrain.getBlockAt(chunk, 0, 10, 0, -1.0));
		assertEquals(BEDROCK, terrain.getBlockAt(chunk, 0, 127, 0, -1.0));
		assertEquals(RACK, terrain.getBlockAt(chunk, 0, 80, 0, 0.5));
		assertEquals(AIR, terrain.getBlockAt(chunk, 0, 80, 0, -0.5));
		assertEquals(Blocks.FLUID_LAVA_STILL.id(), terrain.getBlockAt(chunk, 0, 45, 0, -0.5));
		assertEquals(Blocks.FLUID_WATER_STILL.id(), terrain.getBlockAt(chunk, 1, 45, 0, -0.5));
		assertEquals(Blocks.RUBYGLASS_CRYSTAL.id(), terrain.getBlockAt(chunk, 1, 47, 0, -0.5));
		assertTrue(Set.of(RACK, Blocks.COBBLE_NETHERRACK.id()).contains(terrain.getBlockAt(chunk, 2, 45, 0, -0.5)));
		assertEquals(Blocks.OBSIDIAN.id(), terrain.getBlockAt(chunk, 3, 45, 0, -0.5));
		assertEquals(AIR, terrain.getBlockAt(chunk, 4, 45, 0, -0.5));
		assertEquals(AIR, terrain.getBlockAt(chunk, 1, 48, 0, -0.5));
	}

	@Test
	void surfaceUnderOpenAirThenSlateThenStone() {
		ChunkGeneratorResult result = columns(60, 120);
		new SurfaceGeneratorNether(world).generateSurface(chunkOf(Biomes.NETHER_OLD_WORLD), result);
		int ash = Blocks.BLOCK_ASH.id();
		// After the surface pass, most of the top layer at y 60 is ash. The air at y 61 and the
		// bedrock at y 121 are untouched. Slate below the ash over y 50..59 adds up to more than
		// one full layer. Only gloomstone or its cobble is left at y 35.
		assertTrue(layer(result, 60).getOrDefault(ash, 0) > 200, "ash tops: " + layer(result, 60));
		assertEquals(Map.of(AIR, 256), layer(result, 61));
		assertEquals(Map.of(BEDROCK, 256), layer(result, 121));
		int slate = 0;
		for (int y = 50; y < 60; y++) {
			slate += layer(result, y).getOrDefault(Blocks.SLATE.id(), 0);
		}
		assertTrue(slate > 256, "slate under the ash");
		assertEquals(Set.of(Blocks.GLOOMSTONE.id(), Blocks.COBBLE_GLOOMSTONE.id()), layer(result, 35).keySet());
	}

	@Test
	void beachBandAndSulfurPools() {
		// A crag top at 47, just under the ocean level, gets a soul sand beach, using only the
		// listed blocks.
		ChunkGeneratorResult beach = columns(47, 120);
		new SurfaceGeneratorNether(world).generateSurface(chunkOf(Biomes.NETHER_CRAG), beach);
		Map<Integer, Integer> tops = layer(beach, 47);
		assertTrue(tops.getOrDefault(Blocks.SOULSAND.id(), 0) > 0, "soul sand beach: " + tops);
		assertTrue(Set.of(Blocks.SOULSAND.id(), RACK, Blocks.COBBLE_NETHERRACK.id(), AIR).containsAll(tops.keySet()));

		ChunkGeneratorResult pools = columns(40, 120);
		new SurfaceGeneratorNether(world).generateSurface(chunkOf(Biomes.NETHER_SULFUR_POOLS), pools);
		assertTrue(layer(pools, 40).getOrDefault(Blocks.BRIMSTONE.id(), 0) > 200, "brimstone pools: " + layer(pools, 40));
	}

	@Test
	void solidRoofUnderBedrockIsNotPaintedWithMinusOne() {
		// Solid rock up to 126 with bedrock only at 127. No cell from y 31 to 126 may end up with
		// id −1.
		ChunkGeneratorResult result = columns(126, 126);
		new SurfaceGeneratorNether(world).generateSurface(chunkOf(Biomes.NETHER_CRAG), result);
		for (int y = 31; y <= 126; y++) {
			assertFalse(layer(result, y).containsKey(-1), "id -1 at y " + y);
		}
	}

	@Test
	void seededChunkIsGeneratedThroughTheWorldsProvider() {
		Chunk chunk = world.chunkProvider.provideChunk(new ChunkPos(0, 0), true);
		Map<Integer, Integer> counts = new HashMap<>();
		for (int x = 0; x < 16; x++) {
			for (int z = 0; z < 16; z++) {
				assertEquals(BEDROCK, chunk.getBlockID(x, 0, z));
				assertEquals(BEDROCK, chunk.getBlockID(x, 127, z));
				for (int y = 41; y < 118; y++) {
					counts.merge(chunk.getBlockID(x, y, z), 1, Integer::sum);
				}
			}
		}
		// More than 1000 air blocks between y 41 and 117 show caverns, and every id found must be
		// a registered block.
		assertTrue(counts.getOrDefault(AIR, 0) > 1000, "caverns: " + counts);
		assertTrue(counts.size() > 2, "terrain and surface blocks: " + counts);
		for (int id : counts.keySet()) {
			assertTrue(id >= 0 && Blocks.blocksList[id] != null, "id " + id);
		}

		World same = new World(dir.resolve("same").toFile(), 42L);
		World other = new World(dir.resolve("other").toFile(), 43L);
		same.chunkProvider.setCurrentChunkOver(new ChunkPos(0, 0));
		other.chunkProvider.setCurrentChunkOver(new ChunkPos(0, 0));
		Chunk again = same.chunkProvider.provideChunk(new ChunkPos(0, 0), true);
		Chunk differs = other.chunkProvider.provideChunk(new ChunkPos(0, 0), true);
		same.chunkProvider.close();
		other.chunkProvider.close();
		int sameCount = 0, otherCount = 0;
		// Samples every 7th cell, with x = i >> 11, z = i >> 7 & 15 and y = i & 127. 32768 / 7
		// rounds down to 4681, plus 1 for index 0, giving 4682 samples. The same seed must match
		// at every sample, and seed 43 must differ at least once.
		for (int i = 0; i < 16 * 16 * 128; i += 7) {
			int x = i >> 11, z = i >> 7 & 15, y = i & 127;
			sameCount += chunk.getBlockID(x, y, z) == again.getBlockID(x, y, z) ? 1 : 0;
			otherCount += chunk.getBlockID(x, y, z) == differs.getBlockID(x, y, z) ? 1 : 0;
		}
		assertEquals(16 * 16 * 128 / 7 + 1, sameCount);
		assertTrue(otherCount < sameCount);
	}
}
