// Stand-in for the host game's interface; holds only the members this project calls.
package net.minecraft.core.block;

import net.minecraft.core.util.helper.DyeColor;
import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.TilePosc;

/** A block that a dye can colour in place. */
public interface IPaintable {
	void setColor(World world, TilePosc pos, DyeColor color);
}
