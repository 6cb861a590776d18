// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.net.handler;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import net.minecraft.client.entity.player.PlayerRemote;
import net.minecraft.client.world.WorldClientMP;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.net.packet.Packet;
import net.minecraft.core.net.packet.PacketAddPlayer;
import net.minecraft.core.net.packet.PacketBlockChange;
import net.minecraft.core.net.packet.PacketDestroyEntity;
import net.minecraft.core.net.packet.PacketPreChunk;
import net.minecraft.core.world.pos.ChunkPos;
import net.minecraft.core.world.pos.TilePos;

/**
 * The client's end of a server connection with no network: packets sent are recorded in
 * {@link #sent}, and what the server would send is handed in with {@link #receive} and applied to
 * {@link #world} on the next {@link #tick}.
 */
public class PacketHandlerClient {
	public final List<Packet> sent = new ArrayList<>();
	private final Deque<Packet> received = new ArrayDeque<>();
	public WorldClientMP world;
	public boolean disconnected;
	public int ticks;

	public void addToSendQueue(Packet packet) {
		if (!disconnected) {
			sent.add(packet);
		}
	}

	/** Sends the packet as the last one of the connection. */
	public void sendFinalPacket(Packet packet) {
		addToSendQueue(packet);
		disconnected = true;
	}

	public void receive(Packet packet) {
		received.add(packet);
	}

	public void tick() {
		ticks++;
		while (!received.isEmpty()) {
			handle(received.poll());
		}
	}

	private void handle(Packet packet) {
		if (packet instanceof PacketBlockChange p) {
			world.blockChange(new TilePos(p.x, p.y, p.z), Blocks.blocksList[p.blockId], p.metadata);
		} else if (packet instanceof PacketPreChunk p) {
			world.doPreChunk(new ChunkPos(p.x, p.z), p.load);
		} else if (packet instanceof PacketAddPlayer p) {
			PlayerRemote player = new PlayerRemote(world, p.name, p.uuid);
			player.setPos(p.x, p.y, p.z);
			world.addEntityToWorld(p.entityId, player);
		} else if (packet instanceof PacketDestroyEntity p) {
			world.removeEntityFromWorld(p.entityId);
		}
	}
}
