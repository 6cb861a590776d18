/*
 * Tests a chunk provider that serves a chunk at once when asked with priority. Without priority it
 * hands back a shared placeholder and lets a background thread deliver the real chunk on a later
 * tick. A chunk is decorated once all eight of its neighbours are loaded. Chunks are saved in
 * small batches, and those out of range of the player are unloaded a few per tick and loaded back
 * from file. Before each test, a seeded nether-generating world with render distance 1 and one
 * player is opened in a temporary directory. Its provider is replaced by one whose generator only
 * counts decorate calls, and that provider is closed after the test.
 */
package net.minecraft.core.world.chunk.provider;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.core.block.Blocks;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.world.World;
import net.minecraft.core.world.chunk.Chunk;
import net.minecraft.core.world.chunk.ChunkLoaderFiles;
import net.minecraft.core.world.generate.chunk.perlin.ChunkGeneratorPerlin;
import net.minecraft.core.world.generate.chunk.perlin.nether.SurfaceGeneratorNether;
import net.minecraft.core.world.generate.chunk.perlin.nether.TerrainGeneratorNether;
import net.minecraft.core.world.pos.ChunkPos;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The threaded provider of a nether world opened as the host opens it, one player at the origin. */
class ChunkProviderThreadedTest {
	@TempDir
	Path dir;
	World world;
	Player player;
	ChunkProviderThreaded provider;
	/**
	 * The number of decorate calls made by the generator, which replace real decoration in these
	 * tests.
	 */
	int decorations;

	@BeforeEach
	void open() {
		world = new World(dir.toFile(), 42L);
		world.renderDistance = 1;
		player = new Player(world);
		world.entityJoinedWorld(player);
		// The world's own provider, with a generator that counts decorations.
		world.chunkProvider.close();
		provider = new ChunkProviderThreaded(world, new ChunkLoaderFiles(dir.toFile()),
			new ChunkGeneratorPerlin(world, new TerrainGeneratorNether(world), new SurfaceGeneratorNether(world)) {
				@Override
				public void decorate(Chunk chunk) {
					decorations++;
				}
			});
		world.chunkProvider = provider;
	}

	@AfterEach
	void close() {
		provider.close();
	}

	/**
	 * Polls up to 500 times with 10 ms sleeps, about five seconds. Each pass re-requests the chunk
	 * without priority and ticks, so a finished background result is taken in. It returns the
	 * placeholder if the chunk never arrives.
	 */
	private Chunk provideWhenLoaded(int x, int z) throws InterruptedException {
		for (int i = 0; i < 500 && !provider.isChunkLoaded(new ChunkPos(x, z)); i++) {
			provider.provideChunk(new ChunkPos(x, z), false);
			provider.tick();
			Thread.sleep(10);
		}
		return provider.provideChunk(new ChunkPos(x, z), false);
	}

	@Test
	void priorityLoadsAtOnceOthersArriveOnALaterTick() throws InterruptedException {
		// A priority request returns the generated chunk at once, and bedrock at y 0 shows that
		// terrain was generated.
		Chunk chunk = provider.provideChunk(new ChunkPos(0, 0), true);
		assertEquals(new ChunkPos(0, 0), chunk.pos);
		assertEquals(Blocks.BEDROCK.id(), chunk.getBlockID(3, 0, 3));
		assertTrue(provider.isChunkLoaded(new ChunkPos(0, 0)));

		// A chunk not yet loaded is served as a placeholder object that differs from every real
		// chunk.
		Chunk placeholder = provider.provideChunk(new ChunkPos(1, 0), false);
		assertNotSame(chunk, placeholder);
		assertFalse(provider.isChunkLoaded(new ChunkPos(1, 0)));
		Chunk arrived = provideWhenLoaded(1, 0);
		assertEquals(new ChunkPos(1, 0), arrived.pos);
		assertEquals(Blocks.BEDROCK.id(), arrived.getBlockID(3, 0, 3));

		// Out of range (render distance 1 plus 1 around the player): the placeholder, nothing queued.
		assertSame(placeholder, provider.provideChunk(new ChunkPos(9, 9), true));
		assertFalse(provider.chunkExists(new ChunkPos(9, 9)));
	}

	@Test
	void decoratesOnceWhenAllEightNeighboursAreLoaded() {
		// Loads the 3×3 square around the origin except (1, 1). The centre then lacks one
		// neighbour and stays undecorated.
		for (int x = -1; x <= 1; x++) {
			for (int z = -1; z <= 1; z++) {
				if (x != 1 || z != 1) {
					provider.provideChunk(new ChunkPos(x, z), true);
				}
			}
		}
		assertEquals(0, decorations);
		assertFalse(provider.provideChunk(new ChunkPos(0, 0), true).isTerrainPopulated);

		// Loading (1, 1) gives the centre all eight neighbours, and the next tick decorates it
		// exactly once. (1, 1) itself is not decorated, and calling decorate again on the already
		// populated centre adds nothing.
		provider.provideChunk(new ChunkPos(1, 1), true);
		provider.tick();
		assertEquals(1, decorations);
		Chunk centre = provider.provideChunk(new ChunkPos(0, 0), true);
		assertTrue(centre.isTerrainPopulated);
		assertFalse(provider.provideChunk(new ChunkPos(1, 1), true).isTerrainPopulated);
		provider.decorate(centre);
		provider.tick();
		assertEquals(1, decorations);
	}

	@Test
	void savesUnloadsOutOfRangeAndLoadsBackTheSame() {
		for (int i = 0; i < 9; i++) {
			// i / 3 − 1 and i % 3 − 1 map 0..8 onto the 3×3 square; for example, i = 5 gives (0,
			// 1).
			provider.provideChunk(new ChunkPos(i / 3 - 1, i % 3 - 1), true);
		}
		// Not immediate: only chunks unsaved for 600 ticks, at most seven a call.
		assertTrue(provider.saveChunks(false, null));
		assertEquals(0, dir.toFile().list().length);
		for (int i = 0; i < 600; i++) {
			world.tick();
		}
		// After 600 ticks all nine chunks are due. One call writes seven files and returns false
		// while two are still due. The forced call writes the rest and returns true.
		assertFalse(provider.saveChunks(false, null));
		assertEquals(7, dir.toFile().list().length);
		assertTrue(provider.saveChunks(true, null));
		assertTrue(new File(dir.toFile(), "c.1.0.dat").exists());
		Chunk chunk = provider.provideChunk(new ChunkPos(0, 0), true);
		assertFalse(chunk.isModified);

		chunk.setBlockID(5, 70, 6, Blocks.GLOWSTONE.id());
		// With the player far away, every chunk is out of range. The first tick unloads five,
		// leaving four, and the second tick unloads the rest.
		player.x = 100_000;
		provider.tick();
		assertTrue(provider.getInfoString().startsWith("Loaded: 4,"), "five unloaded a tick");
		provider.tick();
		assertFalse(provider.isChunkLoaded(new ChunkPos(0, 0)));
		// The unloaded chunk still exists because it is on disk.
		assertTrue(provider.chunkExists(new ChunkPos(0, 0)));

		player.x = 0;
		// Loading it back gives a new object with the edit and the same blocks. The biome is the
		// same object as before.
		Chunk back = provider.provideChunk(new ChunkPos(0, 0), true);
		assertNotSame(chunk, back);
		assertEquals(Blocks.GLOWSTONE.id(), back.getBlockID(5, 70, 6));
		for (int y = 0; y < 128; y += 7) {
			assertEquals(chunk.getBlockID(9, y, 2), back.getBlockID(9, y, 2));
		}
		assertSame(chunk.getBlockBiome(3, 50, 3), back.getBlockBiome(3, 50, 3));
	}

	@Test
	void aChunkWhoseSaveFailsStaysLoadedUntilItIsSaved() {
		provider.provideChunk(new ChunkPos(0, 0), true).setBlockID(5, 70, 6, Blocks.GLOWSTONE.id());
		File file = new File(dir.toFile(), "c.0.0.dat");
		// A directory at the chunk's file path makes its save fail, so the chunk stays loaded.
		// Once the directory is deleted, the next tick saves and unloads it.
		assertTrue(file.mkdirs());
		player.x = 100_000;
		provider.tick();
		assertTrue(provider.getInfoString().startsWith("Loaded: 1,"));
		assertTrue(file.delete());
		provider.tick();
		assertTrue(provider.getInfoString().startsWith("Loaded: 0,"));
		player.x = 0;
		assertEquals(Blocks.GLOWSTONE.id(), provider.provideChunk(new ChunkPos(0, 0), true).getBlockID(5, 70, 6));
	}

	@Test
	void queriesRefusedRegenerationAndClose() throws InterruptedException {
		assertFalse(provider.isChunkLoaded(new ChunkPos(0, 0)));
		assertFalse(provider.chunkExists(new ChunkPos(0, 0)));
		provider.provideChunk(new ChunkPos(0, 0), true);
		assertTrue(provider.chunkExists(new ChunkPos(0, 0)));
		// Regeneration is refused with UnsupportedOperationException.
		assertThrows(UnsupportedOperationException.class, () -> provider.regenerateChunk(new ChunkPos(0, 0)));

		Thread.sleep(50);
		assertTrue(provider.genThread.isAlive());
		// Closing must stop the generation thread; the test waits at most five seconds for it.
		provider.close();
		provider.genThread.join(5000);
		assertFalse(provider.genThread.isAlive());
	}

	@Test
	void worldTickKeepsTheChunksAroundThePlayer() throws InterruptedException {
		// World ticks alone load the 3×3 around the player at the origin. One more tick decorates
		// the centre.
		for (int i = 0; i < 500 && !allAroundLoaded(); i++) {
			world.tick();
			Thread.sleep(10);
		}
		assertTrue(allAroundLoaded());
		world.tick();
		assertTrue(provider.provideChunk(new ChunkPos(0, 0), false).isTerrainPopulated);
	}

	private boolean allAroundLoaded() {
		for (int x = -1; x <= 1; x++) {
			for (int z = -1; z <= 1; z++) {
				if (!provider.isChunkLoaded(new ChunkPos(x, z))) return false;
			}
		}
		return true;
	}

	@Test
	void aFailedLoadIsNotFiledAsChunkZeroZero() throws Exception {
		// A three-byte file cannot load as chunk (1, 1). The failed load must not register as (0,
		// 0). A priority request for (1, 1) also leaves it unloaded, and (0, 0) is still generated
		// normally.
		Files.write(dir.resolve("c.1.1.dat"), new byte[] {1, 2, 3});
		for (int i = 0; i < 20; i++) {
			provider.provideChunk(new ChunkPos(1, 1), false);
			provider.tick();
			Thread.sleep(10);
		}
		assertFalse(provider.isChunkLoaded(new ChunkPos(0, 0)));
		provider.provideChunk(new ChunkPos(1, 1), true);
		assertFalse(provider.isChunkLoaded(new ChunkPos(1, 1)));
		assertFalse(provider.isChunkLoaded(new ChunkPos(0, 0)));
		assertEquals(Blocks.BEDROCK.id(), provider.provideChunk(new ChunkPos(0, 0), true).getBlockID(3, 0, 3));
	}

	@Test
	void unloadingAllLeavesNoChunkInTheCache() {
		Chunk chunk = provider.provideChunk(new ChunkPos(0, 0), true);
		assertTrue(provider.isChunkLoaded(new ChunkPos(0, 0)));
		// unloadAllChunks empties the cache, so the next request builds a new chunk object.
		provider.unloadAllChunks();
		assertFalse(provider.isChunkLoaded(new ChunkPos(0, 0)));
		assertNotSame(chunk, provider.provideChunk(new ChunkPos(0, 0), true));
	}
}
