// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.block;

import java.util.Random;

import net.minecraft.core.block.entity.TileEntity;
import net.minecraft.core.block.material.Material;
import net.minecraft.core.block.material.Materials;
import net.minecraft.core.block.tag.BlockTags;
import net.minecraft.core.enums.EnumDropCause;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.sound.SoundCategory;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.TilePos;
import net.minecraft.core.world.pos.TilePosc;

/**
 * The shared logic of the fluid blocks. Each fluid has a still and a flowing block; the level is
 * the low three data bits (0 is a source). Per-fluid rules come from the {@link Fluid} when the
 * block has one (lava); water and acid use plain defaults (tick delay 5, decay 1, no spreading into
 * other fluids) and harden through FluidHardening.
 */
public class BlockLogicFluid extends BlockLogic {
	private final int flowingId;
	public final Fluid fluid;

	/** flowingId is the id of this fluid's flowing block (this block's own id for the flowing one). */
	public BlockLogicFluid(Block<?> block, Material material, int flowingId, Fluid fluid) {
		super(block, material);
		this.flowingId = flowingId;
		this.fluid = fluid;
		block.setTicking(isStill() && fluid != null && fluid.shouldTick());
	}

	public boolean isStill() {
		return block.id() != flowingId;
	}

	/** Whether candidate is the still form of the given flowing block. */
	public static boolean isStillEquivalentToFlowing(Block<?> flowing, Block<?> candidate) {
		return flowing != null && candidate != null && candidate != flowing && candidate.getLogic() instanceof BlockLogicFluid fluid
			&& fluid.flowingId == flowing.id();
	}

	/** The hiss and smoke of a fluid meeting heat. */
	public static void fizz(World world, TilePosc pos) {
		world.playSoundEffect(null, SoundCategory.WORLD_SOUNDS, pos.x() + 0.5, pos.y() + 0.5, pos.z() + 0.5, "random.fizz", 0.5F, 2.6F);
		for (int i = 0; i < 8; i++) {
			world.spawnParticle("largesmoke", pos.x() + Math.random(), pos.y() + 1.2, pos.z() + Math.random(), 0, 0, 0, 0, false);
		}
	}

	/** The fluid's flowing block, which spreading places. */
	public Block<?> flowingBlock() {
		return Blocks.blocksList[flowingId];
	}

	@Override
	public int tickDelay() {
		return fluid != null ? fluid.tickDelay() : 5;
	}

	@Override
	public void onPlacedByWorld(World world, TilePosc pos) {
		if (!checkForHarden(world, pos)) {
			world.scheduleBlockUpdate(pos, block, fluid != null ? fluid.getTickDelay(this, world, pos) : tickDelay());
		}
	}

	@Override
	public void onNeighborChanged(World world, TilePosc pos, Block<?> changedBlock) {
		if (!checkForHarden(world, pos)) {
			world.scheduleBlockUpdate(pos, block, fluid != null ? fluid.getTickDelay(this, world, pos) : tickDelay());
		}
	}

	/**
	 * Meeting another fluid above or beside it, the fluid may harden: through its Fluid, or for
	 * water and acid through FluidHardening. True when the tile was replaced.
	 */
	public boolean checkForHarden(World world, TilePosc pos) {
		TilePos n = new TilePos();
		for (Side side : new Side[]{Side.TOP, Side.NORTH, Side.SOUTH, Side.WEST, Side.EAST}) {
			Material met = world.getBlockMaterial(pos.add(side, n));
			if (met == material || !(world.getBlockType(n).getLogic() instanceof BlockLogicFluid)) {
				continue;
			}
			boolean hardened;
			if (fluid != null) {
				hardened = fluid.checkForHarden(this, world, pos, met);
			} else if (material == Materials.WATER) {
				hardened = FluidHardening.hardenWater(world, pos, met);
			} else {
				hardened = FluidHardening.hardenAcid(world, pos, met);
			}
			if (hardened) {
				return true;
			}
		}
		return false;
	}

	/**
	 * A random tick on a still fluid runs the fluid's still tick. A scheduled tick spreads: down
	 * with the same level, else sideways one decay step further while the level stays below 8.
	 */
	@Override
	public void updateTick(World world, TilePosc pos, Random rand, boolean isRandomTick) {
		if (isRandomTick) {
			if (isStill() && fluid != null && fluid.shouldTick()) {
				fluid.updateTickStill(this, world, pos, rand);
			}
			return;
		}
		int level = world.getBlockData(pos) & 7;
		TilePos below = pos.down(new TilePos());
		if (canFlowInto(world, below)) {
			flowInto(world, below, level);
			return;
		}
		int next = level + (fluid != null ? fluid.getFlowDecayMod(this, world, pos) : 1);
		if (next >= 8) {
			return;
		}
		for (Side side : new Side[]{Side.NORTH, Side.SOUTH, Side.WEST, Side.EAST}) {
			TilePos n = pos.add(side, new TilePos());
			if (canFlowInto(world, n)) {
				flowInto(world, n, next);
			}
		}
	}

	/** Air or an overwritable block of another kind, and the fluid agrees to spread into it. */
	private boolean canFlowInto(World world, TilePos pos) {
		Block<?> target = world.getBlockType(pos);
		if (target.getLogic() instanceof BlockLogicFluid other && other.flowingId == flowingId
			|| !target.hasTag(BlockTags.PLACE_OVERWRITES) && !target.hasTag(BlockTags.BROKEN_BY_FLUIDS)) {
			return false;
		}
		Material met = target.getMaterial();
		if (fluid != null) {
			return fluid.canSpreadTo(this, world, pos, met);
		}
		return !(target.getLogic() instanceof BlockLogicFluid);
	}

	private void flowInto(World world, TilePos pos, int level) {
		if (!world.isAirBlock(pos) && fluid != null) {
			fluid.onFlowIntoBlock(this, world, pos, level);
		}
		world.setBlockTypeDataNotify(pos, flowingBlock(), level);
	}

	@Override
	public void animationTick(World world, TilePosc pos, Random rand) {
		if (fluid != null) {
			fluid.animationTick(this, world, pos, rand);
		}
	}

	@Override
	public boolean isCubeShaped() {
		return false;
	}

	@Override
	public boolean isCollidable() {
		return false;
	}

	@Override
	public ItemStack[] getBreakResult(World world, EnumDropCause cause, int data, TileEntity tileEntity) {
		return null;
	}

	/** A ray stops at a source block, and only when it looks for fluids. */
	@Override
	public boolean canCollideCheck(int data, boolean hitFluids) {
		return hitFluids && data == 0;
	}
}
