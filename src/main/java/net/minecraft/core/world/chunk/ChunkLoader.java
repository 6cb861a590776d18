/*
 * Contract for reading, writing and checking stored chunks of a world by chunk coordinates, plus a
 * saving-in-progress flag.
 */
package net.minecraft.core.world.chunk;

import java.io.IOException;

import net.minecraft.core.world.World;

public interface ChunkLoader {
    Chunk loadChunk(World world, int chunkX, int chunkZ) throws IOException;
    void saveChunk(World world, Chunk chunk) throws IOException;
    boolean chunkExists(World world, int chunkX, int chunkZ);
    boolean isSaving();
}
