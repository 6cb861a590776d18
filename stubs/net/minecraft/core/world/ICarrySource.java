// Stand-in for the host game's interface; holds only the members this project calls.
package net.minecraft.core.world;

import net.minecraft.core.entity.player.Player;
import net.minecraft.core.world.pos.TilePosc;

/** A block logic a player can pick up and carry. */
public interface ICarrySource {
	ICarriable pickUp(World world, Player player, TilePosc pos);

	/** Picks up what the tile's logic gives and hands it to the player; null when nothing. */
	static ICarriable tryPickUpFromWorld(World world, Player player, TilePosc pos) {
		if (!(world.getBlockType(pos).getLogic() instanceof ICarrySource source)) {
			return null;
		}
		ICarriable carried = source.pickUp(world, player, pos);
		if (carried != null) {
			player.setHeldObject(carried);
		}
		return carried;
	}
}
