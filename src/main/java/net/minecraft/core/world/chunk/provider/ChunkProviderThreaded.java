/*
 * Keeps a world's chunks in memory around the players, loading or generating absent ones either at
 * once or on a background thread. A request for an absent chunk in range either loads it on the
 * calling thread (priority or spawn search) or queues its position. The background thread loads or
 * generates queued positions into a prepared map, and each tick moves a few prepared chunks into
 * the loaded map. A chunk is decorated only once its eight neighbours are loaded, so adding a
 * chunk also schedules its undecorated neighbours for a recheck next tick. Each tick also saves
 * and unloads a few chunks that left the range.
 */
package net.minecraft.core.world.chunk.provider;

import com.mojang.logging.LogUtils;

import it.unimi.dsi.fastutil.objects.Object2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.objects.ObjectOpenHashSet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import net.minecraft.core.entity.player.Player;
import net.minecraft.core.world.ProgressListener;
import net.minecraft.core.world.World;
import net.minecraft.core.world.chunk.Chunk;
import net.minecraft.core.world.chunk.ChunkLoader;
import net.minecraft.core.world.generate.chunk.ChunkGenerator;
import net.minecraft.core.world.pos.ChunkPos;
import net.minecraft.core.world.pos.ChunkPosc;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;

/**
 * Maps and sets here are shared with the generation thread, and most accesses to them are made
 * while holding a lock on that same collection.
 */
public class ChunkProviderThreaded implements ChunkProvider {
    protected static final Logger LOGGER = LogUtils.getLogger();
    /**
     * Sentinel that marks the one-entry cache as holding nothing.
     */
    protected static final @NotNull ChunkPos MIN_POS = new ChunkPos(Integer.MIN_VALUE, Integer.MIN_VALUE);
    /**
     * Shared placeholder chunk at (0, 0) that is never put in the loaded map; callers recognise it
     * by identity (==) as "not available now".
     */
    protected final @NotNull Chunk empty;
    protected final @NotNull World world;
    protected final @NotNull ChunkLoader chunkLoader;
    protected final @NotNull ChunkGenerator chunkGenerator;
    protected final @NotNull ChunkGenThread genThread;
    /**
     * Chunks in play, keyed by position; entries come in through addChunk and leave in tick or
     * unloadAllChunks.
     */
    protected final @NotNull Map<@NotNull ChunkPos, @NotNull Chunk> loadedChunks;
    /**
     * Filled by the generation thread with loaded or generated chunks, drained by tick at most six
     * per call.
     */
    protected final @NotNull Map<@NotNull ChunkPos, @NotNull Chunk> preparedUndecoratedChunks;
    /**
     * Undecorated chunks next to a newly added chunk, rechecked on the next tick; the copy set
     * lets tick work on a snapshot while this one keeps collecting.
     */
    protected final @NotNull Set<@NotNull Chunk> positionsToCheckIfCanDecorate;
    protected final @NotNull Set<@NotNull Chunk> positionsToCheckIfCanDecorateCopy;
    /**
     * Set through setCurrentChunkOver; a 5 by 5 chunk square around it counts as in range whatever
     * the players' positions.
     */
    protected @Nullable ChunkPos chunkOver;
    /**
     * One-entry cache of the last hit in provideChunk or isChunkLoaded, so repeated queries of one
     * position skip the map lock.
     */
    protected @NotNull Chunk lastQueriedChunk;
    protected @NotNull ChunkPos lastQueriedChunkPos = MIN_POS;
    protected int tickCount = 0;

    public ChunkProviderThreaded(@NotNull World world, @NotNull ChunkLoader chunkLoader, @NotNull ChunkGenerator chunkGenerator) {
        this.loadedChunks = new Object2ObjectOpenHashMap<>();
        this.preparedUndecoratedChunks = new Object2ObjectOpenHashMap<>();
        this.positionsToCheckIfCanDecorate = new ObjectOpenHashSet<>();
        this.positionsToCheckIfCanDecorateCopy = new ObjectOpenHashSet<>();
        this.world = world;
        this.chunkLoader = chunkLoader;
        this.chunkGenerator = chunkGenerator;
        this.empty = new Chunk(world, new ChunkPos(0, 0));
        this.lastQueriedChunk = empty;
        this.genThread = new ChunkGenThread(this);
        genThread.setName("Chunk Gen Thread");
        genThread.setDaemon(true);
        // The generation thread runs one priority step below the creating thread but never below
        // 1, the lowest Java thread priority; as a daemon it does not keep the JVM alive.
        genThread.setPriority(Math.max(Thread.currentThread().getPriority() - 1, 1));
        genThread.start();
    }

    @Override
    public boolean isChunkLoaded(@NotNull ChunkPosc chunkPos) {
        // Cache hit: this position was last seen in the loaded map.
        if (chunkPos.equals(lastQueriedChunkPos)) return true;
        boolean isLoaded;
        synchronized (loadedChunks) {
            isLoaded = loadedChunks.containsKey(chunkPos);
        }
        if (isLoaded) {
            lastQueriedChunkPos = new ChunkPos(chunkPos);
            lastQueriedChunk = loadedChunks.get(chunkPos);
        }
        return isLoaded;
    }

    @Override
    public boolean chunkExists(@NotNull ChunkPosc chunkPos) {
        // Checks memory first, then chunks the generation thread has finished, and only then asks
        // the loader whether the chunk is stored; a position that is merely queued counts as
        // absent.
        if (isChunkLoaded(chunkPos)) return true;
        synchronized (preparedUndecoratedChunks) {
            if (preparedUndecoratedChunks.containsKey(chunkPos)) return true;
        }
        return chunkLoader.chunkExists(world, chunkPos.x(), chunkPos.z());
    }

    @Override
    public @NotNull Chunk provideChunk(@NotNull ChunkPosc chunkPos, boolean priority) {
        // A cached position returns at once, without the decoration retry the map path makes
        // below.
        if (chunkPos.equals(lastQueriedChunkPos)) return lastQueriedChunk;
        Chunk chunk;
        synchronized (loadedChunks) {
            chunk = loadedChunks.get(chunkPos);
        }
        if (chunk != null) {
            lastQueriedChunkPos = new ChunkPos(chunkPos);
            lastQueriedChunk = chunk;
            // A loaded chunk that missed decoration earlier gets another try each time it is
            // requested.
            if (!chunk.isTerrainPopulated) {
                handleDecoration(chunk);
            }
            return chunk;
        }
        // Out of range and not searching for spawn: nothing is loaded or queued and the
        // placeholder comes back.
        if (isChunkValid(chunkPos) || world.findingSpawnPoint) {
            // Priority requests load or generate on the calling thread; the rest are queued and
            // the caller gets the placeholder until a later tick adds the chunk.
            if (priority || world.findingSpawnPoint) {
                Chunk c = loadChunk(chunkPos);
                // A failed load gives the placeholder, which is returned but never stored.
                if (c != empty) addChunk(c);
                return c;
            }
            genThread.queueChunk(chunkPos);
        }
        return empty;
    }

    @Override
    public @NotNull Chunk prepareChunk(@NotNull ChunkPosc chunkPos, boolean priority) {
        return provideChunk(chunkPos, priority);
    }

    @Override
    public void regenerateChunk(@NotNull ChunkPosc chunkPos) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void populate(@NotNull ChunkPosc chunkPos) {
        // Loads synchronously so decoration runs now, without the eight-neighbour condition that
        // handleDecoration applies.
        Chunk chunk = provideChunk(chunkPos, true);
        // The shared placeholder, given for a position out of range or a failed load, is not decorated.
        if (chunk != empty) decorate(chunk);
    }

    public void decorate(@NotNull Chunk chunk) {
        // The populated flag, set before the generator runs, keeps a chunk from being decorated
        // twice.
        if (!chunk.isTerrainPopulated) {
            chunk.isTerrainPopulated = true;
            chunkGenerator.decorate(chunk);
            chunk.setChunkModified();
            if (world.getCurrentWeather() != null) {
                world.getCurrentWeather().doChunkLoadEffect(world, chunk);
            }
        }
    }

    @Override
    public void setCurrentChunkOver(@NotNull ChunkPosc chunkPos) {
        this.chunkOver = new ChunkPos(chunkPos);
    }

    @Override
    public boolean saveChunks(boolean saveImmediately, @Nullable ProgressListener progressListener) {
        // The whole save holds the loaded-map lock, so no chunk is added or unloaded meanwhile.
        synchronized (loadedChunks) {
            Collection<Chunk> chunks = loadedChunks.values();
            // The first pass only counts chunks needing a save, to give the progress percentage
            // its denominator.
            int totalNeedSaving = 0;
            for (Chunk chunk : chunks) {
                if (chunk.needsSaving(saveImmediately)) totalNeedSaving++;
            }
            int chunksSaved = 0;
            for (Chunk chunk : chunks) {
                if (chunk.needsSaving(saveImmediately)) {
                    saveChunk(chunk);
                    chunksSaved++;
                    // A non-immediate save stops after the seventh chunk and returns false,
                    // leaving the rest for later calls; an immediate save goes through all of them
                    // and returns true.
                    if (chunksSaved > 6 && !saveImmediately) return false;
                    // Progress is reported every ten saved chunks; with 40 to save, the reports
                    // are 25, 50, 75 and 100 percent.
                    if (progressListener != null && chunksSaved % 10 == 0) progressListener.progressStagePercentage(chunksSaved * 100 / totalNeedSaving);
                }
            }
            return true;
        }
    }

    @Override
    public boolean tick() {
        tickCount++;
        // Holding the prepared-map lock while moving chunks keeps the generation thread from
        // adding to it mid-iteration.
        synchronized (preparedUndecoratedChunks) {
            if (!preparedUndecoratedChunks.isEmpty()) {
                int count = 0;
                Iterator<Chunk> iterator = preparedUndecoratedChunks.values().iterator();
                while (iterator.hasNext()) {
                    Chunk c = iterator.next();
                    addChunk(c);
                    iterator.remove();
                    count++;
                    // Breaks after the sixth chunk (count 6 > 5), spreading load work over ticks.
                    if (count > 5) break;
                }
            }
        }
        synchronized (positionsToCheckIfCanDecorate) {
            synchronized (positionsToCheckIfCanDecorateCopy) {
                // Snapshots the pending checks into the copy and empties the original, so
                // handleDecoration below runs without the original set's lock.
                positionsToCheckIfCanDecorateCopy.clear();
                positionsToCheckIfCanDecorateCopy.addAll(positionsToCheckIfCanDecorate);
                positionsToCheckIfCanDecorate.clear();
            }
        }
        synchronized (positionsToCheckIfCanDecorateCopy) {
            if (!positionsToCheckIfCanDecorateCopy.isEmpty()) {
                for (Chunk c: positionsToCheckIfCanDecorateCopy) {
                    // A chunk stays undecorated while any neighbour is missing; it is retried when
                    // another neighbour arrives or when it is requested again.
                    handleDecoration(c);
                }
                positionsToCheckIfCanDecorateCopy.clear();
            }
        }
        synchronized (loadedChunks) {
            int count = 0;
            Iterator<Map.Entry<ChunkPos, Chunk>> itr = loadedChunks.entrySet().iterator();
            while (itr.hasNext()) {
                Map.Entry<ChunkPos, Chunk> entry = itr.next();
                ChunkPos pos = entry.getKey();
                Chunk chunk = entry.getValue();
                // Only out-of-range chunks are saved and unloaded; in-range ones are passed over.
                if (!isChunkValid(pos)) {
                    count++;
                    saveChunk(chunk);
                    // A chunk whose save failed stays modified and loaded, so a later tick saves it.
                    if (!chunk.isModified) {
                        chunk.onUnload();
                        itr.remove();
                        if (lastQueriedChunkPos.equals(pos)) {
                            // Clears the cache so the removed chunk is not returned for its old
                            // position.
                            lastQueriedChunkPos = MIN_POS;
                            lastQueriedChunk = empty;
                        }
                    }
                    // Stops after the fifth out-of-range chunk (count 5 > 4), counting chunks kept
                    // because their save failed.
                    if (count > 4) break;
                }
            }
            // Always reports false.
            return false;
        }
    }

    private void addChunk(@NotNull Chunk chunk) {
        synchronized (loadedChunks) {
            // If the position is already loaded, the new chunk is ignored and the one already in
            // the map stays.
            if (loadedChunks.containsKey(chunk.pos)) return;
            loadedChunks.put(chunk.pos, chunk);
        }
        chunk.checkForLightGaps();
        chunk.lastSaveTime = world.getWorldTime();
        chunk.onLoad();
        // Tries to decorate this chunk, then queues its undecorated neighbours, whose
        // eight-neighbour condition this chunk may just have completed.
        if (!chunk.isTerrainPopulated) handleDecoration(chunk);
        checkForNeighborDecorations(chunk.pos);
    }

    private boolean handleDecoration(@NotNull Chunk chunk) {
        ChunkPos pos = chunk.pos;
        // Out-of-range chunks are not decorated even with all neighbours present.
        if (chunk.isTerrainPopulated || !isChunkValid(pos)) return false;
        synchronized (loadedChunks) {
            // One scratch position is passed to all eight add calls, each used by containsKey
            // before the next.
            ChunkPos queryPos = new ChunkPos();
            boolean northLoaded = loadedChunks.containsKey(pos.add(0, -1, queryPos));
            boolean northEastLoaded = loadedChunks.containsKey(pos.add(1, -1, queryPos));
            boolean eastLoaded = loadedChunks.containsKey(pos.add(1, 0, queryPos));
            boolean southEastLoaded = loadedChunks.containsKey(pos.add(1, 1, queryPos));
            boolean southLoaded = loadedChunks.containsKey(pos.add(0, 1, queryPos));
            boolean southWestLoaded = loadedChunks.containsKey(pos.add(-1, 1, queryPos));
            boolean westLoaded = loadedChunks.containsKey(pos.add(-1, 0, queryPos));
            boolean northWestLoaded = loadedChunks.containsKey(pos.add(-1, -1, queryPos));
            // Needs all eight surrounding chunks, sides and corners; for chunk (4, 7) that is
            // every chunk with x 3 to 5 and z 6 to 8 except the centre.
            if (northLoaded && northEastLoaded && eastLoaded &&
                    southEastLoaded && southLoaded && southWestLoaded &&
                    westLoaded && northWestLoaded) {
                decorate(chunk);
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Queues each of the eight neighbours that is loaded but undecorated; being a set, a neighbour
     * reached from several new chunks is queued once.
     */
    protected void checkForNeighborDecorations(@NotNull ChunkPos chunkPos) {
        ChunkPos queryPos = new ChunkPos();
        synchronized (positionsToCheckIfCanDecorate) {
            Chunk c;
            c = loadedChunks.get(chunkPos.add(0, -1, queryPos));
            if (c != null && !c.isTerrainPopulated) positionsToCheckIfCanDecorate.add(c);
            c = loadedChunks.get(chunkPos.add(1, -1, queryPos));
            if (c != null && !c.isTerrainPopulated) positionsToCheckIfCanDecorate.add(c);
            c = loadedChunks.get(chunkPos.add(1, 0, queryPos));
            if (c != null && !c.isTerrainPopulated) positionsToCheckIfCanDecorate.add(c);
            c = loadedChunks.get(chunkPos.add(1, 1, queryPos));
            if (c != null && !c.isTerrainPopulated) positionsToCheckIfCanDecorate.add(c);
            c = loadedChunks.get(chunkPos.add(0, 1, queryPos));
            if (c != null && !c.isTerrainPopulated) positionsToCheckIfCanDecorate.add(c);
            c = loadedChunks.get(chunkPos.add(-1, 1, queryPos));
            if (c != null && !c.isTerrainPopulated) positionsToCheckIfCanDecorate.add(c);
            c = loadedChunks.get(chunkPos.add(-1, 0, queryPos));
            if (c != null && !c.isTerrainPopulated) positionsToCheckIfCanDecorate.add(c);
            c = loadedChunks.get(chunkPos.add(-1, -1, queryPos));
            if (c != null && !c.isTerrainPopulated) positionsToCheckIfCanDecorate.add(c);
        }
    }

    @Override
    public boolean canSave() {
        return true;
    }

    protected boolean isChunkValid(@NotNull ChunkPosc chunkPos) {
        // Player range is the render distance plus one chunk.
        int rd = world.renderDistance() + 1;
        if (chunkOver != null) {
            int dx = chunkOver.x - chunkPos.x();
            int dz = chunkOver.z - chunkPos.z();
            // Anything within two chunks of chunkOver on both axes counts as valid.
            if (dx <= 2 && dx >= -2 && dz <= 2 && dz >= -2) return true;
        }
        synchronized (world.players) {
            @NotNull List<@NotNull Player> players = world.players;
            for (int i = 0, size = players.size(); i < size; ++i) {
                Player player = players.get(i);
                // Block to chunk coordinate: truncate to int, then shift right by 4; x = 37.9
                // gives 37 >> 4 = 2, x = -17.2 gives -17 >> 4 = -2.
                int pCX = (int) player.x >> 4;
                int pCZ = (int) player.z >> 4;
                int dx = pCX - chunkPos.x();
                int dz = pCZ - chunkPos.z();
                // A square check, not a circle: with render distance 8 (rd 9) and a player in
                // chunk (3, -1), chunk (12, 5) is valid (dx -9, dz -6) but (13, 5) is not (dx
                // -10).
                if (dx <= rd && dx >= -rd && dz <= rd && dz >= -rd) {
                    return true;
                }
            }
            return false;
        }
    }

    private @NotNull Chunk loadChunk(@NotNull ChunkPosc chunkPos) {
        try {
            Chunk chunk = chunkLoader.loadChunk(world, chunkPos.x(), chunkPos.z());
            // A null from the loader means the chunk is not stored, so it is generated and then
            // passed to fixMissingBlocks.
            if (chunk == null) {
                chunk = chunkGenerator.generate(chunkPos.x(), chunkPos.z());
                chunk.fixMissingBlocks();
            }
            return chunk;
        } catch (Exception exception) {
            LOGGER.error("Error loading chunk at X:{}, Z:{}", chunkPos.x(), chunkPos.z(), exception);
            return empty;
        }
    }

    private void saveChunk(@NotNull Chunk chunk) {
        try {
            // The save time is updated even if the write fails; isModified is cleared only after
            // the write succeeds, and an IOException is logged and leaves it set.
            chunk.lastSaveTime = world.getWorldTime();
            chunkLoader.saveChunk(world, chunk);
            chunk.isModified = false;
        } catch (IOException e) {
            LOGGER.error("Error saving chunk at X:{}, Z:{}", chunk.pos.x, chunk.pos.z, e);
        }
    }

    @Override
    public @NotNull String getInfoString() {
        // "Queued" counts finished chunks waiting for tick, not positions in the generation queue;
        // "Undecorated" counts pending neighbour rechecks.
        return String.format("Loaded: %s, Queued: %s, Undecorated: %s", loadedChunks.size(), preparedUndecoratedChunks.size(), positionsToCheckIfCanDecorate.size());
    }

    @Override
    public void unloadAllChunks() {
        synchronized (loadedChunks) {
            // Chunks are unloaded here without being saved.
            for (Chunk chunk : loadedChunks.values()) {
                chunk.onUnload();
            }
            loadedChunks.clear();
            lastQueriedChunkPos = MIN_POS;
            lastQueriedChunk = empty;
        }
        synchronized (preparedUndecoratedChunks) {
            // Finished chunks not yet added are discarded without their load hooks running.
            preparedUndecoratedChunks.clear();
        }
        // Requests a garbage collection, which the JVM may ignore.
        System.gc();
    }

    @Override
    public void close() {
        genThread.close();
    }

    /**
     * Background worker that takes queued positions oldest first and loads or generates them into
     * the provider's prepared map.
     */
    static public class ChunkGenThread extends Thread {
        /**
         * volatile so a close() from another thread is seen by the loop.
         */
        private volatile boolean running = true;
        /**
         * True while the worker is parked or about to park; queueChunk and close interrupt it only
         * when this is set.
         */
        private final AtomicBoolean sleeping = new AtomicBoolean(false);
        /**
         * Guarded by its own lock; duplicates are rejected by a linear contains.
         */
        private final @NotNull ArrayList<ChunkPos> chunkQueue;
        private final @NotNull ChunkProviderThreaded chunkProvider;

        public ChunkGenThread(@NotNull ChunkProviderThreaded chunkProvider) {
            this.chunkQueue = new ArrayList<>();
            this.chunkProvider = chunkProvider;
        }

        @Override
        public void run() {
            while (running) {
                try {
                    // Reset on each pass, so queueChunk stops interrupting once the worker is
                    // busy.
                    sleeping.set(false);
                    boolean hasWork;
                    synchronized (chunkQueue) {
                        hasWork = !chunkQueue.isEmpty();
                        // Set under the queue lock, so a position queued after the check sees
                        // the flag and interrupts the sleep.
                        if (!hasWork) sleeping.set(true);
                    }
                    if (!hasWork) {
                        try {
                            // Sleeps until interrupted; an interrupt sent even before the sleep
                            // starts makes sleep throw at once, and control falls through to take
                            // the new work.
                            sleep(Integer.MAX_VALUE);
                            continue;
                        } catch (InterruptedException ignored) {}
                    }
                    ChunkPos first = null;
                    synchronized (chunkQueue) {
                        // Removing under the lock keeps this safe against a queueChunk adding at
                        // the same time.
                        if (!chunkQueue.isEmpty()) first = chunkQueue.remove(0);
                    }
                    if (first == null) continue;
                    // Skips a position loaded in the meantime, for example by a priority load on
                    // another thread. The map is read under its own lock only, after the queue
                    // lock is released, and the main thread's one-entry cache is left alone.
                    synchronized (chunkProvider.loadedChunks) {
                        if (chunkProvider.loadedChunks.containsKey(first)) continue;
                    }
                    Chunk chunk = chunkProvider.loadChunk(first);
                    // A failed load is dropped, not re-queued, and the placeholder never reaches
                    // the prepared map.
                    if (chunk == chunkProvider.empty) continue;
                    synchronized (chunkProvider.preparedUndecoratedChunks) {
                        // Keyed by the chunk's own position; tick picks it up from here.
                        chunkProvider.preparedUndecoratedChunks.put(chunk.pos, chunk);
                    }
                } catch (Exception e) {
                    // Any other exception is logged and the loop goes on with its next pass.
                    LOGGER.error("Error in chunk gen thread!", e);
                }
            }
        }

        public void queueChunk(@NotNull ChunkPosc chunkPos) {
            // A position already waiting in the prepared map or the queue is not queued again; an
            // already loaded position is filtered out by the worker instead.
            synchronized (chunkProvider.preparedUndecoratedChunks) {
                if (chunkProvider.preparedUndecoratedChunks.containsKey(chunkPos)) return;
            }
            synchronized (chunkQueue) {
                if (chunkQueue.contains(chunkPos)) return;
                chunkQueue.add(new ChunkPos(chunkPos));
            }
            // Wakes the worker only if it is parked; a busy worker sees the new entry on its next
            // pass.
            if (sleeping.get()) interrupt();
        }

        public void close() {
            // The loop ends after the current item; an idle worker is woken so it sees the flag
            // and exits.
            running = false;
            if (sleeping.get()) interrupt();
        }
    }
}
