// Stand-in for the host game's interface; holds only the members this project calls.
package net.minecraft.core.block.piston;

import net.minecraft.core.block.entity.TileEntity;

/** A block on its way somewhere; its tile entity travels with it. */
public interface IMovingBlock {
	TileEntity getTileEntity();
}
