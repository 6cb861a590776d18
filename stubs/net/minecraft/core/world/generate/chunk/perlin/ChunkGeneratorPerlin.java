// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.world.generate.chunk.perlin;

import net.minecraft.core.world.World;
import net.minecraft.core.world.chunk.Chunk;
import net.minecraft.core.world.generate.chunk.ChunkGenerator;
import net.minecraft.core.world.generate.chunk.ChunkGeneratorResult;
import net.minecraft.core.world.pos.ChunkPos;

/**
 * A new chunk: biomes from the world's biome provider, then terrain, then surface, then the ids
 * into the chunk. Decoration (features) is the host's and is left out.
 */
public class ChunkGeneratorPerlin extends ChunkGenerator {
	private final TerrainGeneratorLerp terrainGenerator;
	private final SurfaceGenerator surfaceGenerator;

	public ChunkGeneratorPerlin(World world, TerrainGeneratorLerp terrainGenerator, SurfaceGenerator surfaceGenerator) {
		super(world);
		this.terrainGenerator = terrainGenerator;
		this.surfaceGenerator = surfaceGenerator;
	}

	@Override
	public Chunk generate(int chunkX, int chunkZ) {
		Chunk chunk = new Chunk(world, new ChunkPos(chunkX, chunkZ));
		int minY = chunk.minY, maxY = chunk.minY + chunk.height - 1;
		for (int x = 0; x < 16; x++) {
			for (int z = 0; z < 16; z++) {
				for (int y = minY; y <= maxY; y += Chunk.CELL_HEIGHT) {
					chunk.setBlockBiome(x, y, z, world.getBiomeProvider().getBiome(chunkX * 16 + x, y >> 3, chunkZ * 16 + z));
				}
			}
		}
		ChunkGeneratorResult result = new ChunkGeneratorResult(minY, maxY);
		terrainGenerator.generateTerrain(chunk, result);
		surfaceGenerator.generateSurface(chunk, result);
		for (int x = 0; x < 16; x++) {
			for (int z = 0; z < 16; z++) {
				for (int y = minY; y <= maxY; y++) {
					chunk.setBlockID(x, y, z, result.getBlock(x, y, z));
				}
			}
		}
		return chunk;
	}

	@Override
	public void decorate(Chunk chunk) {}
}
