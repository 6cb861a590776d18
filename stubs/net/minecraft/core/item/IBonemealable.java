// Stand-in for the host game's interface; holds only the members this project calls.
package net.minecraft.core.item;

import net.minecraft.core.entity.player.Player;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.TilePosc;

/** A block that bonemeal used on it acts upon; true when the bonemeal was used. */
public interface IBonemealable {
	boolean onBonemealUsed(ItemStack stack, Player player, World world, TilePosc pos, Side side, double xHit, double yHit);
}
