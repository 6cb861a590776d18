// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.net.packet;

public class PacketDisconnect extends Packet {
	public final String reason;

	public PacketDisconnect(String reason) {
		this.reason = reason;
	}
}
