// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.net.packet;

public class PacketEntityInteract extends Packet {
	public final int playerId;
	public final int targetId;
	public final int action;

	public PacketEntityInteract(int playerId, int targetId, int action) {
		this.playerId = playerId;
		this.targetId = targetId;
		this.action = action;
	}
}
