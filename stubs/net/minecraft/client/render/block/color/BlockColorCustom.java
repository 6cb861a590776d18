// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.render.block.color;

import net.minecraft.client.render.colorizer.Colorizer;
import net.minecraft.core.world.WorldSource;
import net.minecraft.core.world.pos.TilePosc;

/** A biome tint from a colorizer; away from a world it is the colorizer's plain colour. */
public class BlockColorCustom extends BlockColor {
	public final Colorizer colorizer;
	private final int fallbackColor;

	public BlockColorCustom(Colorizer colorizer, int fallbackColor) {
		this.colorizer = colorizer;
		this.fallbackColor = fallbackColor;
	}

	@Override
	public int getFallbackColor(int meta, int tintIndex) {
		return fallbackColor;
	}

	@Override
	public int getWorldColor(WorldSource source, TilePosc tilePos, int tintIndex) {
		return fallbackColor;
	}
}
