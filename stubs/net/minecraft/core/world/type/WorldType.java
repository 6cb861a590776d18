// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.world.type;

/** The kind of world a dimension is; only whether players may respawn here is held. */
public class WorldType {
	private final boolean mayRespawn;

	public WorldType(boolean mayRespawn) {
		this.mayRespawn = mayRespawn;
	}

	public boolean mayRespawn() {
		return mayRespawn;
	}
}
