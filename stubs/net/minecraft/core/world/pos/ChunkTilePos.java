// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.world.pos;

/** Mutable position of a block inside a chunk: x and z 0..15, y absolute. */
public class ChunkTilePos {
	public int x;
	public int y;
	public int z;

	public ChunkTilePos set(int x, int y, int z) {
		this.x = x;
		this.y = y;
		this.z = z;
		return this;
	}
}
