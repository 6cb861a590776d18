// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.net.packet;

public class PacketDestroyEntity extends Packet {
	public final int entityId;

	public PacketDestroyEntity(int entityId) {
		this.entityId = entityId;
	}
}
