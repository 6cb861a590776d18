// Stand-in for the host game's interface; holds only the members this project calls.
package net.minecraft.core.block.support;

import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.TilePos;
import net.minecraft.core.world.pos.TilePosc;

/** A block that needs the neighbouring face on a side to hold it. */
public interface ISupportable {
	ISupport getSupportConstraint(World world, TilePosc pos, Side side);

	/** The neighbour on that side offers, on its facing side, every region the constraint needs. */
	default boolean isSupported(World world, TilePosc pos, Side side) {
		TilePos n = pos.add(side, new TilePos());
		return world.getBlockType(n).getLogic().getSupport(world, n, side.opposite()).covers(getSupportConstraint(world, pos, side));
	}
}
