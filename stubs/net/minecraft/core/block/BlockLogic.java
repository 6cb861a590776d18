// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.block;

import java.util.List;
import java.util.Random;

import net.minecraft.core.block.entity.TileEntity;
import net.minecraft.core.block.entity.TileEntityActivator;
import net.minecraft.core.block.material.Material;
import net.minecraft.core.block.motion.CarriedBlock;
import net.minecraft.core.block.piston.IMovingBlock;
import net.minecraft.core.block.piston.MovingLine;
import net.minecraft.core.block.material.MaterialColor;
import net.minecraft.core.block.support.FullSupport;
import net.minecraft.core.block.support.ISupport;
import net.minecraft.core.block.support.PartialSupport;
import net.minecraft.core.block.tag.BlockTags;
import net.minecraft.core.entity.Entity;
import net.minecraft.core.entity.Mob;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.enums.EnumDropCause;
import net.minecraft.core.item.Item;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.util.helper.Direction;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.util.phys.BoundingVolume;
import net.minecraft.core.util.phys.HitResult;
import net.minecraft.core.world.World;
import net.minecraft.core.world.WorldSource;
import net.minecraft.core.world.pos.TilePos;
import net.minecraft.core.world.pos.TilePosc;

import org.joml.Vector3d;
import org.joml.Vector3dc;
import org.joml.primitives.AABBd;
import org.joml.primitives.AABBdc;

/** Behaviour of a block; every hook has a plain default that subclasses override. */
public class BlockLogic {
	public final Block<?> block;
	protected final Material material;
	/** The block's box in tile-local coordinates. */
	protected AABBd bounds = new AABBd(0, 0, 0, 1, 1, 1);

	public BlockLogic(Block<?> block, Material material) {
		this.block = block;
		this.material = material;
	}

	/** Called once all blocks exist (from {@link Blocks#init()}). */
	public void initializeBlock() {}

	public int id() {
		return block.id();
	}

	public Material getMaterial() {
		return material;
	}

	public MaterialColor getMaterialColor() {
		return MaterialColor.NONE;
	}

	public float getBlastResistance(Entity entity) {
		return block.blastResistance;
	}

	public void setBlockBounds(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
		bounds = new AABBd(minX, minY, minZ, maxX, maxY, maxZ);
	}

	public AABBdc getBounds() {
		return bounds;
	}

	public AABBdc getBoundsFromState(WorldSource world, TilePosc pos) {
		return bounds;
	}

	/** The box in world coordinates, or null for blocks that do not stop movement. */
	public AABBdc getCollisionAABB(WorldSource world, TilePosc pos) {
		if (!material.blocksMotion()) {
			return null;
		}
		AABBdc b = getBoundsFromState(world, pos);
		return new AABBd(b.minX() + pos.x(), b.minY() + pos.y(), b.minZ() + pos.z(), b.maxX() + pos.x(), b.maxY() + pos.y(), b.maxZ() + pos.z());
	}

	public void getCollisionAABBs(World world, TilePosc pos, AABBdc query, List<AABBdc> out) {
		addIntersectingBoundingBox(query, getCollisionAABB(world, pos), out);
	}

	public void addIntersectingBoundingBox(AABBdc query, AABBdc box, List<AABBdc> out) {
		if (box != null && box.minX() < query.maxX() && box.maxX() > query.minX() && box.minY() < query.maxY()
			&& box.maxY() > query.minY() && box.minZ() < query.maxZ() && box.maxZ() > query.minZ()) {
			out.add(box);
		}
	}

	/** Whether the entity bumps into this block rather than passing through. */
	public boolean collidesWithEntity(Entity entity, World world, TilePosc pos) {
		return true;
	}

	/** The selection shape in block space; null for the plain bounds. */
	public BoundingVolume getBoundingVolume(World world, TilePosc pos) {
		return null;
	}

	public HitResult collisionRayTrace(World world, TilePosc pos, Vector3dc start, Vector3dc end, boolean useSelectionAABB) {
		return traceRayAgainstLocalAABB(pos, start, end, getBoundsFromState(world, pos));
	}

	/**
	 * Where the segment start-end first enters the box (tile-local, moved to pos), with the side
	 * it enters through (NONE when start is inside); null when it misses.
	 */
	protected HitResult traceRayAgainstLocalAABB(TilePosc pos, Vector3dc start, Vector3dc end, AABBdc box) {
		double[] min = {box.minX() + pos.x(), box.minY() + pos.y(), box.minZ() + pos.z()};
		double[] max = {box.maxX() + pos.x(), box.maxY() + pos.y(), box.maxZ() + pos.z()};
		double[] s = {start.x(), start.y(), start.z()};
		double[] d = {end.x() - start.x(), end.y() - start.y(), end.z() - start.z()};
		double near = 0, far = 1;
		int axis = -1;
		for (int i = 0; i < 3; i++) {
			if (d[i] == 0) {
				if (s[i] < min[i] || s[i] > max[i]) {
					return null;
				}
				continue;
			}
			double t1 = (min[i] - s[i]) / d[i], t2 = (max[i] - s[i]) / d[i];
			if (Math.min(t1, t2) > near) {
				near = Math.min(t1, t2);
				axis = i;
			}
			far = Math.min(far, Math.max(t1, t2));
			if (near > far) {
				return null;
			}
		}
		Side[][] entered = {{Side.WEST, Side.EAST}, {Side.BOTTOM, Side.TOP}, {Side.NORTH, Side.SOUTH}};
		Side side = axis < 0 ? Side.NONE : entered[axis][d[axis] > 0 ? 0 : 1];
		Vector3d location = new Vector3d(d[0], d[1], d[2]).mul(near).add(start);
		return new HitResult.Tile(location, new TilePos(pos), side);
	}

	public boolean isCubeShaped() {
		return true;
	}

	public boolean isSolidRender() {
		return isCubeShaped();
	}

	public boolean isCollidable() {
		return true;
	}

	public boolean canCollideCheck(int data, boolean hitFluids) {
		return isCollidable();
	}

	/** Share of the block a player breaks per tick: 1 breaks at once, 0 never. */
	public float getStrength(World world, TilePosc pos, Side side, Player player) {
		float hardness = block.getHardness();
		return hardness < 0.0f ? 0.0f : hardness == 0.0f ? 1.0f : 1.0f / (hardness * 30.0f);
	}

	public int tickDelay() {
		return 10;
	}

	public float getBrightness(WorldSource world, TilePosc pos) {
		return 1.0f;
	}

	public float getAmbientOcclusionStrength(WorldSource world, TilePosc pos) {
		return 1.0f;
	}

	/** A block goes where the tile holds one that placing may overwrite (air included). */
	public boolean canPlaceAt(World world, TilePosc pos) {
		return world.getBlockType(pos).hasTag(BlockTags.PLACE_OVERWRITES);
	}

	public boolean canPlaceOnSide(World world, TilePosc pos, Side side) {
		return canPlaceAt(world, pos);
	}

	/** What the face on that side offers: whole for solid cubes, nothing otherwise. */
	public ISupport getSupport(World world, TilePosc pos, Side side) {
		return material.isSolidBlocking() && isCubeShaped() ? FullSupport.INSTANCE : PartialSupport.INSTANCE;
	}

	public boolean canStay(World world, TilePosc pos) {
		return true;
	}

	public int getPlacedData(Player player, ItemStack stack, World world, TilePosc pos, Side side, double xHit, double yHit) {
		return stack.getMetadata();
	}

	public void onPlacedByWorld(World world, TilePosc pos) {}

	public void onPlacedByMob(World world, TilePosc pos, Side side, Mob mob, double xHit, double yHit) {}

	public void onPlacedOnSide(World world, TilePosc pos, Side side, double xHit, double yHit) {}

	public void onRemoved(World world, TilePosc pos, int data) {}

	public void onNeighborChanged(World world, TilePosc pos, Block<?> changedBlock) {}

	public void updateTick(World world, TilePosc pos, Random rand, boolean isRandomTick) {}

	public void animationTick(World world, TilePosc pos, Random rand) {}

	public void triggerEvent(World world, TilePosc pos, int index, int data) {}

	public void onEntityInside(World world, TilePosc pos, Entity entity, Vector3d push) {}

	public void onEntityWalkedOn(World world, TilePosc pos, Entity entity) {}

	public void onEntityCollision(World world, TilePosc pos, Entity entity) {}

	public void onAttacked(World world, TilePosc pos, Player player, Side side, double xHit, double yHit) {}

	public boolean onInteracted(World world, TilePosc pos, Player player, Side side, double xHit, double yHit) {
		return false;
	}

	public void onDestroyedByExplosion(World world, TilePosc pos) {}

	/** An activator facing direction used this block. */
	public void onActivatorInteracted(World world, TilePosc pos, TileEntityActivator activator, Direction direction) {}

	/** A piston line carrying this block has started moving from sourcePos to targetPos. */
	public void onMoved(World world, TilePosc sourcePos, TilePosc targetPos, IMovingBlock block, int indexInLine, MovingLine line) {}

	/** A block next to this one in a moving line changed. */
	public void onMovingNeighborChanged(World world, TilePosc pos, IMovingBlock block, int indexInLine, MovingLine line, Block<?> source) {}

	/** A piston launched this block as a falling block. */
	public void onFlung(World world, TilePosc sourcePos, int data, CarriedBlock carried) {}

	/** A piston finished moving this block to pos. */
	public void onMoveComplete(World world, TilePosc pos) {}

	public boolean renderAsNormalBlockOnCondition(World world, TilePosc pos) {
		return isCubeShaped();
	}

	public void onDestroyedByPlayer(World world, TilePosc pos, Side side, int data, Player player, Item heldItem) {}

	/** A player broke the block: it drops as from the proper tool. */
	public void onHarvest(World world, Player player, TilePosc pos, int data, TileEntity tileEntity) {
		dropWithCause(world, EnumDropCause.PROPER_TOOL, pos, data, tileEntity, player);
	}

	public boolean isSignalSource() {
		return false;
	}

	public boolean isEmittingSignal(WorldSource world, TilePosc pos, Side side) {
		return false;
	}

	public boolean isEmittingDirectSignal(World world, TilePosc pos, Side side) {
		return false;
	}

	/** 0 moves, 1 breaks, 2 blocks. */
	public int getPistonPushReaction(World world, TilePosc pos) {
		return 0;
	}

	public boolean pushesEntities(WorldSource world, TilePosc pos, Class<? extends Entity> entityClass) {
		return material.blocksMotion();
	}

	public boolean suffocatesEntities(WorldSource world, TilePosc pos, Class<? extends Entity> entityClass) {
		return material.isSolidBlocking() && isCubeShaped();
	}

	public ItemStack[] getBreakResult(World world, EnumDropCause cause, int data, TileEntity tileEntity) {
		return new ItemStack[]{new ItemStack(block)};
	}

	public ItemStack[] getBreakResult(World world, EnumDropCause cause, TilePosc pos, int data, TileEntity tileEntity) {
		return getBreakResult(world, cause, data, tileEntity);
	}

	/** Drops each stack of the break result into the world at the tile (not on the client). */
	public void dropWithCause(World world, EnumDropCause cause, TilePosc pos, int data, TileEntity tileEntity, Player player) {
		if (world.isClientSide) {
			return;
		}
		ItemStack[] drops = getBreakResult(world, cause, pos, data, tileEntity);
		if (drops != null) {
			for (ItemStack stack : drops) {
				if (stack != null) {
					world.dropItem(pos, stack);
				}
			}
		}
	}

	/**
	 * The same block at both tiles, with equivalent data and, for logics that compare tile
	 * entities, equivalent tile entities of the compared class.
	 */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public boolean isEquivalent(WorldSource world, TilePosc thisPos, TilePosc thatPos, Block<?> thatBlock) {
		if (thatBlock != block) {
			return false;
		}
		int a = world.getBlockData(thisPos), b = world.getBlockData(thatPos);
		if (this instanceof MatcherDataEquivalency eq ? !eq.isEquivalentDataForMatcherImpl(a, b) : a != b) {
			return false;
		}
		if (this instanceof MatcherEntityEquivalency eq) {
			TileEntity te1 = world.getTileEntity(thisPos), te2 = world.getTileEntity(thatPos);
			Class<?> c = eq.getEntityEquivalencyClass();
			return c.isInstance(te1) && c.isInstance(te2) && eq.isEquivalentEntityForMatcherImpl(te1, te2);
		}
		return true;
	}

	public interface MatcherDataEquivalency {
		boolean isEquivalentDataForMatcherImpl(int thisData, int thatData);

		/** Data compared only under a mask. */
		interface Masked extends MatcherDataEquivalency {
			int getMatcherDataEquivalencyMask();

			@Override
			default boolean isEquivalentDataForMatcherImpl(int thisData, int thatData) {
				int mask = getMatcherDataEquivalencyMask();
				return (thisData & mask) == (thatData & mask);
			}
		}
	}

	public interface MatcherEntityEquivalency<T extends TileEntity> {
		Class<T> getEntityEquivalencyClass();

		boolean isEquivalentEntityForMatcherImpl(T thisEntity, T thatEntity);
	}
}
