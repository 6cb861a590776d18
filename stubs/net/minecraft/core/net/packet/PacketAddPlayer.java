// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.net.packet;

import java.util.UUID;

public class PacketAddPlayer extends Packet {
	public final int entityId;
	public final String name;
	public final UUID uuid;
	public final double x;
	public final double y;
	public final double z;

	public PacketAddPlayer(int entityId, String name, UUID uuid, double x, double y, double z) {
		this.entityId = entityId;
		this.name = name;
		this.uuid = uuid;
		this.x = x;
		this.y = y;
		this.z = z;
	}
}
