// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.net.packet;

public class PacketPreChunk extends Packet {
	public final int x;
	public final int z;
	public final boolean load;

	public PacketPreChunk(int x, int z, boolean load) {
		this.x = x;
		this.z = z;
		this.load = load;
	}
}
