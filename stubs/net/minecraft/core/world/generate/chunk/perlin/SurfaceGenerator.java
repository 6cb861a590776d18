// Stand-in for the host game's interface; holds only the members this project calls.
package net.minecraft.core.world.generate.chunk.perlin;

import net.minecraft.core.world.chunk.Chunk;
import net.minecraft.core.world.generate.chunk.ChunkGeneratorResult;

/** Repaints the terrain's top layers per column. */
public interface SurfaceGenerator {
	void generateSurface(Chunk chunk, ChunkGeneratorResult result);
}
