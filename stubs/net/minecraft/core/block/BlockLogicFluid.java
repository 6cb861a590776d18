// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.block;

import net.minecraft.core.block.material.Material;
import net.minecraft.core.sound.SoundCategory;
import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.TilePosc;

/** Logic shared by the fluid blocks; each still block has the id just after its flowing one. */
public class BlockLogicFluid extends BlockLogic {
	public BlockLogicFluid(Block<?> block, Material material) {
		super(block, material);
	}

	/** Whether candidate is the still form of the given flowing block. */
	public static boolean isStillEquivalentToFlowing(Block<?> flowing, Block<?> candidate) {
		return flowing != null && candidate != null && candidate.id() == flowing.id() + 1;
	}

	/** The hiss of a fluid meeting heat; recorded by the world. */
	public static void fizz(World world, TilePosc pos) {
		world.playSoundEffect(null, SoundCategory.WORLD_SOUNDS, pos.x() + 0.5, pos.y() + 0.5, pos.z() + 0.5, "random.fizz", 0.5F, 2.6F);
	}
}
