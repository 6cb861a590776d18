// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.net.packet;

public class PacketSetCarriedItem extends Packet {
	public final int slot;

	public PacketSetCarriedItem(int slot) {
		this.slot = slot;
	}
}
