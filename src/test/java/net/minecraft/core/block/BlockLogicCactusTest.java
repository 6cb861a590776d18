/*
 * Exercises cactus block logic in a fresh World for each test: growth on update ticks, breaking
 * and dropping beside a solid block, where it may be placed, damage to colliding entities, and
 * growth from bonemeal. world() builds the same one-block cactus on sand every time, so the tests
 * share no state. Growth is driven by calling updateTick directly through ticks() rather than by
 * ticking the world, so each assertion can rely on exact tick counts.
 */
package net.minecraft.core.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Random;

import net.minecraft.core.entity.Entity;
import net.minecraft.core.entity.EntityItem;
import net.minecraft.core.entity.Mob;
import net.minecraft.core.entity.vehicle.EntityBoat;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.item.Items;
import net.minecraft.core.util.helper.DamageType;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.TilePos;

import org.junit.jupiter.api.Test;

class BlockLogicCactusTest {
	/**
	 * Sand at y 63 under a cactus at y 64 gives each test a one-block cactus standing on valid
	 * soil.
	 */
	private static World world() {
		World w = new World();
		w.setBlockTypeNotify(new TilePos(0, 63, 0), Blocks.SAND);
		w.setBlockTypeNotify(new TilePos(0, 64, 0), Blocks.CACTUS);
		return w;
	}

	private static void ticks(World w, TilePos p, int n) {
		for (int i = 0; i < n; i++) {
			// Each call is one update tick at p; the tests below count these exactly.
			Blocks.CACTUS.updateTick(w, p, new Random(), true);
		}
	}

	@Test
	void cactusGrowsOneBlockEverySixteenTicksUpToThreeTall() {
		World w = world();
		TilePos p1 = new TilePos(0, 65, 0), p2 = new TilePos(0, 66, 0);
		// Fifteen ticks at the base leave the tile above empty, and the sixteenth adds the second
		// block, so growth lands on every sixteenth tick.
		ticks(w, new TilePos(0, 64, 0), 15);
		assertTrue(w.isAirBlock(p1));
		ticks(w, new TilePos(0, 64, 0), 1);
		assertSame(Blocks.CACTUS, w.getBlockType(p1));
		// The new top block is ticked next, not the base, and after another sixteen ticks it grows
		// the third block.
		ticks(w, p1, 16);
		assertSame(Blocks.CACTUS, w.getBlockType(p2));
		// Thirty-two further ticks on the third block add nothing above it, and its data reads 0
		// afterwards.
		ticks(w, p2, 32);
		assertTrue(w.isAirBlock(new TilePos(0, 67, 0)));
		assertEquals(0, w.getBlockData(p2));
	}

	@Test
	void cactusBreaksAndDropsBesideASolidBlockAndRefusesBadSpots() {
		World w = world();
		// Bonemeal first makes the cactus two tall, so the test can see that breaking the base
		// takes the upper block too.
		Blocks.CACTUS.getLogic().onBonemealUsed(new ItemStack(Items.BOOK), null, w, new TilePos(0, 64, 0), Side.TOP, 0.5, 0.5);
		w.setBlockTypeNotify(new TilePos(1, 64, 0), Blocks.STONE);
		// The base goes, then the one above loses its soil.
		assertTrue(w.isAirBlock(new TilePos(0, 64, 0)));
		assertTrue(w.isAirBlock(new TilePos(0, 65, 0)));
		// One cactus item entity is expected for each of the two broken blocks.
		assertEquals(2, w.entities.stream().filter(e -> e instanceof EntityItem i && i.item.itemID == Blocks.CACTUS.id()).count());
		w.setBlockTypeNotify(new TilePos(2, 63, 0), Blocks.SAND);
		w.setBlockTypeNotify(new TilePos(4, 63, 0), Blocks.SAND);
		w.setBlockTypeNotify(new TilePos(6, 63, 0), Blocks.DIRT);
		// The tile at x 2 has sand below but stone beside it at x 1, so it is refused; x 4 has
		// sand and no neighbours, so it is allowed; x 6 has dirt below, so it is refused.
		assertFalse(Blocks.CACTUS.canPlaceAt(w, new TilePos(2, 64, 0)));
		assertTrue(Blocks.CACTUS.canPlaceAt(w, new TilePos(4, 64, 0)));
		assertFalse(Blocks.CACTUS.canPlaceAt(w, new TilePos(6, 64, 0)));
	}

	@Test
	void cactusHurtsMobsAndBoatsButNotItems() {
		World w = world();
		TilePos p = new TilePos(0, 64, 0);
		Mob mob = new Mob(w);
		// The boat and the item override hurt to remove themselves, so their removed flag shows
		// whether the cactus tried to hurt them.
		EntityBoat boat = new EntityBoat(w) {
			@Override
			public boolean hurt(Entity attacker, int damage, DamageType type) {
				remove();
				return true;
			}
		};
		EntityItem item = new EntityItem(w, 0, 64, 0, new ItemStack(Items.BOOK)) {
			@Override
			public boolean hurt(Entity attacker, int damage, DamageType type) {
				remove();
				return true;
			}
		};
		Blocks.CACTUS.onEntityCollision(w, p, mob);
		Blocks.CACTUS.onEntityCollision(w, p, boat);
		Blocks.CACTUS.onEntityCollision(w, p, item);
		// One collision leaves the mob at 19 health.
		assertEquals(19, mob.getHealth());
		assertTrue(boat.removed);
		assertFalse(item.removed);
	}

	@Test
	void bonemealAddsACactusOnTopAndIsSpentOnlyWhenItGrew() {
		World w = world();
		TilePos base = new TilePos(0, 64, 0);
		ItemStack stack = new ItemStack(Items.BOOK, 5);
		for (int i = 0; i < 3; i++) {
			// Each use adds one block on top and returns true.
			assertTrue(Blocks.CACTUS.getLogic().onBonemealUsed(stack, null, w, base, Side.TOP, 0.5, 0.5));
		}
		// No cap: four tall after three uses.
		assertSame(Blocks.CACTUS, w.getBlockType(new TilePos(0, 67, 0)));
		// One item is spent for each growth, so 5 - 3 leaves 2.
		assertEquals(2, stack.stackSize);
		w.setBlockTypeNotify(new TilePos(0, 68, 0), Blocks.STONE);
		// With stone at y 68 nothing can grow; the call still returns true, but the stack stays at
		// 2.
		assertTrue(Blocks.CACTUS.getLogic().onBonemealUsed(stack, null, w, base, Side.TOP, 0.5, 0.5));
		assertEquals(2, stack.stackSize);
	}
}
