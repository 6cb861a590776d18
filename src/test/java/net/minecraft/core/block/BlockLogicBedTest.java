/*
 * Checks bed behaviour on a two-tile bed built by world(): a stone floor at y 63 under x -2..2 and
 * z -2..3, the foot at 0,64,0, and the head one tile south carrying data bit 0b1000. Players join
 * through entityJoinedWorld, and the tests read outcomes from block data, the player's messages
 * and the world's recorded events.
 */
package net.minecraft.core.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.core.achievement.Achievements;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.TilePos;
import net.minecraft.core.world.type.WorldType;

import org.junit.jupiter.api.Test;

class BlockLogicBedTest {
	// DIRECTION 0: the head is south (z+1) of the foot.
	private final TilePos foot = new TilePos(0, 64, 0), head = new TilePos(0, 64, 1);

	private World world() {
		World w = new World();
		for (int x = -2; x <= 2; x++) {
			for (int z = -2; z <= 3; z++) {
				w.setBlockType(new TilePos(x, 63, z), Blocks.STONE);
			}
		}
		w.setBlockType(foot, Blocks.BED);
		// The tests treat 0b1000 as the head marker and 0b0100 as the occupied bit.
		w.setBlockTypeData(head, Blocks.BED, 0b1000);
		return w;
	}

	private static Player player(World w) {
		Player p = new Player(w);
		w.entityJoinedWorld(p);
		return p;
	}

	@Test
	void clickingTheBedSleepsInItAndMarksItOccupied() {
		World w = world();
		Player sleeper = player(w), other = player(w);
		// Using the foot puts the sleeper into the head tile and sets the occupied bit, giving
		// 0b1100.
		assertTrue(Blocks.BED.onInteracted(w, foot, sleeper, Side.TOP, 0.5, 0.5));
		assertTrue(sleeper.isPlayerSleeping());
		assertEquals(head, sleeper.bedTilePos);
		assertEquals(0b1100, w.getBlockData(head));
		// A second player using the occupied bed does not sleep and gets the occupied message
		// instead.
		assertTrue(Blocks.BED.onInteracted(w, head, other, Side.TOP, 0.5, 0.5));
		assertFalse(other.isPlayerSleeping());
		assertEquals(List.of("messages.bed.occupied"), other.messages);
	}

	@Test
	void aStaleOccupiedFlagIsClearedAndAFailedSleepLeavesItClear() {
		World w = world();
		w.setBlockData(head, 0b1100);
		Player p = player(w);
		p.sleepInBedAt(9, 64, 9);
		// The head starts flagged as occupied with no one in it; using the bed clears that stale
		// bit and sends no message.
		Blocks.BED.onInteracted(w, foot, p, Side.TOP, 0.5, 0.5);
		assertEquals(0b1000, w.getBlockData(head));
		assertTrue(p.messages.isEmpty());
	}

	@Test
	void aWorldWithoutRespawnBlowsTheBedUp() {
		World w = world();
		// WorldType(false) turns respawning off, so using the bed removes both halves and logs an
		// explosion of power 5 at the foot's centre.
		w.worldType = new WorldType(false);
		Player p = player(w);
		assertTrue(Blocks.BED.onInteracted(w, foot, p, Side.TOP, 0.5, 0.5));
		assertTrue(w.isAirBlock(foot) && w.isAirBlock(head));
		assertFalse(p.isPlayerSleeping());
		assertEquals(1, p.stats.get(Achievements.SLEEP_NETHER));
		assertEquals(List.of("explosion 5.0 at 0.5 64.5 0.5"), w.events);
	}

	@Test
	void bothHalvesGoWhenOneIsRemovedAndAnUnmatchedHalfRemovesItself() {
		World w = world();
		// Removing the head with notification takes the foot with it and leaves no entities in the
		// world.
		w.setBlockTypeNotify(head, Blocks.AIR);
		assertTrue(w.isAirBlock(foot));
		assertTrue(w.entities.isEmpty());
		// A head facing another way is no partner.
		w.setBlockType(foot, Blocks.BED);
		// Data 0b1001 is a head with direction 1, which does not pair with a foot of direction 0.
		w.setBlockTypeData(head, Blocks.BED, 0b1001);
		assertNull(BlockLogicBed.otherHalf(w, foot, 0));
		// Any neighbour update then makes the unpaired foot remove itself.
		w.setBlockTypeNotify(new TilePos(-1, 64, 0), Blocks.STONE);
		assertTrue(w.isAirBlock(foot));
	}

	@Test
	void aFreeSpotBesideTheBedIsFoundForWaking() {
		World w = world();
		// The free spot found depends on the last argument: 0 gives -1,64,-1 and 1 gives -1,64,0.
		assertEquals(new TilePos(-1, 64, -1), BlockLogicBed.getNearestEmptyTilePos(w, foot, 0));
		assertEquals(new TilePos(-1, 64, 0), BlockLogicBed.getNearestEmptyTilePos(w, foot, 1));
		// The bed tiles themselves and tiles without a floor never qualify.
		World bare = new World();
		bare.setBlockType(foot, Blocks.BED);
		assertNull(BlockLogicBed.getNearestEmptyTilePos(bare, foot, 0));
	}

	@Test
	void theBedNeedsFullSupportBelowAndMatchesWithoutFacingOrOccupancy() {
		World w = world();
		BlockLogicBed bed = Blocks.BED.getLogic();
		assertTrue(bed.isSupported(w, foot, Side.BOTTOM));
		w.setBlockType(new TilePos(0, 63, 0), Blocks.CACTUS);
		// A cactus below, or air below, does not count as full support.
		assertFalse(bed.isSupported(w, foot, Side.BOTTOM));
		w.setBlockType(new TilePos(0, 63, 0), Blocks.AIR);
		assertFalse(bed.isSupported(w, foot, Side.BOTTOM));
		// Matching ignores facing and occupancy: 0b1111 matches 0b1000 because both carry the head
		// bit, while a head and a foot do not match.
		assertTrue(bed.isEquivalentDataForMatcherImpl(0b1111, 0b1000));
		assertFalse(bed.isEquivalentDataForMatcherImpl(0b1000, 0));
	}
}
