// Stand-in for the host game's interface; holds only the members this project calls.
package net.minecraft.core.world;

import net.minecraft.core.block.Block;
import net.minecraft.core.block.entity.TileEntity;
import net.minecraft.core.world.pos.TilePosc;

/** Read access to tiles. */
public interface WorldSource {
	Block<?> getBlockType(TilePosc pos);

	int getBlockData(TilePosc pos);

	TileEntity getTileEntity(TilePosc pos);

	boolean isBlockNormalCube(TilePosc pos);

	boolean isBlockOpaqueCube(TilePosc pos);
}
