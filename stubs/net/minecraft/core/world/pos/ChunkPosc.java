// Stand-in for the host game's interface; holds only the members this project calls.
package net.minecraft.core.world.pos;

/** Read-only chunk position (chunk coordinates, block coordinate >> 4). */
public interface ChunkPosc {
	int x();

	int z();

	/** Writes this position moved by dx, dz into dest and returns dest. */
	default ChunkPos add(int dx, int dz, ChunkPos dest) {
		return dest.set(x() + dx, z() + dz);
	}
}
