// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.block;

import net.minecraft.core.block.material.Material;
import net.minecraft.core.block.material.Materials;
import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.TilePosc;

/** Fire: no shape, no collision. */
public class BlockLogicFire extends BlockLogic {
	public BlockLogicFire(Block<?> block, Material material) {
		super(block, material);
	}

	/** The block at pos can catch fire: wood and plants. */
	public static boolean canBurn(World world, TilePosc pos) {
		return world.getBlockMaterial(pos) == Materials.WOOD || world.getBlockMaterial(pos) == Materials.PLANT;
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
