// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.world;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Random;

import net.minecraft.core.block.Block;
import net.minecraft.core.block.BlockLogic;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.block.entity.TileEntity;
import net.minecraft.core.block.material.Material;
import net.minecraft.core.data.gamerule.GameRule;
import net.minecraft.core.entity.Entity;
import net.minecraft.core.entity.EntityItem;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.enums.EnumBlockSoundEffectType;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.net.command.CommandManager;
import net.minecraft.core.sound.SoundCategory;
import net.minecraft.core.util.helper.Direction;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.biome.Biomes;
import net.minecraft.core.world.biome.provider.BiomeProvider;
import net.minecraft.core.world.chunk.Chunk;
import net.minecraft.core.world.chunk.ChunkCoordinates;
import net.minecraft.core.world.chunk.ChunkLoaderFiles;
import net.minecraft.core.world.chunk.provider.ChunkProvider;
import net.minecraft.core.world.chunk.provider.ChunkProviderThreaded;
import net.minecraft.core.world.generate.chunk.perlin.ChunkGeneratorPerlin;
import net.minecraft.core.world.generate.chunk.perlin.nether.SurfaceGeneratorNether;
import net.minecraft.core.world.generate.chunk.perlin.nether.TerrainGeneratorNether;
import net.minecraft.core.world.pathfinder.Path;
import net.minecraft.core.world.pos.ChunkPos;
import net.minecraft.core.world.pos.TilePos;
import net.minecraft.core.world.pos.TilePosc;
import net.minecraft.core.world.save.LevelData;
import net.minecraft.core.world.save.LevelStorage;
import net.minecraft.core.world.season.SeasonManager;
import net.minecraft.core.world.season.Seasons;
import net.minecraft.core.world.settings.WorldConfiguration;
import net.minecraft.core.world.type.WorldType;
import net.minecraft.core.world.type.WorldTypes;
import net.minecraft.core.world.weather.Weather;

import org.joml.primitives.AABBd;

/**
 * A world held in maps: block, data and tile entity per tile (air and 0 where nothing is
 * stored), the entities, and the scheduled ticks. Positions are copied on storing since callers
 * reuse them. Sounds, block events and explosions are only recorded.
 */
public class World implements WorldSource {
	public boolean isClientSide;
	public Random rand = new Random(0L);
	public final List<Player> players = new ArrayList<>();
	public final List<Entity> entities = new ArrayList<>();
	/** Block events, sounds and explosions in order, as text, for whoever wants to look. */
	public final List<String> events = new ArrayList<>();
	/** One random tick per ticking tile every this many world ticks on average; 0 for none. */
	public int randomTickChance = 16;

	private final Map<TilePos, Block<?>> blocks = new HashMap<>();
	private final Map<TilePos, Integer> data = new HashMap<>();
	/** In the order stored, which is the order they tick in. */
	private final Map<TilePos, TileEntity> tileEntities = new LinkedHashMap<>();
	private final PriorityQueue<ScheduledTick> scheduledTicks = new PriorityQueue<>();
	private long worldTime;
	private long tickOrder;

	private record ScheduledTick(TilePos pos, Block<?> block, long time, long order) implements Comparable<ScheduledTick> {
		@Override
		public int compareTo(ScheduledTick o) {
			return time != o.time ? Long.compare(time, o.time) : Long.compare(order, o.order);
		}
	}

	public Dimension dimension = new Dimension(0);
	protected final LevelData levelData = new LevelData();
	private final CommandManager commandManager = new CommandManager();
	public ChunkCoordinates spawnPoint = new ChunkCoordinates(0, 64, 0);
	protected int rainbowTicks;

	/** Sets the dimension, then lets the world make its chunk provider. */
	protected World(LevelStorage storage, WorldConfiguration config, Dimension dimension) {
		this.dimension = dimension;
		this.chunkProvider = createChunkProvider(storage);
	}

	protected ChunkProvider createChunkProvider(LevelStorage storage) {
		return null;
	}

	public ChunkProvider getChunkProvider() {
		return chunkProvider;
	}

	public LevelData getLevelData() {
		return levelData;
	}

	/** The kind of world; the overworld unless set. */
	public WorldType worldType = WorldTypes.OVERWORLD_DEFAULT;
	public final SeasonManager seasonManager = new SeasonManager(Seasons.OVERWORLD_SUMMER);
	/** Tiles no player may change (like a protected spawn); null for none. */
	public AABBd protectedArea;

	private final Map<GameRule<?>, Object> gameRules = new HashMap<>();

	@SuppressWarnings("unchecked")
	public <T> T getGameRuleValue(GameRule<T> rule) {
		return (T) gameRules.getOrDefault(rule, rule.defaultValue);
	}

	public <T> void setGameRuleValue(GameRule<T> rule, T value) {
		gameRules.put(rule, value);
	}

	/** Every tile of this map world is loaded. */
	public boolean areBlocksLoaded(TilePosc pos, int radius) {
		return true;
	}

	public WorldType getWorldType() {
		return worldType;
	}

	public CommandManager getCommandManager() {
		return commandManager;
	}

	public void setSpawnPoint(ChunkCoordinates spawnPoint) {
		this.spawnPoint = spawnPoint;
	}

	public void getRespawnLocation() {}

	protected void updateBlocksAndPlayCaveSounds() {}

	protected void updateSeasonAndLight() {}

	public boolean tickPendingTicks(boolean all) {
		return false;
	}

	public void notifyBlockChange(TilePosc pos, Block<?> block) {}

	public void markBlocksDirty(TilePosc min, TilePosc max) {}

	public void onBlockHit(Player player, TilePosc pos, Side side) {}

	public void playBlockSoundEffect(Entity source, double x, double y, double z, Block<?> block, EnumBlockSoundEffectType type) {
		events.add("block sound " + type + " " + block);
	}

	public void sendQuittingDisconnectingPacket() {}

	public void sendGlobalMessage(String message) {}

	private long randomSeed;
	private BiomeProvider biomeProvider;
	/** Set while a spawn point is searched: chunks then load at once wherever asked. */
	public boolean findingSpawnPoint;
	/** Chunks around each player requested each tick, in chunks. */
	public int renderDistance = 2;
	/** Null for a world held only in its maps. */
	public ChunkProvider chunkProvider;

	/** A world held only in its maps, with no chunks. */
	public World() {}

	/**
	 * Opens a nether world stored in saveDirectory, as the host does: a threaded chunk provider
	 * over one file per chunk, generating with the nether terrain and surface.
	 */
	public World(File saveDirectory, long randomSeed) {
		this.worldType = WorldTypes.NETHER_DEFAULT;
		this.randomSeed = randomSeed;
		this.biomeProvider = new BiomeProvider(randomSeed, Biomes.NETHER_OLD_WORLD, Biomes.NETHER_OLD_WORLD_DESERT,
			Biomes.NETHER_CRAG, Biomes.NETHER_SHELF, Biomes.NETHER_CRYSTAL_PLAINS, Biomes.NETHER_CRYSTAL_FOREST,
			Biomes.NETHER_VOLCANIC_ISLANDS, Biomes.NETHER_SULFUR_POOLS);
		this.chunkProvider = new ChunkProviderThreaded(this, new ChunkLoaderFiles(saveDirectory),
			new ChunkGeneratorPerlin(this, new TerrainGeneratorNether(this), new SurfaceGeneratorNether(this)));
	}

	public long getRandomSeed() {
		return randomSeed;
	}

	public BiomeProvider getBiomeProvider() {
		return biomeProvider;
	}

	public int renderDistance() {
		return renderDistance;
	}

	public Weather getCurrentWeather() {
		return null;
	}

	/** Asks for the chunks within renderDistance of each player, then ticks the chunk provider. */
	private void tickChunks() {
		ChunkPos pos = new ChunkPos();
		for (Player p : new ArrayList<>(players)) {
			int cx = (int) Math.floor(p.x) >> 4, cz = (int) Math.floor(p.z) >> 4;
			for (int dx = -renderDistance; dx <= renderDistance; dx++) {
				for (int dz = -renderDistance; dz <= renderDistance; dz++) {
					chunkProvider.provideChunk(pos.set(cx + dx, cz + dz), false);
				}
			}
		}
		chunkProvider.tick();
	}

	/** Saves every modified chunk, unloads them and stops the chunk thread. */
	public void close() {
		if (chunkProvider != null) {
			chunkProvider.saveChunks(true, null);
			chunkProvider.unloadAllChunks();
			chunkProvider.close();
		}
	}

	public Dimension getDimension() {
		return dimension;
	}

	public SeasonManager getSeasonManager() {
		return seasonManager;
	}

	public boolean canMineBlock(Player player, TilePosc pos) {
		return protectedArea == null || !protectedArea.containsPoint(pos.x() + 0.5, pos.y() + 0.5, pos.z() + 0.5);
	}

	/** Whether the block with that id may be placed at pos against the given side. */
	public boolean canBlockIdBePlacedAt(int id, TilePosc pos, boolean checkEntities, Side side) {
		Block<?> block = Blocks.blocksList[id];
		return block != null && block.getLogic().canPlaceOnSide(this, pos, side);
	}

	/** A route for the entity to the tile, or null when it lies beyond maxDistance. */
	public Path getEntityPathToTilePos(Entity entity, TilePos target, float maxDistance) {
		double dx = target.x + 0.5 - entity.x, dy = target.y - entity.y, dz = target.z + 0.5 - entity.z;
		return dx * dx + dy * dy + dz * dz <= maxDistance * maxDistance ? new Path(target) : null;
	}

	/** Sun angle as a fraction of the day, 0 at noon, from a 20000-tick day. */
	public float getCelestialAngle(float partialTicks) {
		return ((worldTime % 20000L) + partialTicks) / 20000f;
	}

	public int getHeightBlocks() {
		return 256;
	}

	public long getWorldTime() {
		return worldTime;
	}

	public long getTotalWorldTime() {
		return worldTime;
	}

	// Reading

	@Override
	public Block<?> getBlockType(TilePosc pos) {
		Block<?> block = blocks.get(key(pos));
		Chunk chunk = block == null ? loadedChunk(pos) : null;
		if (chunk != null) block = Blocks.blocksList[chunk.getBlockID(pos.x() & 15, pos.y(), pos.z() & 15)];
		return block == null ? Blocks.AIR : block;
	}

	/** The loaded chunk holding the tile, whose blocks show where nothing was set; else null. */
	private Chunk loadedChunk(TilePosc pos) {
		ChunkPos chunkPos = new ChunkPos(pos.x() >> 4, pos.z() >> 4);
		return chunkProvider != null && chunkProvider.isChunkLoaded(chunkPos) ? chunkProvider.provideChunk(chunkPos, false) : null;
	}

	@Override
	public int getBlockData(TilePosc pos) {
		return data.getOrDefault(key(pos), 0);
	}

	@Override
	public TileEntity getTileEntity(TilePosc pos) {
		return tileEntities.get(key(pos));
	}

	public Material getBlockMaterial(TilePosc pos) {
		return getBlockType(pos).getMaterial();
	}

	public <T extends BlockLogic> T getBlockLogic(TilePosc pos, Class<T> logicClass) {
		BlockLogic logic = getBlockType(pos).getLogic();
		return logicClass.isInstance(logic) ? logicClass.cast(logic) : null;
	}

	public boolean isAirBlock(TilePosc pos) {
		return getBlockType(pos) == Blocks.AIR;
	}

	@Override
	public boolean isBlockNormalCube(TilePosc pos) {
		Block<?> block = getBlockType(pos);
		return block.getMaterial().isSolidBlocking() && block.getLogic().isCubeShaped();
	}

	@Override
	public boolean isBlockOpaqueCube(TilePosc pos) {
		return getBlockType(pos).getLogic().isSolidRender();
	}

	// Writing: Raw stores only; the others run the hooks, and Notify also tells the neighbours.

	public boolean setBlockTypeRaw(TilePosc pos, Block<?> block) {
		return setBlockTypeDataRaw(pos, block, 0);
	}

	/** Stores block and data only; the tile entity stays. */
	public boolean setBlockTypeDataRaw(TilePosc pos, Block<?> block, int value) {
		TilePos k = new TilePos(pos);
		if (block == null || block == Blocks.AIR) {
			blocks.remove(k);
		} else {
			blocks.put(k, block);
		}
		data.put(k, value);
		Chunk chunk = loadedChunk(pos);
		if (chunk != null && pos.y() >= chunk.minY && pos.y() < chunk.minY + chunk.height) {
			chunk.setBlockID(pos.x() & 15, pos.y(), pos.z() & 15, block == null ? 0 : block.id());
		}
		return true;
	}

	/** Stores the data only; true when it changed. */
	public boolean setBlockData(TilePosc pos, int value) {
		Integer old = data.put(new TilePos(pos), value);
		return old == null ? value != 0 : old != value;
	}

	public boolean setBlockDataNotify(TilePosc pos, int value) {
		if (!setBlockData(pos, value)) {
			return false;
		}
		notifyBlocksOfNeighborChange(pos, getBlockType(pos));
		return true;
	}

	public boolean setBlockType(TilePosc pos, Block<?> block) {
		return setBlockTypeData(pos, block, 0);
	}

	/**
	 * Stores the block and data; for a new kind of block then calls the old one's onRemoved (the
	 * old tile entity still in place), replaces the tile entity from the new block's supplier and
	 * calls the new one's onPlacedByWorld. Same block: stores the data only.
	 */
	public boolean setBlockTypeData(TilePosc pos, Block<?> block, int value) {
		TilePos p = new TilePos(pos);
		Block<?> old = getBlockType(p);
		int oldData = getBlockData(p);
		if (old == block) {
			Integer oldValue = data.put(p, value);
			return oldValue == null ? value != 0 : oldValue != value;
		}
		setBlockTypeDataRaw(p, block, value);
		old.onRemoved(this, p, oldData);
		tileEntities.remove(p);
		TileEntity tileEntity = block.createTileEntity();
		if (tileEntity != null) {
			setTileEntity(p, tileEntity);
		}
		block.onPlacedByWorld(this, p);
		return true;
	}

	public boolean setBlockTypeNotify(TilePosc pos, Block<?> block) {
		return setBlockTypeDataNotify(pos, block, 0);
	}

	public boolean setBlockTypeDataNotify(TilePosc pos, Block<?> block, int value) {
		if (!setBlockTypeData(pos, block, value)) {
			return false;
		}
		notifyBlocksOfNeighborChange(pos, block);
		return true;
	}

	/** Stores block, data and the given tile entity, with no hooks. */
	public boolean setBlockTypeDataEntity(TilePosc pos, Block<?> block, int value, TileEntity tileEntity) {
		setBlockTypeDataRaw(pos, block, value);
		if (tileEntity == null) {
			removeTileEntity(pos);
		} else {
			setTileEntity(pos, tileEntity);
		}
		return true;
	}

	public void setTileEntity(TilePosc pos, TileEntity tileEntity) {
		TilePos k = new TilePos(pos);
		tileEntity.worldObj = this;
		tileEntity.pos.set(k);
		tileEntities.put(k, tileEntity);
	}

	public void removeTileEntity(TilePosc pos) {
		tileEntities.remove(key(pos));
	}

	/** Calls onNeighborChanged on every tile within radius steps of pos (not on pos itself). */
	public void notifyShellBlocksInRadiusOfNeighborChange(int radius, TilePosc pos, Block<?> changedBlock) {
		TilePos n = new TilePos();
		for (int dx = -radius; dx <= radius; dx++) {
			for (int dy = -radius; dy <= radius; dy++) {
				for (int dz = -radius; dz <= radius; dz++) {
					int d = Math.abs(dx) + Math.abs(dy) + Math.abs(dz);
					if (d > 0 && d <= radius) {
						pos.add(dx, dy, dz, n);
						getBlockType(n).onNeighborChanged(this, new TilePos(n), changedBlock);
					}
				}
			}
		}
	}

	// Signals: side runs from the tile receiving the signal to the tile at pos.

	private final WireHandler wireHandler = new WireHandler(this);

	public WireHandler getWireHandler() {
		return wireHandler;
	}

	/** The block at pos gives a strong signal to the tile at pos - side. */
	public boolean hasDirectSignal(TilePosc pos, Side side) {
		return getBlockType(pos).isEmittingDirectSignal(this, pos, side);
	}

	/**
	 * The block at pos signals the tile at pos - side: it emits that way itself, or it is a
	 * normal cube that some neighbour gives a strong signal.
	 */
	public boolean hasSignal(TilePosc pos, Side side) {
		if (getBlockType(pos).isEmittingSignal(this, pos, side)) {
			return true;
		}
		if (isBlockNormalCube(pos)) {
			TilePos n = new TilePos();
			for (Direction d : Direction.all) {
				if (hasDirectSignal(pos.add(d, n), d.side())) {
					return true;
				}
			}
		}
		return false;
	}

	/** Some neighbour signals the tile at pos. */
	public boolean hasNeighborSignal(TilePosc pos) {
		TilePos n = new TilePos();
		for (Direction d : Direction.all) {
			if (hasSignal(pos.add(d, n), d.side())) {
				return true;
			}
		}
		return false;
	}

	/** Hands a block event to the block at pos at once. */
	public void triggerEvent(TilePosc pos, int index, int value) {
		getBlockType(pos).triggerEvent(this, pos, index, value);
	}

	/** Calls onNeighborChanged on the six tiles around pos (not on pos itself). */
	public void notifyBlocksOfNeighborChange(TilePosc pos, Block<?> changedBlock) {
		TilePos n = new TilePos();
		for (Direction d : Direction.all) {
			pos.add(d, n);
			getBlockType(n).onNeighborChanged(this, new TilePos(n), changedBlock);
		}
	}

	/**
	 * Calls onNeighborChanged on the tiles around the two-tile capsule of pos and pos+direction
	 * (not on the capsule itself).
	 */
	public void notifyBlocksInCapsuleOfNeighborChange(Direction direction, TilePosc pos, Block<?> changedBlock) {
		TilePos other = pos.add(direction, new TilePos());
		TilePos n = new TilePos();
		for (TilePosc end : new TilePosc[]{pos, other}) {
			for (Direction d : Direction.all) {
				end.add(d, n);
				if (!n.equals(pos) && !n.equals(other)) {
					getBlockType(n).onNeighborChanged(this, new TilePos(n), changedBlock);
				}
			}
		}
	}

	public void markBlockNeedsUpdate(TilePosc pos) {}

	public void markBlockDirty(TilePosc pos) {}

	// Ticks

	/** Runs updateTick on the block at pos after delay world ticks, if the tile still holds it. */
	public void scheduleBlockUpdate(TilePosc pos, Block<?> block, int delay) {
		scheduleBlockUpdate(pos, block, (long) delay);
	}

	public void scheduleBlockUpdate(TilePosc pos, Block<?> block, long delay) {
		scheduledTicks.add(new ScheduledTick(new TilePos(pos), block, worldTime + delay, tickOrder++));
	}

	/** Advances time by one: due scheduled ticks, random ticks, tile entity and entity ticks. */
	public void tick() {
		worldTime++;
		if (chunkProvider != null) {
			tickChunks();
		}
		while (!scheduledTicks.isEmpty() && scheduledTicks.peek().time() <= worldTime) {
			ScheduledTick t = scheduledTicks.poll();
			if (getBlockType(t.pos()) == t.block()) {
				t.block().updateTick(this, t.pos(), rand, false);
			}
		}
		if (randomTickChance > 0) {
			for (TilePos pos : new ArrayList<>(blocks.keySet())) {
				if (getBlockType(pos).isTicking() && rand.nextInt(randomTickChance) == 0) {
					randomTick(pos);
				}
			}
		}
		for (TileEntity tileEntity : new ArrayList<>(tileEntities.values())) {
			tileEntity.tick();
		}
		for (Entity entity : new ArrayList<>(entities)) {
			entity.tick();
		}
		entities.removeIf(e -> e.removed);
	}

	public void randomTick(TilePosc pos) {
		TilePos p = new TilePos(pos);
		getBlockType(p).updateTick(this, p, rand, true);
	}

	// Entities

	/**
	 * Adds the entity; false, and nothing added, where the world has chunks and the entity's chunk
	 * is not loaded (players join anywhere).
	 */
	public boolean entityJoinedWorld(Entity entity) {
		if (chunkProvider != null && !(entity instanceof Player) && !chunkProvider.isChunkLoaded(new ChunkPos((int) Math.floor(entity.x) >> 4, (int) Math.floor(entity.z) >> 4))) {
			return false;
		}
		entity.world = this;
		entity.getCollisionAABB();
		entities.add(entity);
		if (entity instanceof Player player) {
			players.add(player);
		}
		obtainEntitySkin(entity);
		return true;
	}

	/** Removes the entity from the world's lists and releases its skin. */
	public void setEntityDead(Entity entity) {
		entity.remove();
		entities.remove(entity);
		players.remove(entity);
		releaseEntitySkin(entity);
	}

	protected void obtainEntitySkin(Entity entity) {}

	protected void releaseEntitySkin(Entity entity) {}

	/** Drops the stack as an item entity at the centre of the tile. */
	public void dropItem(TilePosc pos, ItemStack stack) {
		entityJoinedWorld(new EntityItem(this, pos.x() + 0.5, pos.y() + 0.5, pos.z() + 0.5, stack));
	}

	public <T> List<T> getEntitiesWithinAABB(Class<T> type, AABBd box) {
		List<T> list = new ArrayList<>();
		for (Entity e : entities) {
			if (type.isInstance(e) && !e.removed && e.bb.intersectsAABB(box)) {
				list.add(type.cast(e));
			}
		}
		return list;
	}

	public List<Entity> getEntitiesWithinAABBExcludingEntity(Entity excluded, AABBd box) {
		List<Entity> list = getEntitiesWithinAABB(Entity.class, box);
		list.remove(excluded);
		return list;
	}

	/** The nearest player within maxDistance (any distance when negative), or null. */
	public Player getClosestPlayer(double x, double y, double z, double maxDistance) {
		Player closest = null;
		double best = maxDistance < 0 ? Double.MAX_VALUE : maxDistance * maxDistance;
		for (Player p : players) {
			double d = (p.x - x) * (p.x - x) + (p.y - y) * (p.y - y) + (p.z - z) * (p.z - z);
			if (d <= best) {
				best = d;
				closest = p;
			}
		}
		return closest;
	}

	// Recorded effects

	public void playBlockEvent(TilePosc pos, int id, int value) {
		playBlockEvent(null, pos, id, value);
	}

	public void playBlockEvent(Player player, TilePosc pos, int id, int value) {
		events.add("event " + id + " " + value + " at " + new TilePos(pos));
	}

	public void playSoundEffect(Player player, SoundCategory category, double x, double y, double z, String sound, float volume, float pitch) {
		events.add("sound " + sound);
	}

	public void playSoundAtEntity(Entity source, Entity at, String sound, float volume, float pitch) {
		events.add("sound " + sound);
	}

	public void createExplosion(Entity source, double x, double y, double z, float power, boolean fire, boolean destroyBlocks) {
		events.add("explosion " + power + " at " + x + " " + y + " " + z);
	}

	public void spawnParticle(String name, double x, double y, double z, double xd, double yd, double zd, int data, boolean force) {
		events.add("particle " + name);
	}

	/** For look-ups only: stored keys are always fresh copies. */
	private static TilePos key(TilePosc pos) {
		return pos instanceof TilePos p && p.getClass() == TilePos.class ? p : new TilePos(pos);
	}
}
