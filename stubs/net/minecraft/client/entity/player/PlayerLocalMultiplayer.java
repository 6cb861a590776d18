// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.entity.player;

import net.minecraft.client.Minecraft;
import net.minecraft.client.net.handler.PacketHandlerClient;
import net.minecraft.core.player.Session;
import net.minecraft.core.world.World;

/** The local player while connected to a server. */
public class PlayerLocalMultiplayer extends PlayerLocal {
	public final PacketHandlerClient sendQueue;

	public PlayerLocalMultiplayer(Minecraft mc, World world, Session session, PacketHandlerClient sendQueue) {
		super(mc, world, session, world.dimension.id);
		this.sendQueue = sendQueue;
	}
}
