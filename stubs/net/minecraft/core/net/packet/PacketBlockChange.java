// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.net.packet;

public class PacketBlockChange extends Packet {
	public final int x;
	public final int y;
	public final int z;
	public final int blockId;
	public final int metadata;

	public PacketBlockChange(int x, int y, int z, int blockId, int metadata) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.blockId = blockId;
		this.metadata = metadata;
	}
}
