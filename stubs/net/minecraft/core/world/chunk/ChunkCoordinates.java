// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.world.chunk;

public class ChunkCoordinates {
	public int x;
	public int y;
	public int z;

	public ChunkCoordinates(int x, int y, int z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}
}
