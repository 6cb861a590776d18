// Stand-in for the host game's interface; holds only the members this project calls.
package net.minecraft.core.world;

import net.minecraft.core.entity.player.Player;
import net.minecraft.core.util.helper.Side;

/** Something a player carries in both arms and can set down in the world. */
public interface ICarriable {
	boolean tryPlace(World world, Player player, int x, int y, int z, Side side, double xPlaced, double yPlaced);
}
