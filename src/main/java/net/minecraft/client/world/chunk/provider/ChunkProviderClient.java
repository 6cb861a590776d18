/*
 * Serves chunks to a client world from an in-memory map keyed by chunk position, with a one-entry
 * cache of the last chunk looked up. prepareChunk adds a fresh loaded chunk, dropChunk unloads and
 * removes one, and provideChunk returns a shared empty chunk for any position not in the map.
 * Saving, generation and population do nothing.
 */
package net.minecraft.client.world.chunk.provider;

import it.unimi.dsi.fastutil.objects.Object2ObjectOpenHashMap;

import java.util.Map;

import net.minecraft.core.world.ProgressListener;
import net.minecraft.core.world.World;
import net.minecraft.core.world.chunk.Chunk;
import net.minecraft.core.world.chunk.EmptyChunk;
import net.minecraft.core.world.chunk.provider.ChunkProvider;
import net.minecraft.core.world.pos.ChunkPos;
import net.minecraft.core.world.pos.ChunkPosc;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ChunkProviderClient implements ChunkProvider {
    /**
     * Returned for every unmapped position and used as the cache value whenever the cache is
     * cleared.
     */
    @NotNull private final Chunk blankChunk;
    @NotNull private final Map<ChunkPos, Chunk> chunkMapping = new Object2ObjectOpenHashMap<>();
    @NotNull private final World world;
    @NotNull protected Chunk lastQueriedChunk;
    /**
     * Integer.MIN_VALUE in both coordinates marks the cache as empty; provideChunk and dropChunk
     * change this object in place.
     */
    @NotNull protected ChunkPos lastQueriedChunkPos = new ChunkPos(Integer.MIN_VALUE, Integer.MIN_VALUE);

    public ChunkProviderClient(@NotNull World world) {
        blankChunk = new EmptyChunk(world, new ChunkPos(0, 0));
        lastQueriedChunk = blankChunk;
        this.world = world;
    }

    @Override
    public boolean isChunkLoaded(@NotNull ChunkPosc chunkPos) {
        // A cached position was in the map when cached, and dropChunk resets the cache on removal,
        // so a hit still means loaded.
        if (chunkPos.equals(lastQueriedChunkPos)) {
            return true;
        } else if (chunkMapping.containsKey(chunkPos)) {
            lastQueriedChunkPos = new ChunkPos(chunkPos);
            lastQueriedChunk = chunkMapping.get(chunkPos);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void regenerateChunk(@NotNull ChunkPosc chunkPos) {
    }

    public void dropChunk(@NotNull ChunkPos chunkPos) {
        // Going through provideChunk also caches this position, which is why the check below
        // matches and resets the cache after removal; only a chunk not reporting itself empty is
        // unloaded.
        Chunk chunk = provideChunk(chunkPos, true);
        if (!chunk.isChunkEmpty()) {
            chunk.onUnload();
        }

        chunkMapping.remove(chunkPos);
        if (chunkPos.equals(lastQueriedChunkPos)) {
            lastQueriedChunkPos.set(Integer.MIN_VALUE, Integer.MIN_VALUE);
            lastQueriedChunk = blankChunk;
        }
    }

    @Override
    @NotNull
    public Chunk prepareChunk(@NotNull ChunkPosc chunkPos, boolean priority) {
        // An existing chunk is returned unchanged; otherwise a new chunk with its own ChunkPos is
        // stored and flagged loaded, without touching the cache.
        if (chunkMapping.containsKey(chunkPos)) {
            return chunkMapping.get(chunkPos);
        } else {
            Chunk chunk = new Chunk(world, new ChunkPos(chunkPos));
            chunkMapping.put(chunk.pos, chunk);
            chunk.isLoaded = true;
            return chunk;
        }
    }

    @Override
    @NotNull
    public Chunk provideChunk(@NotNull ChunkPosc chunkPos, boolean priority) {
        if (chunkPos.equals(lastQueriedChunkPos)) {
            return lastQueriedChunk;
        } else {
            Chunk chunk = chunkMapping.get(chunkPos);
            if (chunk != null) {
                lastQueriedChunkPos.set(chunkPos);
                lastQueriedChunk = chunk;
                return chunk;
            } else {
                // Unknown positions leave the cache as it was.
                return blankChunk;
            }
        }
    }

    @Override
    public boolean saveChunks(boolean saveImmediately, @Nullable ProgressListener progressListener) {
        return true;
    }

    @Override
    public boolean tick() {
        return false;
    }

    @Override
    public void unloadAllChunks() {
    }

    @Override
    public boolean canSave() {
        return false;
    }

    @Override
    public void populate(@NotNull ChunkPosc chunkPos) {
    }

    @Override
    @NotNull
    public String getInfoString() {
        return "MultiplayerChunkCache: " + chunkMapping.size();
    }

    @Override
    public void setCurrentChunkOver(@NotNull ChunkPosc chunkPos) {
    }
}
