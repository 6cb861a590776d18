// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.player;

import java.util.UUID;

/** The signed-in user. */
public class Session {
	public final String username;
	public final UUID uuid;

	public Session(String username, UUID uuid) {
		this.username = username;
		this.uuid = uuid;
	}
}
