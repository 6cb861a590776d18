/*
 * Keeps a client-side world in step with a packet handler that tick runs each tick, tracking
 * entities by network id and chunks through a ChunkProviderClient. Block edits made through the
 * three set overrides are treated as provisional: each records the block and data it replaced, and
 * unless blockChange clears that record first, tick writes the old state back after 80 ticks.
 * Entities whose join fails are held in reEntries and retried at the start of each tick, while
 * forced marks those that should stay in the world.
 */
package net.minecraft.client.world;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.net.handler.PacketHandlerClient;
import net.minecraft.client.world.chunk.provider.ChunkProviderClient;
import net.minecraft.core.block.Block;
import net.minecraft.core.data.gamerule.GameRules;
import net.minecraft.core.entity.Entity;
import net.minecraft.core.net.packet.PacketDisconnect;
import net.minecraft.core.world.Dimension;
import net.minecraft.core.world.chunk.ChunkCoordinates;
import net.minecraft.core.world.chunk.provider.ChunkProvider;
import net.minecraft.core.world.pos.ChunkPos;
import net.minecraft.core.world.pos.TilePos;
import net.minecraft.core.world.pos.TilePosc;
import net.minecraft.core.world.save.LevelStorage;
import net.minecraft.core.world.save.LevelStorageDummy;
import net.minecraft.core.world.settings.WorldConfiguration;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class WorldClientMP extends WorldClient {
    /**
     * Pending reverts in the order the edits were made; an entry leaves when its countdown ends in
     * tick or when removePositionTypesInBounds clears it.
     */
    private final LinkedList<WorldBlockPositionType> positionTypesList = new LinkedList<>();
    private final PacketHandlerClient sendQueue;
    private ChunkProviderClient chunkCache;
    private final Int2ObjectMap<Entity> entitiesById = new Int2ObjectOpenHashMap<>();
    /**
     * Entities joined or added and not since killed or removed; releaseEntitySkin uses it to
     * decide which entities to queue for re-entry.
     */
    private final Set<Entity> forced = new HashSet<>();
    /**
     * Entities whose join failed or whose skin was released, retried at the start of each tick.
     */
    private final Set<Entity> reEntries = new HashSet<>();

    public WorldClientMP(
        @NotNull PacketHandlerClient packetHandler, @NotNull Minecraft mc, @NotNull WorldConfiguration worldConfiguration,
        @NotNull Dimension dimension) {
        // Storage is a LevelStorageDummy, and the spawn is fixed at 8, 64, 8, the same value
        // getRespawnLocation sets.
        super(mc, new LevelStorageDummy(), worldConfiguration, dimension);
        sendQueue = packetHandler;
        setSpawnPoint(new ChunkCoordinates(8, 64, 8));
    }

    @Override
    public void tick() {
        if (getGameRuleValue(GameRules.DO_DAY_CYCLE)) {
            getLevelData().setWorldTime(getLevelData().getWorldTime() + 1L);
        }

        getLevelData().setTotalWorldTime(getLevelData().getTotalWorldTime() + 1L);

        if (!reEntries.isEmpty()) {
            // Iterates over a copy because entityJoinedWorld can put the entity back into
            // reEntries during the loop; entities already in the world are just dropped from the
            // set.
            for (Entity entity : new ArrayList<>(reEntries)) {
                reEntries.remove(entity);
                if (entities.contains(entity)) continue;
                entityJoinedWorld(entity);
            }
        }

        // The handler runs before the revert countdown, so any blockChange it makes this tick
        // clears its pending entry before that entry could restore the older block.
        processPackets();

        for (int i = 0; i < positionTypesList.size(); ++i) {
            WorldBlockPositionType positionType = positionTypesList.get(i);
            // Each entry counts down from 80 and is restored on the tick it reaches exactly zero;
            // writing through the superclass keeps the restore from being recorded as a new entry,
            // and i is stepped back after removal so the next element is not skipped.
            if (--positionType.delayTicks != 0) continue;
            super.setBlockTypeData(positionType.blockPos, positionType.block, positionType.metadata);
            super.markBlockNeedsUpdate(positionType.blockPos);
            positionTypesList.remove(i--);
        }

        updateSeasonAndLight();

        if (rainbowTicks > 0) {
            --rainbowTicks;
        }

    }

    public void processPackets() {
        sendQueue.tick();
    }

    /**
     * Bounds are inclusive on all three axes; blockChange passes one position as both min and max
     * to clear just that block.
     */
    public void removePositionTypesInBounds(@NotNull TilePosc min, @NotNull TilePosc max) {
        for (int i = 0; i < positionTypesList.size(); ++i) {
            WorldBlockPositionType positionType = positionTypesList.get(i);
            if (positionType.blockPos.x() < min.x() || positionType.blockPos.y() < min.y() ||
                positionType.blockPos.z() < min.z() || positionType.blockPos.x() > max.x() ||
                positionType.blockPos.y() > max.y() || positionType.blockPos.z() > max.z()) continue;
            positionTypesList.remove(i--);
        }

    }

    @Override
    @NotNull
    protected ChunkProvider createChunkProvider(@NotNull LevelStorage levelStorage) {
        chunkCache = new ChunkProviderClient(this);
        return chunkCache;
    }

    @Override
    public void getRespawnLocation() {
        setSpawnPoint(new ChunkCoordinates(8, 64, 8));
    }

    @Override
    protected void updateBlocksAndPlayCaveSounds() {
    }

    @Override
    public void scheduleBlockUpdate(@NotNull TilePosc tilePos, @NotNull Block<?> block, long delay) {
    }

    @Override
    public boolean tickPendingTicks(boolean all) {
        return false;
    }

    /**
     * When the player is added the chunk is created if absent; otherwise it is dropped and its
     * whole column marked dirty, e.g. chunk 2, -1 covers x 32 to 47, y 0 to the world height and z
     * -16 to -1.
     */
    public void doPreChunk(@NotNull ChunkPos chunkPos, boolean playerAdded) {
        if (playerAdded) {
            chunkCache.prepareChunk(chunkPos, true);
        } else {
            chunkCache.dropChunk(chunkPos);
        }

        if (!playerAdded) {
            markBlocksDirty(
                new TilePos(chunkPos.x() * 16, 0, chunkPos.z() * 16),
                new TilePos(chunkPos.x() * 16 + 15, getHeightBlocks(), chunkPos.z() * 16 + 15));
        }
    }

    @Override
    public boolean entityJoinedWorld(Entity entity) {
        // The entity is marked forced either way, and a failed join is queued for retry in tick.
        boolean joined = super.entityJoinedWorld(entity);
        forced.add(entity);
        if (!joined) {
            reEntries.add(entity);
        }
        return joined;
    }

    @Override
    public void setEntityDead(Entity entity) {
        // Clearing both sets means tick never rejoins a dead entity.
        super.setEntityDead(entity);
        forced.remove(entity);
        reEntries.remove(entity);
    }

    @Override
    protected void obtainEntitySkin(Entity entity) {
        super.obtainEntitySkin(entity);
        reEntries.remove(entity);
    }

    @Override
    protected void releaseEntitySkin(Entity entity) {
        super.releaseEntitySkin(entity);
        // A forced entity losing its skin is queued so tick can join it again.
        if (forced.contains(entity)) {
            reEntries.add(entity);
        }
    }

    public void addEntityToWorld(int entityId, Entity entity) {
        // Any entity already holding this id is killed first, so the map keeps one entity per id.
        Entity oldEntity = getEntityFromId(entityId);
        if (oldEntity != null) {
            setEntityDead(oldEntity);
        }

        forced.add(entity);
        entity.id = entityId;
        if (!entityJoinedWorld(entity)) {
            reEntries.add(entity);
        }

        entitiesById.put(entityId, entity);
    }

    public Entity getEntityFromId(int entityId) {
        return entitiesById.get(entityId);
    }

    @Nullable
    public Entity removeEntityFromWorld(int entityId) {
        // Returns null when the id is unknown.
        Entity entity = entitiesById.remove(entityId);
        if (entity != null) {
            forced.remove(entity);
            setEntityDead(entity);
        }

        return entity;
    }

    @Override
    public boolean setBlockData(@NotNull TilePosc tilePos, int data) {
        // The block and data are read before the change so that, if the superclass accepts it, the
        // previous state can be put back after 80 ticks; the next two overrides do the same.
        @NotNull Block<?> block = getBlockType(tilePos);
        int currentData = getBlockData(tilePos);
        if (super.setBlockData(tilePos, data)) {
            positionTypesList.add(new WorldBlockPositionType(tilePos, block, currentData));
            return true;
        }
        return false;
    }

    @Override
    public boolean setBlockTypeData(@NotNull TilePosc tilePos, @NotNull Block<?> block, int data) {
        @NotNull Block<?> currentBlock = getBlockType(tilePos);
        int currentData = getBlockData(tilePos);
        if (super.setBlockTypeData(tilePos, block, data)) {
            positionTypesList.add(new WorldBlockPositionType(tilePos, currentBlock, currentData));
            return true;
        }
        return false;
    }

    @Override
    public boolean setBlockType(@NotNull TilePosc tilePos, @NotNull Block<?> block) {
        @NotNull Block<?> currentBlock = getBlockType(tilePos);
        int currentData = getBlockData(tilePos);
        if (super.setBlockType(tilePos, block)) {
            positionTypesList.add(new WorldBlockPositionType(tilePos, currentBlock, currentData));
            return true;
        }
        return false;
    }

    /**
     * Unlike the set overrides, this records no revert: pending entries at the position are
     * cleared, the block is written through the superclass, and neighbours are notified.
     */
    public boolean blockChange(@NotNull TilePosc blockPos, @NotNull Block<?> block, int meta) {
        removePositionTypesInBounds(blockPos, blockPos);
        if (super.setBlockTypeData(blockPos, block, meta)) {
            notifyBlockChange(blockPos, block);
            return true;
        }
        return false;
    }

    @Override
    public void sendQuittingDisconnectingPacket() {
        sendQueue.sendFinalPacket(new PacketDisconnect("Quitting"));
    }

    @Override
    public void sendGlobalMessage(String message) {
    }

    /**
     * One pending revert: its own position, the block and data to restore, and a countdown
     * starting at 80 ticks.
     */
    static class WorldBlockPositionType {
        @NotNull
        final TilePosc blockPos;
        int delayTicks;
        @NotNull
        final Block<?> block;
        final int metadata;

        public WorldBlockPositionType(@NotNull TilePosc blockPos, @NotNull Block<?> block, int metadata) {
            // A new TilePos is built so later changes to the caller's position object do not move
            // this entry.
            this.blockPos = new TilePos(blockPos);
            delayTicks = 80;
            this.block = block;
            this.metadata = metadata;
        }
    }
}
