// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.block;

import java.util.Random;

import net.minecraft.core.block.material.Material;
import net.minecraft.core.block.material.Materials;
import net.minecraft.core.block.tag.BlockTags;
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

	/** True for the still and the flowing block of one fluid (either order), false for one block. */
	public static boolean isStillEquivalentToFlowing(Block<?> a, Block<?> b) {
		return a != b && a != null && b != null && a.getLogic() instanceof BlockLogicFluid fa
			&& b.getLogic() instanceof BlockLogicFluid fb && fa.flowingId == fb.flowingId;
	}

	/** The hiss and smoke of fluids meeting. */
	public static void fizz(World world, TilePosc pos) {
		world.playSoundEffect(null, SoundCategory.WORLD_SOUNDS, pos.x() + 0.5, pos.y() + 0.5, pos.z() + 0.5, "random.fizz", 0.5f,
			2.6f + (world.rand.nextFloat() - world.rand.nextFloat()) * 0.8f);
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
}
