// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.block;

import net.minecraft.core.block.material.Material;
import net.minecraft.core.util.helper.DyeColor;
import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.TilePosc;

/** A chest with a colour in data bits 4-7, above the facing and pairing bits. */
public class BlockLogicChestPainted extends BlockLogicChest {
	public BlockLogicChestPainted(Block<?> block, Material material) {
		super(block, material);
	}

	@Override
	public void setColor(World world, TilePosc pos, DyeColor color) {
		world.setBlockData(pos, world.getBlockData(pos) & 0xF | color.ordinal() << 4);
	}

	public static DyeColor getColor(int data) {
		return DyeColor.values()[data >> 4 & 0xF];
	}
}
