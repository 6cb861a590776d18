// Stand-in for the host game's interface; holds only the members this project calls.
package net.minecraft.core.world.pos;

import net.minecraft.core.util.helper.Direction;
import net.minecraft.core.util.helper.Side;

import org.joml.Vector3d;

/** Read-only tile position; the methods taking {@code dest} write the result there and return it. */
public interface TilePosc {
	int x();

	int y();

	int z();

	default TilePos add(int dx, int dy, int dz, TilePos dest) {
		return dest.set(x() + dx, y() + dy, z() + dz);
	}

	default TilePos add(Direction direction, TilePos dest) {
		return add(direction.offsetX(), direction.offsetY(), direction.offsetZ(), dest);
	}

	default TilePos add(Side side, TilePos dest) {
		return add(side.offsetX(), side.offsetY(), side.offsetZ(), dest);
	}

	default TilePos sub(int dx, int dy, int dz, TilePos dest) {
		return add(-dx, -dy, -dz, dest);
	}

	default TilePos sub(Direction direction, TilePos dest) {
		return add(direction.opposite(), dest);
	}

	default TilePos up(TilePos dest) {
		return add(0, 1, 0, dest);
	}

	default TilePos down(TilePos dest) {
		return add(0, -1, 0, dest);
	}

	default TilePos north(TilePos dest) {
		return add(0, 0, -1, dest);
	}

	default TilePos south(TilePos dest) {
		return add(0, 0, 1, dest);
	}

	default TilePos west(TilePos dest) {
		return add(-1, 0, 0, dest);
	}

	default TilePos east(TilePos dest) {
		return add(1, 0, 0, dest);
	}

	default boolean equals(int x, int y, int z) {
		return x() == x && y() == y && z() == z;
	}

	default boolean equals(TilePosc other) {
		return other != null && equals(other.x(), other.y(), other.z());
	}

	default double distanceSquared(int x, int y, int z) {
		double dx = x() - x, dy = y() - y, dz = z() - z;
		return dx * dx + dy * dy + dz * dz;
	}

	default Vector3d vec() {
		return new Vector3d(x(), y(), z());
	}
}
