// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.world.pos;

import net.minecraft.core.entity.Entity;
import net.minecraft.core.util.helper.Direction;
import net.minecraft.core.util.helper.Side;

import org.joml.Vector3dc;

/** Mutable tile position with value equality; the mutating methods return this. */
public class TilePos implements TilePosc {
	public int x;
	public int y;
	public int z;

	public TilePos() {}

	public TilePos(int x, int y, int z) {
		set(x, y, z);
	}

	public TilePos(TilePosc pos) {
		set(pos);
	}

	public TilePos(Vector3dc vec) {
		this((int) Math.floor(vec.x()), (int) Math.floor(vec.y()), (int) Math.floor(vec.z()));
	}

	public TilePos(Entity entity) {
		this((int) Math.floor(entity.x), (int) Math.floor(entity.y), (int) Math.floor(entity.z));
	}

	@Override
	public int x() {
		return x;
	}

	@Override
	public int y() {
		return y;
	}

	@Override
	public int z() {
		return z;
	}

	public TilePos set(int x, int y, int z) {
		this.x = x;
		this.y = y;
		this.z = z;
		return this;
	}

	public TilePos set(TilePosc pos) {
		return set(pos.x(), pos.y(), pos.z());
	}

	public TilePos add(Direction direction) {
		return add(direction, this);
	}

	public TilePos add(Side side) {
		return add(side, this);
	}

	public TilePos sub(Direction direction) {
		return sub(direction, this);
	}

	public TilePos up() {
		return up(this);
	}

	public TilePos down() {
		return down(this);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof TilePosc p && equals(p);
	}

	@Override
	public int hashCode() {
		return (x * 31 + y) * 31 + z;
	}

	@Override
	public String toString() {
		return "(" + x + ", " + y + ", " + z + ")";
	}
}
