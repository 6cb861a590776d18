// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.render.worldtype;

import net.minecraft.core.entity.player.Player;
import net.minecraft.core.world.World;
import net.minecraft.core.world.type.WorldType;

/** Client effects per world type; the stand-in's world types have none. */
public class WorldTypeFXDispatcher {
	private static final WorldTypeFXDispatcher INSTANCE = new WorldTypeFXDispatcher();
	private static final Dispatch NONE = new Dispatch();

	public static class Dispatch {
		public void playerAnimationTick(World world, Player player) {}
	}

	public static WorldTypeFXDispatcher getInstance() {
		return INSTANCE;
	}

	public Dispatch getDispatch(WorldType type) {
		return NONE;
	}
}
