// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.net.packet;

import net.minecraft.core.enums.ArtType;

public class PacketSetPaintingArt extends Packet {
	public final ArtType art;

	public PacketSetPaintingArt(ArtType art) {
		this.art = art;
	}
}
