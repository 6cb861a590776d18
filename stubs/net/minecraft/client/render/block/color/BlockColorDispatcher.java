// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.render.block.color;

import net.minecraft.client.util.dispatch.Dispatcher;
import net.minecraft.core.block.Block;
import net.minecraft.core.world.WorldSource;
import net.minecraft.core.world.pos.TilePosc;

/** Block tints; a block without its own tint is drawn untinted (white). */
public final class BlockColorDispatcher extends Dispatcher<Block<?>, BlockColor> {
	private static final BlockColorDispatcher instance = new BlockColorDispatcher();
	private static final BlockColor WHITE = new BlockColor() {
		@Override
		public int getFallbackColor(int meta, int tintIndex) {
			return 0xFFFFFFFF;
		}

		@Override
		public int getWorldColor(WorldSource source, TilePosc tilePos, int tintIndex) {
			return 0xFFFFFFFF;
		}
	};

	public static BlockColorDispatcher getInstance() {
		return instance;
	}

	@Override
	protected BlockColor getDefault() {
		return WHITE;
	}
}
