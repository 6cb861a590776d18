/*
 * Tests ItemBucket's registry of bucket states and how a stack keeps its state and charges in its
 * data tag. It also tests every way a bucket is used: a player scooping or pouring along a ray,
 * eating or drinking, milking a cow, and an activator acting on the tile in front of it. Each test
 * gets a fresh world and a player standing at (0.5, 64, 0.5) looking straight down, so the ray
 * meets AIMED first. The world logs sounds and events as strings in world.events, and the tests
 * check for entries there.
 */
package net.minecraft.core.item;

import static net.minecraft.core.item.ItemBucket.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Random;

import net.minecraft.core.achievement.Achievements;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.block.entity.TileEntityActivator;
import net.minecraft.core.entity.EntityItem;
import net.minecraft.core.entity.animal.MobCow;
import net.minecraft.core.entity.animal.MobWolf;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.player.gamemode.Gamemode;
import net.minecraft.core.util.collection.NamespaceID;
import net.minecraft.core.util.helper.Direction;
import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.TilePos;
import net.minecraft.core.world.type.WorldTypes;

import org.joml.primitives.AABBd;
import org.junit.jupiter.api.Test;

class ItemBucketTest {
	/** The tile the player looks down on. */
	private static final TilePos AIMED = new TilePos(0, 63, 0);

	/**
	 * JUnit builds a new instance for each test by default, so every test starts with its own
	 * world and player.
	 */
	private final World world = new World();
	private final Player player = new Player(world);

	ItemBucketTest() {
		player.setPos(0.5, 64, 0.5);
		// xRot 90 points the view straight down, which makes the ray hit the tile at y 63 under
		// the player.
		player.xRot = 90;
		world.entityJoinedWorld(player);
	}

	@Test
	void statesAreRegisteredOnceAndUnknownIdsReadAsEmpty() {
		// Registered ids come back in this fixed order. Registering an existing id again throws.
		// An unknown or null id resolves to the empty state object, and the state count is 6.
		assertEquals(List.of(STATE_EMPTY, STATE_WATER, STATE_LAVA, STATE_ACID, STATE_MILK, STATE_ICECREAM), List.copyOf(getRegisteredStateIds()));
		assertThrows(IllegalArgumentException.class, () -> registerState(STATE_WATER, new BucketState("x")));
		assertSame(Blocks.FLUID_WATER_FLOWING, getBucketState(STATE_WATER).fluidBlock());
		assertSame(getBucketState(STATE_EMPTY), getBucketState(new NamespaceID("t", "unknown")));
		assertSame(getBucketState(STATE_EMPTY), getBucketState(null));
		assertTrue(isFluid(STATE_LAVA) && !isFluid(STATE_MILK) && isEdible(STATE_ICECREAM) && !isEdible(STATE_WATER));
		assertEquals(6, getMaxStates());
	}

	@Test
	void stateAndChargesLiveInTheStackData() {
		ItemStack s = new ItemStack(Items.BUCKET_LARGE);
		setState(s, STATE_LAVA);
		// State is stored as its namespaced string under "State", and charges are stored under
		// "Charges". Setting charges to 0 turns the stack back into an empty bucket and removes
		// both keys.
		setCharges(s, 2);
		assertEquals("minecraft:lava", s.getData().getString("State"));
		assertEquals(STATE_LAVA, getState(s));
		assertEquals(2, getCharges(s));
		setCharges(s, 0);
		assertEquals(STATE_EMPTY, getState(s));
		assertFalse(s.getData().containsKey("State") || s.getData().containsKey("Charges"));

		s = createItemStack(Items.BUCKET_LARGE, STATE_WATER, 3);
		// Setting the empty state drops the charges to 0.
		setState(s, STATE_EMPTY);
		assertEquals(0, getCharges(s));
		// Strings that are not a two-part namespaced id all read as the empty state. A well-formed
		// but unregistered id is returned as it is.
		for (String junk : new String[]{"", "nocolon", "a:b:c"}) {
			s.getData().putString("State", junk);
			assertEquals(STATE_EMPTY, getState(s));
		}
		s.getData().putString("State", "t:unknown");
		assertEquals(new NamespaceID("t", "unknown"), getState(s));
		// A stack created with zero charges counts as empty. A recipe input carries a state but no
		// charges.
		assertEquals(STATE_EMPTY, getState(createItemStack(Items.BUCKET, STATE_WATER, 0)));
		ItemStack recipe = createRecipeInput(Items.BUCKET, STATE_MILK);
		assertEquals(STATE_MILK, getState(recipe));
		assertEquals(0, getCharges(recipe));
	}

	@Test
	void playerScoopsASource() {
		world.setBlockType(AIMED, Blocks.FLUID_WATER_STILL);
		ItemStack s = new ItemStack(Items.BUCKET);
		// Scooping a still source returns the same stack object. The block becomes air, and the
		// stack gets one charge, a swing and a pickup sound.
		assertSame(s, s.useItem(world, player));
		assertSame(Blocks.AIR, world.getBlockType(AIMED));
		assertEquals(STATE_WATER, getState(s));
		assertEquals(1, getCharges(s));
		assertTrue(player.isSwinging);
		assertTrue(world.events.contains("sound item.pickup"));

		// A multi-charge bucket refills from its own fluid; a full one-charge bucket does not scoop.
		world.setBlockType(AIMED, Blocks.FLUID_WATER_STILL);
		ItemStack large = createItemStack(Items.BUCKET_LARGE, STATE_WATER, 1);
		// The large bucket goes from 1 water charge to 2. A one-charge lava bucket is already
		// full, so the lava stays in place and the charge stays at 1.
		large.useItem(world, player);
		assertEquals(2, getCharges(large));
		world.setBlockType(AIMED, Blocks.FLUID_LAVA_STILL);
		ItemStack fullLava = createItemStack(Items.BUCKET, STATE_LAVA, 1);
		fullLava.useItem(world, player);
		assertSame(Blocks.FLUID_LAVA_STILL, world.getBlockType(AIMED));
		assertEquals(1, getCharges(fullLava));

		// A flowing block is no source: the ray passes it and nothing is scooped.
		world.setBlockTypeData(AIMED, Blocks.FLUID_WATER_STILL, 1);
		ItemStack empty = new ItemStack(Items.BUCKET);
		assertSame(empty, empty.useItem(world, player));
		assertSame(Blocks.FLUID_WATER_STILL, world.getBlockType(AIMED));
		assertEquals(STATE_EMPTY, getState(empty));
	}

	@Test
	void aStackOfBucketsPutsTheFilledOneAwayAndScoopingAcidCounts() {
		world.setBlockType(AIMED, Blocks.FLUID_ACID_STILL);
		ItemStack stack = new ItemStack(Items.BUCKET, 3);
		// Only one bucket of the three is filled. The used stack drops to 2 and stays empty, the
		// filled bucket goes to inventory slot 0, and scooping acid adds 1 to the COLLECT_ACID
		// stat.
		assertSame(stack, stack.useItem(world, player));
		assertEquals(2, stack.stackSize);
		assertEquals(STATE_EMPTY, getState(stack));
		ItemStack filled = player.inventory.getItem(0);
		assertEquals(STATE_ACID, getState(filled));
		assertEquals(1, getCharges(filled));
		assertEquals(1, player.getStat(Achievements.COLLECT_ACID));

		// With no room, the filled bucket is dropped at the player.
		for (int i = 0; i < 36; i++) {
			player.inventory.setItem(i, new ItemStack(Blocks.STONE, 64, 0));
		}
		world.setBlockType(AIMED, Blocks.FLUID_WATER_STILL);
		stack.useItem(world, player);
		assertEquals(1, stack.stackSize);
		EntityItem dropped = world.getEntitiesWithinAABB(EntityItem.class, new AABBd(-1, 63, -1, 2, 66, 2)).get(0);
		assertEquals(STATE_WATER, getState(dropped.item));
	}

	/** Slip: a pickup the player may not make returned null, so the controller emptied the hand. */
	@Test
	void aRefusedScoopKeepsTheBucket() {
		// The protected box covers the aimed tile. The pickup is refused, the source stays, and
		// the bucket is returned unchanged and empty.
		world.protectedArea = new AABBd(-8, 0, -8, 8, 128, 8);
		world.setBlockType(AIMED, Blocks.FLUID_WATER_STILL);
		ItemStack s = new ItemStack(Items.BUCKET);
		assertSame(s, s.useItem(world, player));
		assertSame(Blocks.FLUID_WATER_STILL, world.getBlockType(AIMED));
		assertEquals(STATE_EMPTY, getState(s));
	}

	@Test
	void playerPoursAFilledBucket() {
		world.setBlockType(AIMED, Blocks.STONE);
		// Fluid is placed on the hit face, so water poured onto stone at y 63 flows in the tile
		// above at y 64. The pour empties a one-charge bucket and records the player's last water
		// placement.
		world.tick();
		ItemStack s = createItemStack(Items.BUCKET, STATE_WATER, 1);
		assertSame(s, s.useItem(world, player));
		TilePos above = new TilePos(0, 64, 0);
		assertSame(Blocks.FLUID_WATER_FLOWING, world.getBlockType(above));
		assertEquals(STATE_EMPTY, getState(s));
		assertEquals(new Player.FluidPlacement(0, 0, 64, 0, 1), player.lastWaterPlacement);
		assertTrue(world.events.contains("sound liquid.splash"));

		// A block the fluid overwrites is replaced in place and dropped; acid is remembered too.
		world.setBlockType(above, Blocks.AIR);
		// Sulfuric fire is replaced in place at y 63 instead of above it, and it drops as an item.
		// The large bucket spends one charge, going from 3 to 2, and the acid placement height is
		// remembered as 63.
		world.setBlockType(AIMED, Blocks.FIRE_SULFURIC);
		ItemStack acid = createItemStack(Items.BUCKET_LARGE, STATE_ACID, 3);
		acid.useItem(world, player);
		assertSame(Blocks.FLUID_ACID_FLOWING, world.getBlockType(AIMED));
		assertEquals(2, getCharges(acid));
		assertEquals(Blocks.FIRE_SULFURIC.id(), world.getEntitiesWithinAABB(EntityItem.class, new AABBd(0, 63, 0, 1, 64, 1)).get(0).item.itemID);
		assertEquals(63, player.lastAcidPlacement.y());
		assertTrue(world.events.contains("event 1010 0 at (0, 63, 0)"));

		// Without block consumption no charge is spent; lava fizzes.
		world.setBlockType(AIMED, Blocks.STONE);
		world.setBlockType(above, Blocks.AIR);
		// In creative the lava is still placed, but the bucket keeps its lava.
		player.setGamemode(Gamemode.CREATIVE);
		ItemStack lava = createItemStack(Items.BUCKET, STATE_LAVA, 1);
		lava.useItem(world, player);
		assertSame(Blocks.FLUID_LAVA_FLOWING, world.getBlockType(above));
		assertEquals(STATE_LAVA, getState(lava));
		assertTrue(world.events.contains("sound random.fizz"));

		// A protected tile, or nothing in reach, leaves everything as it was.
		world.setBlockType(above, Blocks.AIR);
		// Inside the protected box nothing is placed. Once the aimed tile is air the ray finds
		// nothing. In both cases the same stack is returned.
		world.protectedArea = new AABBd(-8, 0, -8, 8, 128, 8);
		assertSame(lava, lava.useItem(world, player));
		assertSame(Blocks.AIR, world.getBlockType(above));
		world.setBlockType(AIMED, Blocks.AIR);
		assertSame(lava, lava.useItem(world, player));
	}

	@Test
	void ediblesAreEatenWhenHurtAndGiveBackTheBucket() {
		ItemStack ice = createItemStack(Items.BUCKET, STATE_ICECREAM, 1);
		player.setHealthRaw(20);
		// At full health the ice cream is not eaten and the stack is returned untouched.
		assertSame(ice, ice.useItem(world, player));
		assertEquals(STATE_ICECREAM, getState(ice));

		player.setHealthRaw(4);
		// At health 4, eating heals 15 to reach 19. The eaten result is a separate empty bucket,
		// and the original stack object still reads as ice cream.
		ItemStack back = ice.useItem(world, player);
		assertEquals(19, player.getHealth());
		assertEquals(STATE_EMPTY, getState(back));
		assertEquals(STATE_ICECREAM, getState(ice));
		assertTrue(world.events.contains("sound random.bite"));

		// Milk is drunk even at full health.
		player.setHealthRaw(20);
		assertEquals(STATE_EMPTY, getState(createItemStack(Items.BUCKET, STATE_MILK, 1).useItem(world, player)));
	}

	@Test
	void playerMilksACow() {
		MobCow cow = new MobCow(world);
		player.inventory.setItem(0, new ItemStack(Items.BUCKET));
		// An empty bucket in slot 0 milks the cow. A second try fails because that bucket now
		// holds milk. A wolf, or a bucket that is not empty, is refused.
		assertTrue(player.useCurrentItemOnEntity(cow));
		assertEquals(STATE_MILK, getState(player.inventory.getItem(0)));
		assertFalse(player.useCurrentItemOnEntity(cow));
		assertFalse(Items.BUCKET.useOnEntity(new ItemStack(Items.BUCKET), player, new MobWolf(world)));
		assertFalse(Items.BUCKET.useOnEntity(createItemStack(Items.BUCKET, STATE_ICECREAM, 1), player, cow));

		player.inventory.setItem(0, new ItemStack(Items.BUCKET, 2));
		// Milking from a stack of two leaves one empty bucket in slot 0 and puts the milk in the
		// next slot.
		assertTrue(player.useCurrentItemOnEntity(cow));
		assertEquals(1, player.inventory.getItem(0).stackSize);
		assertEquals(STATE_MILK, getState(player.inventory.getItem(1)));
	}

	@Test
	void activatorScoopsPoursAndMilksAhead() {
		TileEntityActivator act = new TileEntityActivator();
		TilePos at = new TilePos(5, 64, 5);
		TilePos ahead = new TilePos(5, 64, 4);
		Random rand = new Random(0);
		ItemStack stack = new ItemStack(Items.BUCKET, 2);
		act.setItem(0, stack);
		world.setBlockType(ahead, Blocks.FLUID_WATER_STILL);
		// The activator sits at z 5 facing NORTH and works on the tile at z 4. Scooping from its
		// stack of two leaves one, and the filled bucket lands in activator slot 1.
		Items.BUCKET.onUseByActivator(stack, world, act, rand, at, Direction.NORTH, 0, 0, 0);
		assertSame(Blocks.AIR, world.getBlockType(ahead));
		assertEquals(1, stack.stackSize);
		ItemStack water = act.getItem(1);
		assertEquals(STATE_WATER, getState(water));

		Items.BUCKET.onUseByActivator(water, world, act, rand, at, Direction.NORTH, 0, 0, 0);
		assertSame(Blocks.FLUID_WATER_FLOWING, world.getBlockType(ahead));
		assertEquals(STATE_EMPTY, getState(water));

		world.setBlockType(ahead, Blocks.AIR);
		MobCow cow = new MobCow(world);
		cow.setPos(5.5, 64, 4.5);
		world.entityJoinedWorld(cow);
		// The bucket just emptied by pouring now milks the cow standing on the tile ahead.
		Items.BUCKET.onUseByActivator(water, world, act, rand, at, Direction.NORTH, 0, 0, 0);
		assertEquals(STATE_MILK, getState(water));

		// Two buckets and no slot for the filled one: nothing changes.
		cow.remove();
		world.setBlockType(ahead, Blocks.FLUID_LAVA_STILL);
		ItemStack two = new ItemStack(Items.BUCKET, 2);
		for (int i = 0; i < act.getContainerSize(); i++) {
			// Every activator slot is locked, so the filled bucket would have nowhere to go. The
			// lava stays and both buckets remain.
			act.setLocked(i, true);
		}
		Items.BUCKET.onUseByActivator(two, world, act, rand, at, Direction.NORTH, 0, 0, 0);
		assertSame(Blocks.FLUID_LAVA_STILL, world.getBlockType(ahead));
		assertEquals(2, two.stackSize);
	}

	@Test
	void stackLimitsContainersNamesAndTextures() {
		ItemStack water = createItemStack(Items.BUCKET_LARGE, STATE_WATER, 3);
		// An empty bucket stacks to 64, and a filled one stacks to 1.
		assertEquals(64, Items.BUCKET.getItemStackLimit(null));
		assertEquals(64, new ItemStack(Items.BUCKET).getMaxStackSize());
		assertEquals(1, water.getMaxStackSize());

		// The container item is a separate stack with one charge fewer: the large bucket goes from
		// 3 to 2 while the original keeps 3. A one-charge bucket leaves an empty bucket.
		ItemStack left = Items.BUCKET_LARGE.getContainerItemStack(water);
		assertEquals(2, getCharges(left));
		assertEquals(3, getCharges(water));
		assertEquals(STATE_EMPTY, getState(Items.BUCKET.getContainerItemStack(createItemStack(Items.BUCKET, STATE_MILK, 1))));

		assertEquals("item.bucket", Items.BUCKET.getLanguageKey(new ItemStack(Items.BUCKET)));
		assertEquals("item.bucket.large.water", Items.BUCKET_LARGE.getLanguageKey(water));

		World nether = new World();
		nether.worldType = WorldTypes.NETHER_DEFAULT;
		// Water shows as boiling when the nether world decides the name. When a player is passed,
		// that player's own world is used, and here it is not the nether. With no player and no
		// world the name is plain water. Lava keeps its own name.
		assertEquals("waterboiling", getTextureStateName(null, nether, water));
		assertEquals("water", getTextureStateName(player, nether, water));
		assertEquals("water", getTextureStateName(null, null, water));
		player.world = nether;
		assertEquals("waterboiling", getTextureStateName(player, water));
		assertEquals("lava", getTextureStateName(player, createItemStack(Items.BUCKET, STATE_LAVA, 1)));
	}
}
