/*
 * Defines a stair block that takes its material, color, hardness and most behavior from a model
 * block, and derives its shape from the block's data bits. The two low bits hold a horizontal
 * rotation, and bit 0x8 raises the step by half a block to make an upside-down stair.
 * stairLocalParts turns those bits into two block-local boxes, which are reused by collision, ray
 * tracing and a table of precomputed selection volumes. The placement hooks write the orientation
 * bits while keeping bits 0xF0. Support queries read one of two flat tables indexed by side id and
 * rotation.
 */
package net.minecraft.core.block;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.core.block.entity.TileEntity;
import net.minecraft.core.block.material.Material;
import net.minecraft.core.block.material.MaterialColor;
import net.minecraft.core.block.material.Materials;
import net.minecraft.core.block.support.FullSupport;
import net.minecraft.core.block.support.ISupport;
import net.minecraft.core.block.support.PartialSupport;
import net.minecraft.core.entity.Entity;
import net.minecraft.core.entity.Mob;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.enums.EnumDropCause;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.util.helper.Direction;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.util.phys.BoundingVolume;
import net.minecraft.core.util.phys.HitResult;
import net.minecraft.core.world.World;
import net.minecraft.core.world.WorldSource;
import net.minecraft.core.world.pos.TilePosc;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.joml.Vector3d;
import org.joml.Vector3dc;
import org.joml.primitives.AABBd;
import org.joml.primitives.AABBdc;

public class BlockLogicStairs extends BlockLogic implements BlockLogic.MatcherDataEquivalency.Masked {
	/**
	 * Selects the horizontal rotation, a value from 0 to 3 that matches the H_ROTATION constants.
	 */
	public static final int MASK_ROTATION_HORIZONTAL = 0x3;
	/**
	 * Upside-down flag; the placement methods here never set bit 0x4.
	 */
	public static final int MASK_ROTATION_VERTICAL = 0x8;
	
	public static final int H_ROTATION_WEST = 0;
	public static final int H_ROTATION_EAST = 1;
	public static final int H_ROTATION_NORTH = 2;
	public static final int H_ROTATION_SOUTH = 3;
	
	/**
	 * Holds 24 entries, four per side id, read at side.id * 4 + rotation, so side ids must lie
	 * from 0 to 5; used when the vertical flag is clear.
	 */
	public static final ISupport[] lowerStairsSupportMapping = {
			FullSupport.INSTANCE,
			FullSupport.INSTANCE,
			FullSupport.INSTANCE,
			
			FullSupport.INSTANCE,
			PartialSupport.INSTANCE.right(),
			PartialSupport.INSTANCE.left(),
			
			PartialSupport.INSTANCE.down(),
			PartialSupport.INSTANCE.up(),
			
			PartialSupport.INSTANCE.down().right(),
			PartialSupport.INSTANCE.down().left(),
			
			PartialSupport.INSTANCE.down(),
			FullSupport.INSTANCE,
			
			PartialSupport.INSTANCE.down().right(),
			PartialSupport.INSTANCE.down().left(),
			
			FullSupport.INSTANCE,
			
			PartialSupport.INSTANCE.down(),
			PartialSupport.INSTANCE.down(),
			
			FullSupport.INSTANCE,
			
			PartialSupport.INSTANCE.down().left(),
			PartialSupport.INSTANCE.down().right(),
			
			FullSupport.INSTANCE,
			
			PartialSupport.INSTANCE.down(),
			PartialSupport.INSTANCE.down().left(),
			PartialSupport.INSTANCE.down().right(),
	};
	
	/**
	 * Uses the same 24-entry layout as the lower table, for stairs with the vertical flag set.
	 */
	public static final ISupport[] upperStairsSupportMapping = {
			PartialSupport.INSTANCE.right(),
			PartialSupport.INSTANCE.left(),
			
			PartialSupport.INSTANCE.down(),
			PartialSupport.INSTANCE.up(),
			
			FullSupport.INSTANCE,
			FullSupport.INSTANCE,
			FullSupport.INSTANCE,
			FullSupport.INSTANCE,
			
			PartialSupport.INSTANCE.up().right(),
			PartialSupport.INSTANCE.up().left(),
			
			PartialSupport.INSTANCE.up(),
			
			FullSupport.INSTANCE,
			
			PartialSupport.INSTANCE.up().right(),
			PartialSupport.INSTANCE.up().left(),
			
			FullSupport.INSTANCE,
			
			PartialSupport.INSTANCE.up(),
			PartialSupport.INSTANCE.up(),
			
			FullSupport.INSTANCE,
			
			PartialSupport.INSTANCE.up().left(),
			PartialSupport.INSTANCE.up().right(),
			
			FullSupport.INSTANCE,
			
			PartialSupport.INSTANCE.up(),
			PartialSupport.INSTANCE.up().left(),
			PartialSupport.INSTANCE.up().right(),
	};
	
	/**
	 * Builds a fresh pair of boxes in the unit block: a half-height step, lifted by stepYOffset,
	 * on one half, and a full-height column on the other half. For WEST with offset 0, the step
	 * spans x 0 to 0.5 and y 0 to 0.5, and the column spans x 0.5 to 1. With offset 0.5 the step
	 * moves to y 0.5 to 1. The default branch covers SOUTH.
	 */
	private static AABBd[] stairLocalParts(final int hRotation, final float stepYOffset) {
		AABBd[] parts = null;
		
		switch(hRotation) {
			case H_ROTATION_WEST -> {
				parts = new AABBd[]{
						new AABBd(0, stepYOffset, 0,  0.5, 0.5 + stepYOffset,  1),
						new AABBd(0.5, 0, 0,  1, 1, 1)};
			}
			case H_ROTATION_EAST -> {
				parts = new AABBd[]{
						new AABBd(0, 0, 0,  0.5, 1, 1),
						new AABBd(0.5, stepYOffset, 0,  1, 0.5 + stepYOffset,  1)};
			}
			case H_ROTATION_NORTH -> {
				parts = new AABBd[]{
						new AABBd(0, stepYOffset, 0,  1, 0.5 + stepYOffset,  0.5),
						new AABBd(0, 0, 0.5,  1, 1, 1)};
			}
			default -> {
				parts = new AABBd[]{
						new AABBd(0, 0, 0,  1, 1, 0.5),
						new AABBd(0, stepYOffset, 0.5,  1, 0.5 + stepYOffset,  1)};
			}
		}
		
		return parts;
	}
	
	/**
	 * Packs the rotation into bits 0 and 1 and shifts the vertical flag from 0x8 down to 0x4,
	 * giving 0 to 7; for example, meta 0x9 gives 1 | 4 = 5. Bits 0x4 and above 0x8 are ignored.
	 */
	private static int stairOrientIndex(final int meta) {
		return (meta & MASK_ROTATION_HORIZONTAL) | ((meta & MASK_ROTATION_VERTICAL) >> 1);
	}
	
	/**
	 * Bakes one volume per packed orientation, decoding the index the same way stairOrientIndex
	 * builds it.
	 */
	private static BoundingVolume[] bakeStairSelectionVolumes() {
		BoundingVolume[] out = new BoundingVolume[8];
		for(int orient = 0; orient < 8; orient++) {
			final int hRot = orient & MASK_ROTATION_HORIZONTAL;
			// bit 2 of the orient index holds the vertical flag
			final float stepY = (orient & 4) != 0 ? 0.5F : 0.0F;
			final AABBd[] parts = stairLocalParts(hRot, stepY);
			out[orient] = BoundingVolume.bakeFromBlockSpaceAabbs(parts[0], parts[1]);
		}
		return out;
	}
	
	/**
	 * Shared selection volumes, indexed by stairOrientIndex, so getBoundingVolume allocates
	 * nothing.
	 */
	private static final BoundingVolume[] STAIR_SELECTION_VOLUME = bakeStairSelectionVolumes();
	
	@NotNull
	public Block<?> modelBlock;
	
	public BlockLogicStairs(@NotNull Block<?> block, @NotNull Block<?> modelBlock) {
		// STONE is passed to the superclass, but getMaterial reports the model block's material.
		super(block, Materials.STONE);
		this.modelBlock = modelBlock;
	}
	
	@Override
	public void initializeBlock() {
		block.withHardness(modelBlock.blockHardness);
		// Copies the model's hardness and takes a third of its blast resistance; for example, 30
		// becomes 10.
		block.withBlastResistance(modelBlock.blastResistance / 3.F);
	}
	
	@Override
	public int getMatcherDataEquivalencyMask() {
		// Clears the two rotation bits, so data that differs only in facing is treated as equal;
		// the vertical flag and the upper bits still count.
		return ~MASK_ROTATION_HORIZONTAL;
	}
	
	@Override
	@NotNull
	public Material getMaterial() {
		return modelBlock.getMaterial();
	}
	
	@Override
	public boolean isSolidRender() {
		return false;
	}
	
	@Override
	public boolean isCubeShaped() {
		return false;
	}
	
	@Override
	@NotNull
	public ISupport getSupport(@NotNull final World world, @NotNull final TilePosc tilePos, @NotNull final Side side) {
		final int meta = world.getBlockData(tilePos);
		final int hRot = meta & MASK_ROTATION_HORIZONTAL;
		// Example: side id 2 with rotation 3 reads index 11, which is FullSupport in both tables.
		if((meta & MASK_ROTATION_VERTICAL) != 0) {
			return upperStairsSupportMapping[side.id * 0x4 + hRot];
		}
		return lowerStairsSupportMapping[side.id * 0x4 + hRot];
	}
	
	@Override
	public void getCollisionAABBs(@NotNull final World world, @NotNull final TilePosc tilePos, @NotNull final AABBdc aabb, @NotNull final List<@NotNull AABBdc> aabbList) {
		// Builds the world-space parts first, then keeps only those that overlap the query box.
		final ArrayList<AABBdc> parts = new ArrayList<>(2);
		collectStairPartAABBs(world, tilePos, parts);
		for(final AABBdc box : parts) {
			addIntersectingBoundingBox(aabb, box, aabbList);
		}
	}
	
	/** Adds the stair step and base boxes, in world space, to {@code out}. */
	public void collectStairPartAABBs(@NotNull final World world, @NotNull final TilePosc tilePos, @NotNull final List<@NotNull AABBdc> out) {
		final int meta = world.getBlockData(tilePos);
		final int hRotation = meta & MASK_ROTATION_HORIZONTAL;
		final float stepYOffset = (meta & MASK_ROTATION_VERTICAL) != 0 ? 0.5F : 0.0F;
		// Example: at tile (10, 64, -3), a lower WEST stair's step becomes x 10 to 10.5, y 64 to
		// 64.5, z -3 to -2.
		final double px = tilePos.x(), py = tilePos.y(), pz = tilePos.z();
		for(final AABBd part : stairLocalParts(hRotation, stepYOffset)) {
			// Each local box is copied before translating, so the returned boxes are separate
			// objects.
			out.add(new AABBd(part).translate(px, py, pz));
		}
	}
	
	@Override
	@Nullable
	public BoundingVolume getBoundingVolume(@NotNull final World world, @NotNull final TilePosc tilePos) {
		return STAIR_SELECTION_VOLUME[stairOrientIndex(world.getBlockData(tilePos))];
	}
	
	@Override
	@Nullable
	public HitResult collisionRayTrace(
			@NotNull final World world,
			@NotNull final TilePosc tilePos,
			@NotNull final Vector3dc start,
			@NotNull final Vector3dc end,
			final boolean useSelectionAABB) {
		final int meta = world.getBlockData(tilePos);
		final int hRotation = meta & MASK_ROTATION_HORIZONTAL;
		final float stepYOffset = (meta & MASK_ROTATION_VERTICAL) != 0 ? 0.5F : 0.0F;
		@Nullable HitResult closest = null;
		double closestDistSq = Double.POSITIVE_INFINITY;
		// Traces each part separately and keeps the hit nearest to start by squared distance, so a
		// ray through both parts reports the face it enters first. Returns null if neither part is
		// hit.
		for(final AABBd part : stairLocalParts(hRotation, stepYOffset)) {
			@Nullable final HitResult hit =
					traceRayAgainstLocalAABB(tilePos, start, end, part);
			if(hit != null) {
				final double distSq = start.distanceSquared(hit.location);
				if(distSq < closestDistSq) {
					closestDistSq = distSq;
					closest = hit;
				}
			}
		}
		return closest;
	}
	
	@Override
	public ItemStack @Nullable [] getBreakResult(@NotNull final World world, @NotNull final EnumDropCause dropCause, final int data, @Nullable final TileEntity tileEntity) {
		// A drop with IMPROPER_TOOL returns null, meaning no drop; every other cause drops one
		// stack of this block.
		final ItemStack @Nullable [] result = dropCause != EnumDropCause.IMPROPER_TOOL ? new ItemStack[]{new ItemStack(block)} : null;
		
		if(result != null) {
			for(final ItemStack stack : result) {
				stack.setMetadata(data & 0xF0); // drops keep no orientation bits
				
				stack.itemID = id();
			}
		}
		return result;
	}
	
	// passthrough methods
	
	@Override
	public void animationTick(@NotNull final World world, @NotNull final TilePosc tilePos, @NotNull final Random rand) {
		// This and the following passthrough overrides forward the call unchanged to the model
		// block.
		modelBlock.animationTick(world, tilePos, rand);
	}
	
	@Override
	public float getBrightness(@NotNull final WorldSource source, @NotNull final TilePosc tilePos) {
		return modelBlock.getBrightness(source, tilePos);
	}
	
	@Override
	public float getBlastResistance(final Entity entity) {
		return modelBlock.getBlastResistance(entity);
	}
	
	@Override
	public int tickDelay() {
		return modelBlock.tickDelay();
	}
	
	@Override
	public void onEntityInside(@NotNull final World world, @NotNull final TilePosc tilePos, @NotNull final Entity entity, @NotNull final Vector3d velocityDirection) {
		modelBlock.onEntityInside(world, tilePos, entity, velocityDirection);
	}
	
	@Override
	public boolean isCollidable() {
		return modelBlock.isCollidable();
	}
	
	@Override
	public boolean canCollideCheck(final int data, final boolean shouldCollideWithFluids) {
		return modelBlock.canCollideCheck(data, shouldCollideWithFluids);
	}
	
	@Override
	public boolean canPlaceAt(@NotNull final World world, @NotNull final TilePosc tilePos) {
		return modelBlock.canPlaceAt(world, tilePos);
	}
	
	@Override
	public void onPlacedByWorld(@NotNull final World world, @NotNull final TilePosc tilePos) {
		// Runs this block's neighbor handling once, as if an air neighbor changed, before the
		// model block's placement hook.
		onNeighborChanged(world, tilePos, Blocks.AIR);
		modelBlock.onPlacedByWorld(world, tilePos);
	}
	
	@Override
	public void onEntityWalkedOn(@NotNull final World world, @NotNull final TilePosc tilePos, @NotNull final Entity walker) {
		modelBlock.onEntityWalkedOn(world, tilePos, walker);
	}
	
	@Override
	public void updateTick(@NotNull final World world, @NotNull final TilePosc tilePos, @NotNull final Random rand, final boolean isRandomTick) {
		modelBlock.updateTick(world, tilePos, rand, isRandomTick);
	}
	
	@Override
	public void onAttacked(@NotNull final World world, @NotNull final TilePosc tilePos, @NotNull final Player player, @NotNull final Side side, final double xHit, final double yHit) {
		modelBlock.onAttacked(world, tilePos, player, side, xHit, yHit);
	}
	
	@Override
	public boolean onInteracted(@NotNull final World world, @NotNull final TilePosc tilePos, @NotNull final Player player, @Nullable final Side side, final double xHit, final double yHit) {
		return modelBlock.onInteracted(world, tilePos, player, side, xHit, yHit);
	}
	
	@Override
	public void onDestroyedByExplosion(@NotNull final World world, @NotNull final TilePosc tilePos) {
		modelBlock.onDestroyedByExplosion(world, tilePos);
	}
	
	@Override
	public void onPlacedByMob(@NotNull final World world, @NotNull final TilePosc tilePos, @NotNull final Side side, @NotNull final Mob mob, final double xHit, final double yHit) {
		// Clears the four low bits, keeps bits 0xF0, and faces the stair opposite the mob's
		// placement direction; for example, NORTH gives SOUTH, which is rotation 3.
		int meta = world.getBlockData(tilePos) & 0xF0;
		final Direction hRotation = mob.getHorizontalPlacementDirection(side).opposite();
		
		if(hRotation == Direction.NORTH) {
			meta |= H_ROTATION_NORTH;
		}
		
		if(hRotation == Direction.EAST) {
			meta |= H_ROTATION_EAST;
		}
		
		if(hRotation == Direction.SOUTH) {
			meta |= H_ROTATION_SOUTH;
		}
		
		if(hRotation == Direction.WEST) {
			// WEST adds 0, so a west result leaves the rotation bits clear.
			meta |= H_ROTATION_WEST;
		}
		
		// The mob's vertical placement direction, worked out from the side and the hit height,
		// picks the upside-down form when it is UP.
		final Direction vRotation = mob.getVerticalPlacementDirection(side, yHit);
		
		if(vRotation == Direction.UP) {
			meta |= MASK_ROTATION_VERTICAL;
		}
		
		world.setBlockDataNotify(tilePos, meta);
	}
	
	@Override
	public void onPlacedOnSide(@NotNull final World world, @NotNull final TilePosc tilePos, @NotNull Side side, final double xHit, final double yHit) {
		// Clears the four low bits and flips the clicked side. Clicking TOP flips to BOTTOM, which
		// is not horizontal, so NORTH is used and its opposite gives SOUTH, rotation 3. Clicking
		// EAST flips to WEST, whose opposite gives rotation 1.
		int meta = world.getBlockData(tilePos) & 0xF0;
		
		side = side.opposite();
		final Side hSide = !side.isHorizontal() ? Side.NORTH : side;
		final Direction hRotation = hSide.opposite().direction();
		
		if(hRotation == Direction.NORTH) {
			meta |= H_ROTATION_NORTH;
		}
		
		if(hRotation == Direction.EAST) {
			meta |= H_ROTATION_EAST;
		}
		
		if(hRotation == Direction.SOUTH) {
			meta |= H_ROTATION_SOUTH;
		}
		
		if(hRotation == Direction.WEST) {
			meta |= H_ROTATION_WEST;
		}
		
		// A horizontal flipped side falls back to BOTTOM, so only a vertical flipped side whose
		// direction is UP sets the flag.
		final Side vSide = !side.isVertical() ? Side.BOTTOM : side;
		final Direction vRotation = vSide.direction();
		
		if(vRotation == Direction.UP) {
			meta |= MASK_ROTATION_VERTICAL;
		}
		
		world.setBlockDataNotify(tilePos, meta);
	}
	
	// override methods
	
	@Override
	public float getAmbientOcclusionStrength(@NotNull final WorldSource source, @NotNull final TilePosc tilePos) {
		// Returns zero, so this block adds no ambient occlusion darkening.
		return 0.0F;
	}
	
	@Override
	@NotNull
	public MaterialColor getMaterialColor() {
		// The color comes from the model block, so stairs match their source block.
		return modelBlock.getMaterialColor();
	}
	
}
