// Stand-in for the host game's interface; holds only the members this project calls.
package net.minecraft.core.world.generate.chunk.perlin;

import net.minecraft.core.world.chunk.Chunk;

/**
 * Terrain density at the corners of a chunk's cells: sizeX by sizeY by sizeZ samples spread evenly
 * over the chunk's width and the world's height, index {@code (ix * sizeY + iy) * sizeZ + iz}.
 * Positive is solid.
 */
public interface DensityGenerator {
	double[] generateDensityMap(Chunk chunk, int sizeX, int sizeY, int sizeZ);
}
