// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.world;

import net.minecraft.core.world.World;

/** A world with nothing in it, for viewers that need a world but no level. */
public class WorldEmpty extends World {
	public static final WorldEmpty INSTANCE = new WorldEmpty();
}
