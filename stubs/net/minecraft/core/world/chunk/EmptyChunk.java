// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.world.chunk;

import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.ChunkPos;

public class EmptyChunk extends Chunk {
	public EmptyChunk(World world, ChunkPos pos) {
		super(world, pos);
	}

	@Override
	public boolean isChunkEmpty() {
		return true;
	}
}
