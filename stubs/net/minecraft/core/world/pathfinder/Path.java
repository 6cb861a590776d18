// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.world.pathfinder;

import net.minecraft.core.world.pos.TilePos;
import net.minecraft.core.world.pos.TilePosc;

/** A route for a mob; this stand-in keeps only where it leads. */
public class Path {
	public final TilePos target;

	public Path(TilePosc target) {
		this.target = new TilePos(target);
	}
}
