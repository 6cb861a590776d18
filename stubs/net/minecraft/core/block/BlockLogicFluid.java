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
 * block has one (lava); water and acid use plain defaults and harden through FluidHardening.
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
