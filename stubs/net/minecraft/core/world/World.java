// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Random;

import net.minecraft.core.block.Block;
import net.minecraft.core.block.BlockLogic;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.block.entity.TileEntity;
import net.minecraft.core.block.material.Material;
import net.minecraft.core.entity.Entity;
import net.minecraft.core.entity.EntityItem;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.sound.SoundCategory;
import net.minecraft.core.util.helper.Direction;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.pathfinder.Path;
import net.minecraft.core.world.pos.TilePos;
import net.minecraft.core.world.pos.TilePosc;
import net.minecraft.core.world.season.SeasonManager;
import net.minecraft.core.world.season.Seasons;
import net.minecraft.core.world.type.WorldType;
import net.minecraft.core.world.type.WorldTypes;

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
	private final Map<TilePos, TileEntity> tileEntities = new HashMap<>();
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
	public WorldType worldType = WorldTypes.OVERWORLD_DEFAULT;
	public final SeasonManager seasonManager = new SeasonManager(Seasons.OVERWORLD_SUMMER);
	/** Tiles no player may change (like a protected spawn); null for none. */
	public AABBd protectedArea;

	public WorldType getWorldType() {
		return worldType;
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

	/** Sun angle as a fraction of the day, 0 at noon, from a 24000-tick day. */
	public float getCelestialAngle(float partialTicks) {
		return ((worldTime % 24000L) + partialTicks) / 24000f;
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
		return block == null ? Blocks.AIR : block;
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
			return setBlockData(p, value);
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
		scheduledTicks.add(new ScheduledTick(new TilePos(pos), block, worldTime + delay, tickOrder++));
	}

	/** Advances time by one: due scheduled ticks, random ticks, entity ticks. */
	public void tick() {
		worldTime++;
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

	public boolean entityJoinedWorld(Entity entity) {
		entity.world = this;
		entity.getCollisionAABB();
		entities.add(entity);
		if (entity instanceof Player player) {
			players.add(player);
		}
		return true;
	}

	/** Drops the stack as an item entity at the centre of the tile. */
	public void dropItem(TilePosc pos, ItemStack stack) {
		entityJoinedWorld(new EntityItem(this, pos.x() + 0.5, pos.y() + 0.5, pos.z() + 0.5, stack));
	}

	public <T> List<T> getEntitiesWithinAABB(Class<T> type, AABBd box) {
		List<T> list = new ArrayList<>();
		for (Entity e : entities) {
			if (type.isInstance(e) && !e.removed && e.getCollisionAABB().intersectsAABB(box)) {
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

	public void spawnParticle(String name, double x, double y, double z, double xd, double yd, double zd, int data, boolean force) {}

	/** For look-ups only: stored keys are always fresh copies. */
	private static TilePos key(TilePosc pos) {
		return pos instanceof TilePos p && p.getClass() == TilePos.class ? p : new TilePos(pos);
	}
}
