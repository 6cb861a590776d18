// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.world.chunk;

import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.ChunkPos;

/** A 16-wide column of the world; the world stand-in keeps the blocks, so this only tracks its state. */
public class Chunk {
	public final World world;
	public final ChunkPos pos;
	public boolean isLoaded;

	public Chunk(World world, ChunkPos pos) {
		this.world = world;
		this.pos = pos;
	}

	public boolean isChunkEmpty() {
		return false;
	}

	public void onUnload() {
		isLoaded = false;
	}
}
