// Stand-in for the host game's interface; holds only the members this project calls.
package net.minecraft.core.world.chunk.provider;

import net.minecraft.core.world.ProgressListener;
import net.minecraft.core.world.chunk.Chunk;
import net.minecraft.core.world.pos.ChunkPosc;

public interface ChunkProvider {
	boolean isChunkLoaded(ChunkPosc chunkPos);

	default boolean chunkExists(ChunkPosc chunkPos) {
		return isChunkLoaded(chunkPos);
	}

	void regenerateChunk(ChunkPosc chunkPos);

	Chunk prepareChunk(ChunkPosc chunkPos, boolean priority);

	Chunk provideChunk(ChunkPosc chunkPos, boolean priority);

	boolean saveChunks(boolean saveImmediately, ProgressListener progressListener);

	boolean tick();

	void unloadAllChunks();

	boolean canSave();

	void populate(ChunkPosc chunkPos);

	String getInfoString();

	void setCurrentChunkOver(ChunkPosc chunkPos);

	default void close() {}
}
