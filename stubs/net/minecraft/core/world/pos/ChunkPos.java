// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.world.pos;

/** A chunk column position; equal to any chunk position with the same x and z. */
public class ChunkPos implements ChunkPosc {
	public int x;
	public int z;

	public ChunkPos() {}

	public ChunkPos(int x, int z) {
		this.x = x;
		this.z = z;
	}

	public ChunkPos(ChunkPosc pos) {
		this(pos.x(), pos.z());
	}

	@Override
	public int x() {
		return x;
	}

	@Override
	public int z() {
		return z;
	}

	public ChunkPos set(int x, int z) {
		this.x = x;
		this.z = z;
		return this;
	}

	public ChunkPos set(ChunkPosc pos) {
		return set(pos.x(), pos.z());
	}

	public ChunkPos add(int dx, int dz, ChunkPos dest) {
		return dest.set(x + dx, z + dz);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof ChunkPosc p && p.x() == x && p.z() == z;
	}

	@Override
	public int hashCode() {
		return 31 * x + z;
	}

	@Override
	public String toString() {
		return "(" + x + ", " + z + ")";
	}
}
