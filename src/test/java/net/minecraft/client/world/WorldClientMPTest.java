/*
 * Drives WorldClientMP through a PacketHandlerClient with no server attached: packets are fed in
 * with receive, ticks advance the world, and the handler records what it sent and how many ticks
 * it saw. Each test gets a fresh world linked back into the handler, with chunk 0,0 already
 * brought in by doPreChunk. The tests cover the 80-tick rollback of unconfirmed local block edits,
 * entity tracking by server id, the client chunk cache and disconnecting.
 */
package net.minecraft.client.world;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.PlayerRemote;
import net.minecraft.client.net.handler.PacketHandlerClient;
import net.minecraft.client.player.controller.PlayerControllerMP;
import net.minecraft.client.world.chunk.provider.ChunkProviderClient;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.data.gamerule.GameRules;
import net.minecraft.core.entity.Entity;
import net.minecraft.core.net.packet.PacketAddPlayer;
import net.minecraft.core.net.packet.PacketBlockChange;
import net.minecraft.core.net.packet.PacketDestroyEntity;
import net.minecraft.core.net.packet.PacketDisconnect;
import net.minecraft.core.net.packet.PacketPreChunk;
import net.minecraft.core.player.Session;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.Dimension;
import net.minecraft.core.world.chunk.Chunk;
import net.minecraft.core.world.chunk.ChunkCoordinates;
import net.minecraft.core.world.pos.ChunkPos;
import net.minecraft.core.world.pos.TilePos;
import net.minecraft.core.world.settings.WorldConfiguration;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class WorldClientMPTest {
	private static final TilePos P = new TilePos(1, 2, 3);
	private final Minecraft mc = new Minecraft(new File("."));
	private final PacketHandlerClient handler = new PacketHandlerClient();
	private WorldClientMP w;

	@BeforeEach
	void setUp() {
		w = new WorldClientMP(handler, mc, new WorldConfiguration(), new Dimension(0));
		handler.world = w;
		// doPreChunk with true loads chunk 0,0, so tiles near the origin can be set.
		w.doPreChunk(new ChunkPos(0, 0), true);
	}

	private void ticks(int n) {
		for (int i = 0; i < n; i++) {
			w.tick();
		}
	}

	@Test
	void localEditsUndoneAfter80TicksUnlessTheServerConfirms() {
		w.setBlockType(P, Blocks.STONE);
		// The edit survives 79 ticks and is undone on the 80th; world time, total time and the
		// handler's tick count each advance by one per tick.
		ticks(79);
		assertSame(Blocks.STONE, w.getBlockType(P));
		ticks(1);
		assertSame(Blocks.AIR, w.getBlockType(P));
		assertEquals(80, w.getLevelData().getWorldTime());
		assertEquals(80, w.getTotalWorldTime());
		assertEquals(80, handler.ticks);

		w.setBlockTypeData(P, Blocks.DIRT, 2);
		ticks(10);
		// A matching block change from the server confirms the edit, so it outlasts the next 100
		// ticks.
		handler.receive(new PacketBlockChange(1, 2, 3, Blocks.DIRT.id(), 2));
		ticks(100);
		assertSame(Blocks.DIRT, w.getBlockType(P));
		assertEquals(2, w.getBlockData(P));

		// Several unconfirmed edits on a tile go back in order; a data edit alone is undone too.
		w.setBlockType(P, Blocks.STONE);
		w.setBlockType(P, Blocks.SAND);
		w.setBlockData(new TilePos(0, 0, 0), 5);
		ticks(80);
		assertSame(Blocks.STONE, w.getBlockType(P));
		assertEquals(0, w.getBlockData(new TilePos(0, 0, 0)));

		// With the day cycle off, world time stops at 270 (80 + 10 + 100 + 80), while total time
		// keeps counting to 275.
		w.setGameRuleValue(GameRules.DO_DAY_CYCLE, false);
		ticks(5);
		assertEquals(270, w.getWorldTime());
		assertEquals(275, w.getTotalWorldTime());
	}

	@Test
	void blockBrokenThroughTheControllerComesBackUnconfirmed() {
		mc.session = new Session("alice", new UUID(0L, 1L));
		mc.currentWorld = w;
		PlayerControllerMP c = new PlayerControllerMP(mc, handler);
		mc.thePlayer = c.createPlayer(w);
		// blockChange puts dirt in place as the server's state; breaking it through the controller
		// is only a local edit, so 80 ticks later the dirt returns.
		w.blockChange(P, Blocks.DIRT, 0);
		// Each call advances the breaking; the loop stops once the tile is air, or after 100
		// calls.
		for (int i = 0; i < 100 && w.getBlockType(P) != Blocks.AIR; i++) {
			c.continueDestroyBlock(P, Side.TOP, 0.5, 0.5);
		}
		assertSame(Blocks.AIR, w.getBlockType(P));
		ticks(80);
		assertSame(Blocks.DIRT, w.getBlockType(P));
	}

	@Test
	void entitiesTrackedByServerIdAndRejoined() {
		Entity e = new Entity(w);
		// The entity takes the server id as its own id; adding a second entity under id 5 removes
		// the first one from the world.
		w.addEntityToWorld(5, e);
		assertSame(e, w.getEntityFromId(5));
		assertEquals(5, e.id);
		assertTrue(w.entities.contains(e));
		Entity e2 = new Entity(w);
		w.addEntityToWorld(5, e2);
		assertTrue(e.removed);
		assertFalse(w.entities.contains(e));
		assertSame(e2, w.removeEntityFromWorld(5));
		assertNull(w.getEntityFromId(5));
		assertFalse(w.entities.contains(e2));
		// Removing an id that is no longer tracked returns null.
		assertNull(w.removeEntityFromWorld(5));

		// An entity whose chunk has not arrived joins once it has.
		Entity far = new Entity(w);
		// At 50,64,50 the entity is in chunk 3,3, which has not arrived yet, so it only joins the
		// entity list after doPreChunk loads that chunk.
		far.setPos(50, 64, 50);
		w.addEntityToWorld(6, far);
		ticks(1);
		assertFalse(w.entities.contains(far));
		w.doPreChunk(new ChunkPos(3, 3), true);
		ticks(1);
		assertTrue(w.entities.contains(far));

		// Players added or destroyed by the server show up in the entity list on the next tick.
		handler.receive(new PacketAddPlayer(7, "bob", new UUID(2L, 3L), 1.0, 64.0, 1.0));
		ticks(1);
		PlayerRemote bob = (PlayerRemote) w.getEntityFromId(7);
		assertEquals("bob", bob.username);
		assertTrue(w.entities.contains(bob));
		handler.receive(new PacketDestroyEntity(7));
		ticks(1);
		assertFalse(w.entities.contains(bob));
	}

	@Test
	void chunksArriveAndAreDroppedThroughTheCache() {
		ChunkProviderClient cp = (ChunkProviderClient) w.getChunkProvider();
		ChunkPos a = new ChunkPos(2, 3);
		assertFalse(cp.isChunkLoaded(a));
		// Before its chunk arrives, provideChunk hands back an empty chunk for that position.
		Chunk blank = cp.provideChunk(a, true);
		assertTrue(blank.isChunkEmpty());
		handler.receive(new PacketPreChunk(2, 3, true));
		ticks(1);
		assertTrue(cp.isChunkLoaded(new ChunkPos(2, 3)));
		Chunk chunkA = cp.provideChunk(a, true);
		assertTrue(chunkA.isLoaded);
		assertFalse(chunkA.isChunkEmpty());
		assertSame(chunkA, cp.prepareChunk(a, true));
		Chunk chunkB = cp.prepareChunk(new ChunkPos(4, 4), true);
		// Three chunks are cached: 0,0 from setUp, 2,3 and 4,4.
		assertEquals("MultiplayerChunkCache: 3", cp.getInfoString());

		// Asking for one chunk after another must not move the first one's key.
		assertTrue(cp.isChunkLoaded(a));
		assertSame(chunkB, cp.provideChunk(new ChunkPos(4, 4), true));
		assertSame(chunkA, cp.provideChunk(a, true));

		w.doPreChunk(a, false);
		assertFalse(chunkA.isLoaded);
		assertFalse(cp.isChunkLoaded(a));
		// Once 2,3 is unloaded, provideChunk returns the same blank chunk as before, and the other
		// cached chunk is untouched.
		assertSame(blank, cp.provideChunk(a, true));
		assertSame(chunkB, cp.provideChunk(new ChunkPos(4, 4), true));
		cp.dropChunk(new ChunkPos(9, 9));
		// After 2,3 is unloaded the count is 2, so dropping an unknown position leaves the count
		// unchanged.
		assertEquals("MultiplayerChunkCache: 2", cp.getInfoString());
	}

	@Test
	void quittingSendsTheDisconnectAndServerDutiesAreOff() {
		// Quitting sends a disconnect packet with the reason "Quitting" and marks the handler
		// disconnected.
		w.sendQuittingDisconnectingPacket();
		assertEquals("Quitting", ((PacketDisconnect) handler.sent.get(handler.sent.size() - 1)).reason);
		assertTrue(handler.disconnected);

		assertEquals(8, w.spawnPoint.x);
		w.setSpawnPoint(new ChunkCoordinates(1, 2, 3));
		// The spawn point still has y 64 and z 8 afterwards, not the 2 and 3 just set.
		w.getRespawnLocation();
		assertEquals(64, w.spawnPoint.y);
		assertEquals(8, w.spawnPoint.z);
	}
}
