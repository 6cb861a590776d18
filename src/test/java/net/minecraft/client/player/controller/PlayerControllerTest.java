/*
 * Compares the single-player and multiplayer player controllers on one world holding a test block
 * that counts harvests, answers interaction from a flag, yields 0.25 strength per hit and can be
 * picked up. setUp builds a fresh client, world and local player before each test and puts the
 * block at P, so tests share no world state. The multiplayer controller gets a packet handler
 * whose sent list shows which packets go out and in what order; the single-player one acts on the
 * world directly.
 */
package net.minecraft.client.player.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.PlayerLocal;
import net.minecraft.client.net.handler.PacketHandlerClient;
import net.minecraft.core.InventoryAction;
import net.minecraft.core.block.Block;
import net.minecraft.core.block.BlockLogic;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.block.entity.TileEntity;
import net.minecraft.core.block.material.Materials;
import net.minecraft.core.entity.Mob;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.enums.ArtType;
import net.minecraft.core.item.Item;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.item.Items;
import net.minecraft.core.net.packet.Packet;
import net.minecraft.core.net.packet.PacketContainerClick;
import net.minecraft.core.net.packet.PacketEntityInteract;
import net.minecraft.core.net.packet.PacketPlayerAction;
import net.minecraft.core.net.packet.PacketSetCarriedItem;
import net.minecraft.core.net.packet.PacketSetPaintingArt;
import net.minecraft.core.net.packet.PacketUseOrPlaceItemStack;
import net.minecraft.core.player.Session;
import net.minecraft.core.player.gamemode.Gamemode;
import net.minecraft.core.player.inventory.container.ContainerInventory;
import net.minecraft.core.player.inventory.menu.MenuInventory;
import net.minecraft.core.util.helper.Direction;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.ICarriable;
import net.minecraft.core.world.ICarrySource;
import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.TilePos;
import net.minecraft.core.world.pos.TilePosc;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class PlayerControllerTest {
	private static final TilePos P = new TilePos(1, 2, 3);
	/**
	 * Under this mode the tests expect no mining, no damage from attacks and no use or
	 * interaction.
	 */
	private static final Gamemode LOOKING_ON = new Gamemode(4.5f, true, true, false, true, false, false, false, false);
	/** Used in the air: one is eaten; a stack of one leaves nothing; a stack of 64 does nothing. */
	private static final Item FOOD = new Item("test.food", "test:food", 1299) {
		// Returns the same stack untouched at 64, so the controller sees no change and reports
		// false.
		@Override
		public ItemStack onUse(ItemStack selfStack, World world, Player player) {
			if (selfStack.stackSize == 64) {
				return selfStack;
			}
			selfStack.stackSize--;
			// null stands for a used-up stack, after which the controller empties the inventory
			// slot.
			return selfStack.stackSize > 0 ? selfStack : null;
		}

		@Override
		public boolean onUseItemOnBlock(ItemStack selfStack, Player player, World world, TilePosc pos, Side side, double xPlaced, double yPlaced) {
			return true;
		}
	};

	private Minecraft mc;
	private World world;
	private PlayerLocal p;
	/**
	 * Counted by the test block's onHarvest, so it shows whether drops ran locally.
	 */
	private int harvests;
	/**
	 * Read by the block's onInteracted; tests flip it to choose whether right-clicking the block
	 * counts.
	 */
	private boolean interactive;
	private final Block<BlockLogic> soft = new Block<>("test.soft", "test:soft", 599, b -> new Logic(b));
	private final PacketHandlerClient handler = new PacketHandlerClient();

	private class Logic extends BlockLogic implements ICarrySource {
		Logic(Block<?> block) {
			super(block, Materials.DIRT);
		}

		@Override
		public float getStrength(World world, TilePosc pos, Side side, Player player) {
			return 0.25f;
		}

		@Override
		public void onHarvest(World world, Player player, TilePosc pos, int data, TileEntity te) {
			harvests++;
		}

		@Override
		public boolean onInteracted(World world, TilePosc pos, Player player, Side side, double xHit, double yHit) {
			return interactive;
		}

		@Override
		public ICarriable pickUp(World world, Player player, TilePosc pos) {
			// The carried object, when placed, puts another test block one above the clicked
			// position, so (5, 0, 5) yields a block at (5, 1, 5).
			return (w, pl, x, y, z, s, xp, yp) -> w.setBlockTypeRaw(new TilePos(x, y + 1, z), soft);
		}
	}

	@AfterAll
	static void forgetTestItem() {
		// The item's id slot is cleared so later test classes do not find the test food
		// registered.
		Item.itemsList[FOOD.id] = null;
	}

	@BeforeEach
	void setUp() {
		// A new client per test keeps counters such as sound ticks and HUD progress from carrying
		// over.
		mc = new Minecraft(new File("."));
		mc.session = new Session("alice", new UUID(1L, 2L));
		world = new World();
		mc.currentWorld = world;
		p = (PlayerLocal) new PlayerControllerSP(mc).createPlayer(world);
		mc.thePlayer = p;
		world.setBlockTypeRaw(P, soft);
	}

	/**
	 * Starts mining P from the top, then continues the given number of times; zero sends only the
	 * start.
	 */
	private void mine(PlayerController c, int calls) {
		c.startDestroyBlock(P, Side.TOP, 0.5, 0.5, false);
		for (int i = 0; i < calls; i++) {
			c.continueDestroyBlock(P, Side.TOP, 0.5, 0.5);
		}
	}

	private List<Integer> actions() {
		// Keeps only player-action packets and returns their action codes in sending order.
		return handler.sent.stream().filter(x -> x instanceof PacketPlayerAction).map(x -> ((PacketPlayerAction) x).action).toList();
	}

	@Test
	void singlePlayerMiningByStrengthWithDrops() {
		PlayerController c = new PlayerControllerSP(mc);
		// Four continued hits at 0.25 add up to 1.0 but the block stays; it goes on the fifth
		// call.
		mine(c, 4);
		assertSame(soft, world.getBlockType(P));
		c.continueDestroyBlock(P, Side.TOP, 0.5, 0.5);
		assertSame(Blocks.AIR, world.getBlockType(P));
		assertEquals(1, harvests);
		// 599 is the test block's id in the logged event.
		assertTrue(world.events.contains("event 2001 599 at " + P));
		assertEquals(2, world.events.stream().filter(e -> e.startsWith("block sound DIG")).count());

		// After a break the next five calls only wait.
		world.setBlockTypeRaw(P, soft);
		// Five waiting calls plus four progress calls leave the block standing; the tenth call
		// breaks it.
		for (int i = 0; i < 9; i++) {
			c.continueDestroyBlock(P, Side.TOP, 0.5, 0.5);
		}
		assertSame(soft, world.getBlockType(P));
		c.continueDestroyBlock(P, Side.TOP, 0.5, 0.5);
		assertSame(Blocks.AIR, world.getBlockType(P));

		// Air, a carried object or a mode that cannot interact: nothing happens.
		c.startDestroyBlock(P, Side.TOP, 0.5, 0.5, false);
		world.setBlockTypeRaw(P, soft);
		p.setGamemode(LOOKING_ON);
		mine(c, 20);
		p.setGamemode(Gamemode.SURVIVAL);
		p.setHeldObject((w, pl, x, y, z, s, xp, yp) -> false);
		mine(c, 20);
		assertSame(soft, world.getBlockType(P));
		assertEquals(2, harvests);
	}

	@Test
	void creativeBreaksAtOnceWithoutDrops() {
		p.setGamemode(Gamemode.CREATIVE);
		new PlayerControllerSP(mc).startDestroyBlock(P, Side.TOP, 0.5, 0.5, false);
		assertSame(Blocks.AIR, world.getBlockType(P));
		assertEquals(0, harvests);
		// A creative break also swings the arm once.
		assertEquals(1, p.swingCount);
	}

	@Test
	void multiplayerDigPacketsWithoutLocalDrops() {
		PlayerController c = new PlayerControllerMP(mc, handler);
		mine(c, 5);
		assertSame(Blocks.AIR, world.getBlockType(P));
		assertEquals(0, harvests);
		// The multiplayer controller still clears the block locally but harvests nothing and sends
		// action codes 0, 1, 2; the first packet carries P and the face.
		assertEquals(List.of(0, 1, 2), actions());
		PacketPlayerAction dig = (PacketPlayerAction) handler.sent.get(0);
		assertEquals(List.of(1, 2, 3, Side.TOP), List.of(dig.x, dig.y, dig.z, dig.side));

		// A new target mid-way restarts with a fresh start packet and hit.
		handler.sent.clear();
		world.setBlockTypeRaw(P, soft);
		world.setBlockTypeRaw(new TilePos(0, 0, 0), soft);
		// These five calls fall in the wait after the last break and send nothing.
		for (int i = 0; i < 5; i++) {
			c.continueDestroyBlock(P, Side.TOP, 0.5, 0.5);
		}
		mine(c, 0);
		c.continueDestroyBlock(new TilePos(0, 0, 0), Side.TOP, 0.5, 0.5);
		c.continueDestroyBlock(P, Side.TOP, 0.5, 0.5);
		// Each change of target, including the explicit start, sends a fresh 0 and 1 pair, giving
		// three pairs.
		assertEquals(List.of(0, 1, 0, 1, 0, 1), actions());
	}

	@Test
	void useItemOnBlockInteractCarryAndPlace() {
		PlayerController c = new PlayerControllerSP(mc);
		ItemStack food = new ItemStack(FOOD, 3);
		interactive = true;
		// With an empty hand the block's interaction decides the result.
		assertTrue(c.useOrPlaceItemStackOnTile(p, world, null, P, Side.TOP, 0.5, 0.5));
		interactive = false;
		assertFalse(c.useOrPlaceItemStackOnTile(p, world, null, P, Side.TOP, 0.5, 0.5));
		// With the block not interactive, the held food's own use on the block returns true.
		assertTrue(c.useOrPlaceItemStackOnTile(p, world, food, P, Side.TOP, 0.5, 0.5));
		assertFalse(c.placeItemStackOnTile(p, world, new ItemStack(Items.BOOK), P, Side.TOP, 0.5, 0.5));

		p.setSneaking(true);
		// Sneaking with an empty hand picks up the block as a carried object instead of
		// interacting.
		assertTrue(c.useOrPlaceItemStackOnTile(p, world, null, P, Side.TOP, 0.5, 0.5));
		assertTrue(p.getHeldObject() != null);
		// While something is carried, placing a held item fails.
		assertFalse(c.placeItemStackOnTile(p, world, food, P, Side.TOP, 0.5, 0.5));
		assertTrue(c.useOrPlaceItemStackOnTile(p, world, null, new TilePos(5, 0, 5), Side.TOP, 0.5, 0.5));
		assertNull(p.getHeldObject());
		assertSame(soft, world.getBlockType(new TilePos(5, 1, 5)));

		p.setGamemode(LOOKING_ON);
		interactive = true;
		// The mode refuses use even on an interactive block with food in hand.
		assertFalse(c.useOrPlaceItemStackOnTile(p, world, food, P, Side.TOP, 0.5, 0.5));
	}

	@Test
	void blockItemPlacesBesideTheClickedFace() {
		Blocks.init();
		PlayerController c = new PlayerControllerSP(mc);
		TilePos stone = new TilePos(0, 64, 0), beside = new TilePos(1, 64, 0);
		world.setBlockTypeRaw(stone, Blocks.STONE);
		ItemStack logs = new ItemStack(Blocks.LOG_OAK, 3, 0);
		assertTrue(c.useOrPlaceItemStackOnTile(p, world, logs, stone, Side.EAST, 0.5, 0.5));
		assertSame(Blocks.LOG_OAK, world.getBlockType(beside));
		// Placing against the east face gives the log data 2, and one log of three is used.
		assertEquals(2, world.getBlockData(beside));
		assertEquals(2, logs.stackSize);
		assertFalse(c.useOrPlaceItemStackOnTile(p, world, logs, stone, Side.EAST, 0.5, 0.5));
		assertEquals(2, logs.stackSize);
	}

	@Test
	void useHeldItemInTheAir() {
		PlayerController c = new PlayerControllerSP(mc);
		ItemStack food = new ItemStack(FOOD, 2);
		p.inventory.setItem(0, food);
		assertTrue(c.useItemStackOnNothing(p, world, food));
		// The used stack stays the same object in slot 0 while its size drops to 1.
		assertSame(food, p.inventory.getItem(0));
		assertEquals(1, food.stackSize);
		assertTrue(c.useItemStackOnNothing(p, world, food));
		// The last use returns null, which empties the slot.
		assertNull(p.inventory.getItem(0));
		ItemStack full = new ItemStack(FOOD, 64);
		p.inventory.setItem(0, full);
		assertFalse(c.useItemStackOnNothing(p, world, full));
		assertSame(full, p.inventory.getItem(0));
	}

	@Test
	void multiplayerUsePacketsGoFirst() {
		PlayerController c = new PlayerControllerMP(mc, handler);
		ItemStack food = new ItemStack(FOOD, 1);
		p.inventory.setItem(0, food);
		c.useOrPlaceItemStackOnTile(p, world, food, P, Side.TOP, 0.25, 0.75);
		c.useItemStackOnNothing(p, world, food);
		c.placeItemStackOnTile(p, world, null, P, Side.NORTH, 0.5, 0.5);
		// Every call sends one packet, and the casts rely on nothing else being sent; kinds 0, 1,
		// 2 follow the order tile, air, place.
		List<PacketUseOrPlaceItemStack> sent = handler.sent.stream().map(x -> (PacketUseOrPlaceItemStack) x).toList();
		assertEquals(List.of((byte) 0, (byte) 1, (byte) 2), sent.stream().map(x -> x.kind).toList());
		// Side TOP is sent as direction UP together with the hit offsets 0.25 and 0.75.
		assertEquals(List.of(1, 2, 3, Direction.UP, 0.25, 0.75), List.of(sent.get(0).x, sent.get(0).y, sent.get(0).z, sent.get(0).direction, sent.get(0).xPlaced, sent.get(0).yPlaced));
		// The packet holds a copy taken before the use, so it still shows size 1 although the held
		// stack was used up.
		assertNotSame(food, sent.get(1).stack);
		assertEquals(1, sent.get(1).stack.stackSize);
		// A use in the air has no target, sent as -1 coordinates and Direction.NONE.
		assertEquals(List.of(-1, -1, -1, Direction.NONE), List.of(sent.get(1).x, sent.get(1).y, sent.get(1).z, sent.get(1).direction));
		assertNull(sent.get(2).stack);
		assertEquals(Direction.NORTH, sent.get(2).direction);
	}

	@Test
	void attackAndInteractWithEntities() {
		Mob target = new Mob(world);
		new PlayerControllerSP(mc).attack(p, target);
		// A survival single-player hit takes one point, leaving 19; the looking-on hit below
		// changes nothing.
		assertEquals(19, target.getHealth());
		p.setGamemode(LOOKING_ON);
		new PlayerControllerSP(mc).attack(p, target);
		assertFalse(new PlayerControllerSP(mc).interact(p, target));
		assertEquals(19, target.getHealth());

		p.setGamemode(Gamemode.SURVIVAL);
		PlayerController c = new PlayerControllerMP(mc, handler);
		c.attack(p, target);
		assertFalse(c.interact(p, target));
		// The multiplayer attack also lands locally, taking health to 18, and interact returns
		// false.
		assertEquals(18, target.getHealth());
		List<PacketEntityInteract> sent = handler.sent.stream().map(x -> (PacketEntityInteract) x).toList();
		// Attack is sent as action 1 with player and target ids, interact as action 0.
		assertEquals(List.of(p.id, target.id, 1), List.of(sent.get(0).playerId, sent.get(0).targetId, sent.get(0).action));
		assertEquals(0, sent.get(1).action);
	}

	@Test
	void inventoryClicksSendOnlyChangedSlotsAndCloseReturnsToInventory() {
		ItemStack book = new ItemStack(Items.BOOK, 5);
		p.inventory.setItem(4, book);
		p.inventory.setItem(7, new ItemStack(Items.BOOK, 1));
		PlayerController c = new PlayerControllerMP(mc, handler);
		// Left-clicking slot 4 picks up the five books onto the cursor.
		assertNull(c.handleInventoryMouseClick(0, InventoryAction.CLICK_LEFT, new int[] {4}, p));
		assertSame(book, p.inventory.getHeldItemStack());
		PacketContainerClick click = (PacketContainerClick) handler.sent.get(0);
		assertEquals(0, click.stateId);
		// Only slot 4 changed, so it is the one entry, now empty; the carried stack is sent as a
		// copy.
		assertEquals(1, click.changedSlots.size());
		assertTrue(click.changedSlots.containsKey(4));
		assertNull(click.changedSlots.get(4));
		assertNotSame(book, click.carried);
		assertEquals(5, click.carried.stackSize);
		c.handleInventoryMouseClick(0, InventoryAction.CLICK_LEFT, new int[] {9}, p);
		// Each click raises the state id by one; placing the books in slot 9 leaves nothing
		// carried.
		assertEquals(1, ((PacketContainerClick) handler.sent.get(1)).stateId);
		assertNull(((PacketContainerClick) handler.sent.get(1)).carried);

		// The books are picked up again from slot 9 so something is held when the menu closes.
		c.handleInventoryMouseClick(0, InventoryAction.CLICK_LEFT, new int[] {9}, p);
		MenuInventory chest = new MenuInventory(new ContainerInventory());
		p.containerMenu = chest;
		c.handleCloseInventory(0, p);
		// Closing through the multiplayer controller leaves the chest menu open on the client.
		assertSame(chest, p.containerMenu);
		new PlayerControllerSP(mc).handleCloseInventory(0, p);
		assertSame(p.inventoryMenu, p.containerMenu);
		assertNull(p.inventory.getHeldItemStack());
		// The single-player close returns to the inventory menu and merges the five held books
		// into slot 7, which held one, making 6.
		assertEquals(6, p.inventory.getItem(7).stackSize);
	}

	@Test
	void paintingArt() {
		ArtType art = new ArtType("test");
		new PlayerControllerMP(mc, handler).setPaintingType(art);
		// Multiplayer only sends the art; the local player's choice stays unset.
		assertNull(p.selectedArt);
		assertSame(art, ((PacketSetPaintingArt) handler.sent.get(0)).art);
		new PlayerControllerSP(mc).setPaintingType(art);
		assertSame(art, p.selectedArt);
	}

	@Test
	void tickSwingCooldownProgressShownAndHeldSlotSync() {
		PlayerController c = new PlayerControllerMP(mc, handler);
		assertTrue(c.swingItem(false));
		// A second swing right away is refused by the cooldown, and four ticks are still not
		// enough.
		assertFalse(c.swingItem(false));
		for (int i = 0; i < 4; i++) {
			c.tick();
		}
		assertFalse(c.swingItem(false));
		// Passing true swings regardless of the cooldown.
		assertTrue(c.swingItem(true));
		for (int i = 0; i < 5; i++) {
			c.tick();
		}
		assertTrue(c.swingItem(false));
		// Nine controller ticks so far, each ticking the sound manager once.
		assertEquals(9, mc.sndManager.ticks);

		mine(c, 2);
		c.tick();
		c.continueDestroyBlock(P, Side.TOP, 0.5, 0.5);
		c.render(0.5f);
		// Progress is 0.5 after two hits and 0.75 after the third; rendering at partial tick 0.5
		// shows 0.625, halfway between.
		assertEquals(0.625f, mc.hudIngame.destroyProgress);
		assertEquals(0.625f, mc.renderGlobal.destroyProgress);
		c.stopDestroyBlock();
		c.render(0.5f);
		assertEquals(0.0f, mc.hudIngame.destroyProgress);

		handler.sent.clear();
		p.inventory.currentItem = 3;
		c.tick();
		c.tick();
		List<Packet> slots = handler.sent.stream().filter(x -> x instanceof PacketSetCarriedItem).toList();
		assertEquals(1, slots.size());
		// Two ticks after a slot change send one carried-item packet, so the slot goes out only
		// when it changes.
		assertEquals(3, ((PacketSetCarriedItem) slots.get(0)).slot);
	}
}
