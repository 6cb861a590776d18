// Stand-in for the host game's interface; holds only the members this project calls.
package net.minecraft.core.world.chunk.provider;

import net.minecraft.core.world.ProgressListener;
import net.minecraft.core.world.chunk.Chunk;
import net.minecraft.core.world.pos.ChunkPosc;

/** Where a world gets its chunks from. */
public interface ChunkProvider {
	boolean isChunkLoaded(ChunkPosc chunkPos);

	default boolean chunkExists(ChunkPosc chunkPos) {
		return isChunkLoaded(chunkPos);
	}

	Chunk provideChunk(ChunkPosc chunkPos, boolean priority);

	Chunk prepareChunk(ChunkPosc chunkPos, boolean priority);

	void regenerateChunk(ChunkPosc chunkPos);

	void populate(ChunkPosc chunkPos);

	void setCurrentChunkOver(ChunkPosc chunkPos);

	boolean saveChunks(boolean saveImmediately, ProgressListener progressListener);

	boolean tick();

	boolean canSave();

	String getInfoString();

	void unloadAllChunks();

	default void close() {}
}
