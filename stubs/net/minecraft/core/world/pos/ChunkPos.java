// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.world.pos;

/** Mutable chunk position with value equality towards any ChunkPosc. */
public class ChunkPos implements ChunkPosc {
	public int x;
	public int z;

	public ChunkPos() {}

	public ChunkPos(int x, int z) {
		set(x, z);
	}

	public ChunkPos(ChunkPosc pos) {
		set(pos.x(), pos.z());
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

	@Override
	public boolean equals(Object o) {
		return o instanceof ChunkPosc p && p.x() == x && p.z() == z;
	}

	@Override
	public int hashCode() {
		return x * 31 + z;
	}

	@Override
	public String toString() {
		return "[" + x + ", " + z + "]";
	}
}
