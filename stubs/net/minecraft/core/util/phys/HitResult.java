// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.util.phys;

import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.pos.TilePos;

import org.joml.Vector3d;

/** Where a ray met something. */
public class HitResult {
	public final Vector3d location;

	public HitResult(Vector3d location) {
		this.location = location;
	}

	/** A hit on a tile, through the given side. */
	public static class Tile extends HitResult {
		public final TilePos tilePos;
		public final Side side;

		public Tile(Vector3d location, TilePos tilePos, Side side) {
			super(location);
			this.tilePos = tilePos;
			this.side = side;
		}
	}

	/** A hit on an entity. */
	public static class Entity extends HitResult {
		public final net.minecraft.core.entity.Entity entity;

		public Entity(Vector3d location, net.minecraft.core.entity.Entity entity) {
			super(location);
			this.entity = entity;
		}
	}
}
