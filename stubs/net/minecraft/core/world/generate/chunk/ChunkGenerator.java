// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.world.generate.chunk;

import net.minecraft.core.world.World;
import net.minecraft.core.world.chunk.Chunk;

/** Makes new chunks for a world and decorates them once their neighbours exist. */
public abstract class ChunkGenerator {
	protected final World world;

	protected ChunkGenerator(World world) {
		this.world = world;
	}

	public abstract Chunk generate(int chunkX, int chunkZ);

	public abstract void decorate(Chunk chunk);
}
