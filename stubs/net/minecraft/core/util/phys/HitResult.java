// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.util.phys;

import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.pos.TilePos;
import net.minecraft.core.world.pos.TilePosc;

import org.joml.Vector3d;
import org.joml.Vector3dc;

/** What a ray hit: a tile (with the side it entered) or an entity, and where. */
public abstract class HitResult {
	public final Vector3d location;

	protected HitResult(Vector3dc location) {
		this.location = new Vector3d(location);
	}

	public static class Tile extends HitResult {
		public final TilePos tilePos;
		public final Side side;

		public Tile(TilePosc tilePos, Side side, Vector3dc location) {
			super(location);
			this.tilePos = new TilePos(tilePos);
			this.side = side;
		}
	}

	public static class Entity extends HitResult {
		public final net.minecraft.core.entity.Entity entity;

		public Entity(net.minecraft.core.entity.Entity entity, Vector3dc location) {
			super(location);
			this.entity = entity;
		}
	}
}
