// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.render.block.color;

import net.minecraft.core.world.WorldSource;
import net.minecraft.core.world.pos.TilePosc;

/** The tint a block's faces are drawn with. */
public abstract class BlockColor {
	public abstract int getFallbackColor(int meta, int tintIndex);

	public abstract int getWorldColor(WorldSource source, TilePosc tilePos, int tintIndex);
}
