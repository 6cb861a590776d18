/*
 * Tests the deer's brain states. A deer roams, pauses to sniff, becomes spooked or flees when
 * threatened, and warns nearby deer through a transitional state. Each test gets a fresh world
 * with one deer at the origin, seeded with 1 so its random choices repeat, and one player moved
 * around as the threat. The sniffing helper ticks until the deer starts sniffing, up to 5000
 * ticks; if it never does, the cast throws ClassCastException.
 */
package net.minecraft.core.entity.animal;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.core.entity.EntityItem;
import net.minecraft.core.entity.animal.MobDeer.*;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.item.Items;
import net.minecraft.core.player.gamemode.Gamemode;
import net.minecraft.core.util.helper.DamageType;
import net.minecraft.core.world.World;
import net.minecraft.core.world.pathfinder.Path;
import net.minecraft.core.world.season.Seasons;

import org.junit.jupiter.api.Test;

class MobDeerTest {
	private final World world = new World();
	private final MobDeer deer = deer(0);
	private final Player player = new Player(world);

	private MobDeer deer(double x) {
		MobDeer d = new MobDeer(world);
		// A fixed seed makes sniff timings and path choices the same on every run.
		d.random.setSeed(1);
		d.setPos(x, 64, 0);
		world.entityJoinedWorld(d);
		return d;
	}

	private void playerAt(double x) {
		player.setPos(x, 64, 0);
		// The player joins the world only once; later calls just move it.
		if (!world.players.contains(player)) {
			world.entityJoinedWorld(player);
		}
	}

	private void tick(int times) {
		for (int i = 0; i < times; i++) {
			world.tick();
		}
	}

	private SniffingBrainState sniffing() {
		for (int ticks = 0; !(deer.brainState instanceof SniffingBrainState) && ticks < 5000; ticks++) {
			tick(1);
		}
		return (SniffingBrainState) deer.brainState;
	}

	@Test
	void roamsThenSniffsAndRoamsOn() {
		assertInstanceOf(RoamingBrainState.class, deer.brainState);
		assertEquals(0.4f, deer.moveSpeed);
		assertTrue(deer.doRandomWalk);
		SniffingBrainState sniff = sniffing();
		assertEquals(0.25f, deer.moveSpeed);
		// A sniff lasts exactly its three phases; the deer roams again one tick later.
		tick(sniff.intoSniffTime + sniff.sniffTime + sniff.outOfSniffTime);
		assertSame(sniff, deer.brainState);
		tick(1);
		assertInstanceOf(RoamingBrainState.class, deer.brainState);

		// A threat during the sniff cuts it short, but the deer finishes before fleeing.
		sniff = sniffing();
		playerAt(5);
		// With a player at 5 mid-sniff, the sniff is cut short, but only after the out-of-sniff
		// phase does the deer flee.
		tick(sniff.outOfSniffTime);
		assertSame(sniff, deer.brainState);
		tick(1);
		assertInstanceOf(FleeingBrainState.class, deer.brainState);
		// Silent deer.
		assertEquals("", deer.getLivingSound() + deer.getHurtSound() + deer.getDeathSound());
	}

	@Test
	void spookedByANearPlayerFleesWhenApproachedAndCalmsWhenLeft() {
		playerAt(8);
		tick(1);
		// A player at 8 spooks the deer and stops its random walk; moving to 9.5 lets it roam
		// again.
		assertInstanceOf(SpookedBrainState.class, deer.brainState);
		assertFalse(deer.doRandomWalk);
		playerAt(9.5);
		tick(1);
		assertInstanceOf(RoamingBrainState.class, deer.brainState);

		// A sneaking player at 5 only spooks; coming on to 2.5 makes the deer flee.
		player.setSneaking(true);
		playerAt(5);
		tick(1);
		assertInstanceOf(SpookedBrainState.class, deer.brainState);
		playerAt(2.5);
		tick(1);
		assertInstanceOf(FleeingBrainState.class, deer.brainState);
		// Fleeing raises the move speed to 2.5, up from 0.4 roaming and 0.25 sniffing.
		assertEquals(2.5f, deer.moveSpeed);
	}

	@Test
	void creativePlayersHideThreatsWhileWolvesScare() {
		MobWolf wolf = new MobWolf(world);
		wolf.setPos(4, 64, 0);
		world.entityJoinedWorld(wolf);
		player.setGamemode(Gamemode.CREATIVE);
		playerAt(6);
		tick(1);
		// Near a creative player the deer does not flee, though a wolf stands at 4.
		assertFalse(deer.brainState instanceof FleeingBrainState);
		player.setPos(30, 64, 0);
		tick(1);
		assertInstanceOf(FleeingBrainState.class, deer.brainState);
		// With the player moved off to 30, the wolf becomes the recorded threat.
		assertSame(wolf, ((FleeingBrainState) deer.brainState).threat);
	}

	@Test
	void fleesWithHopsAlongAPathAwayAndCalmsDown() {
		playerAt(-5);
		tick(1);
		FleeingBrainState flee = assertInstanceOf(FleeingBrainState.class, deer.brainState);
		// Forced onto the ground and walking, so the hop can be seen after 31 ticks.
		deer.onGround = true;
		deer.isWalking = true;
		tick(31);
		Path path = deer.pathToEntity;
		assertTrue(path.target.x > 0, "runs away from the player at x=-5");
		// The hop sets y speed 0.35, and the path target lies on the far side from the player.
		assertEquals(0.35, deer.yd);
		assertTrue(deer.zd > 0);

		player.setPos(-50, 64, 0);
		tick(199);
		// With the player at -50 the deer keeps fleeing for 199 ticks and roams on the 200th.
		assertSame(flee, deer.brainState);
		tick(1);
		assertInstanceOf(RoamingBrainState.class, deer.brainState);
	}

	@Test
	void fleesWhenHurtByAnEntityAndWarnsTheHerd() {
		MobDeer near = deer(3);
		MobDeer far = deer(30);
		deer.hurt(null, 1, DamageType.FIRE);
		// Fire damage with no source does not make the deer flee.
		assertInstanceOf(RoamingBrainState.class, deer.brainState);

		deer.hurt(player, 1, DamageType.COMBAT);
		assertInstanceOf(FleeingBrainState.class, deer.brainState);
		assertEquals(2.5f, deer.moveSpeed);
		assertInstanceOf(TransitionalBrainState.class, near.brainState);
		// The deer at 3 turns transitional at once, while the one at 30 stays roaming.
		assertInstanceOf(RoamingBrainState.class, far.brainState);
		tick(5);
		assertInstanceOf(FleeingBrainState.class, near.brainState);
		// Five ticks later the near deer flees from the same player.
		assertSame(player, ((FleeingBrainState) near.brainState).threat);
	}

	@Test
	void dropsVenisonCookedWhenBurning() {
		deer.hurt(null, 100, DamageType.GENERIC);
		MobDeer burning = deer(20);
		burning.remainingFireTicks = 40;
		// The deer at 20 burns when killed, so its drop should be cooked; each drop holds one or
		// two.
		burning.hurt(null, 100, DamageType.GENERIC);
		int raw = 0, cooked = 0;
		for (EntityItem item : world.getEntitiesWithinAABB(EntityItem.class, new org.joml.primitives.AABBd(-100, 0, -100, 100, 200, 100))) {
			assertTrue(item.item.stackSize >= 1 && item.item.stackSize <= 2);
			raw += item.item.itemID == Items.FOOD_VENISON_RAW.id && item.x < 10 ? 1 : 0;
			cooked += item.item.itemID == Items.FOOD_VENISON_COOKED.id && item.x > 10 ? 1 : 0;
		}
		assertEquals(1, raw);
		assertEquals(1, cooked);
	}

	@Test
	void spawnsOnlyInOverworldWinter() {
		// A new world's default season gives 0; both winter seasons give 4.
		assertEquals(0, deer.getMaxSpawnedInChunk());
		world.seasonManager.setCurrentSeason(Seasons.OVERWORLD_WINTER);
		assertEquals(4, deer.getMaxSpawnedInChunk());
		world.seasonManager.setCurrentSeason(Seasons.OVERWORLD_WINTER_ENDLESS);
		assertEquals(4, deer.getMaxSpawnedInChunk());
	}
}
