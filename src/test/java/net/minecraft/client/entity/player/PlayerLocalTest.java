package net.minecraft.client.entity.player;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;
import java.util.UUID;

import com.mojang.nbt.tags.CompoundTag;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ScreenMobPicker;
import net.minecraft.client.gui.ScreenWandMobPicker;
import net.minecraft.client.gui.container.ScreenContainer;
import net.minecraft.client.gui.container.ScreenFurnace;
import net.minecraft.client.gui.guidebook.ScreenGuidebook;
import net.minecraft.client.gui.hud.component.HudComponents;
import net.minecraft.client.gui.toasts.AchievementToast;
import net.minecraft.client.input.PlayerInput;
import net.minecraft.client.option.GameSettings;
import net.minecraft.client.option.enums.ParticlesQuality;
import net.minecraft.client.player.controller.PlayerControllerSP;
import net.minecraft.core.achievement.Achievement;
import net.minecraft.core.achievement.Achievements;
import net.minecraft.core.achievement.stat.Stat;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.block.entity.TileEntityChest;
import net.minecraft.core.block.entity.TileEntityFurnace;
import net.minecraft.core.block.entity.TileEntityMobSpawner;
import net.minecraft.core.data.gamerule.GameRules;
import net.minecraft.core.entity.EntityItem;
import net.minecraft.core.entity.vehicle.EntityBoat;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.item.Items;
import net.minecraft.core.lang.I18n;
import net.minecraft.core.net.command.TextFormatting;
import net.minecraft.core.player.Session;
import net.minecraft.core.player.gamemode.Gamemode;
import net.minecraft.core.player.inventory.container.Container;
import net.minecraft.core.player.inventory.menu.MenuAbstract;
import net.minecraft.core.player.inventory.menu.MenuInventory;
import net.minecraft.core.world.Dimension;
import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.TilePos;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class PlayerLocalTest {
	private Minecraft mc;
	private World world;
	private PlayerLocal p;

	@BeforeEach
	void setUp() {
		mc = new Minecraft(new File("."));
		mc.session = new Session("alice", new UUID(1L, 2L));
		world = new World();
		mc.currentWorld = world;
		p = (PlayerLocal) new PlayerControllerSP(mc).createPlayer(world);
		p.input = new PlayerInput();
		mc.thePlayer = p;
	}

	private void tick(boolean forward) {
		p.input.forwardKey = forward;
		p.onLivingUpdate();
	}

	@Test
	void createdFromSessionAndSkinOptions() {
		world.dimension = new Dimension(2);
		GameSettings.PLAYER_CAPE.value = false;
		PlayerLocal q = (PlayerLocal) new PlayerControllerSP(mc).createPlayer(world);
		GameSettings.PLAYER_CAPE.value = true;
		assertEquals("alice", q.username);
		assertEquals(new UUID(1L, 2L), q.uuid);
		assertEquals(2, q.dimension);
		assertFalse(q.playerConfig.cape);
		assertTrue(q.playerConfig.hat);
		mc.session = null;
		assertThrows(NullPointerException.class, () -> new PlayerControllerSP(mc).createPlayer(world));
	}

	@Test
	void movementInputSneakBoatNoclipAndFov() {
		p.input.moveForward = 1.0f;
		p.input.moveStrafe = -0.5f;
		p.input.jump = true;
		p.updateAI();
		assertEquals(1.0f, p.moveForward);
		assertEquals(-0.5f, p.moveStrafing);
		assertTrue(p.isJumping);

		EntityBoat boat = new EntityBoat(world);
		p.vehicle = boat;
		p.handleSpecialVehicleControl();
		assertEquals(-1.0f, boat.forwardControl);
		assertEquals(0.5f, boat.strafeControl);

		p.input.sneak = true;
		assertTrue(p.wantSneak());
		p.sleeping = true;
		assertFalse(p.wantSneak());
		p.input = null;
		assertFalse(p.wantSneak());

		assertTrue(p.getCollisionAABB() != null);
		p.setNoclip(true);
		assertNull(p.getCollisionAABB());

		p.speed = 0.13f;
		p.baseSpeed = 0.1f;
		assertEquals(1.15f, p.getFovModifier(), 1e-6f);
		p.setHeldObject((w, pl, x, y, z, s, xp, yp) -> false);
		assertEquals(0.92f, p.getFovModifier(), 1e-6f);
	}

	@Test
	void sprintByDoubleTapWithinTheWindow() {
		p.onGround = true;
		tick(true);
		assertFalse(p.isSprinting());
		tick(false);
		tick(true);
		assertTrue(p.isSprinting());
		tick(true);
		assertTrue(p.isSprinting());
		tick(false);
		assertFalse(p.isSprinting());

		// Seven ticks between the presses: the window has closed and the second press re-arms it.
		tick(true);
		for (int i = 0; i < 6; i++) {
			tick(false);
		}
		tick(true);
		assertFalse(p.isSprinting());
	}

	@Test
	void sprintKeyAndWhatStopsASprint() {
		p.onGround = true;
		GameSettings.KEY_SPRINT.setPressed(true);
		try {
			tick(false);
			assertFalse(p.isSprinting());
			tick(true);
			assertTrue(p.isSprinting());
			p.horizontalCollision = true;
			tick(true);
			assertFalse(p.isSprinting());
			p.horizontalCollision = false;
			world.setGameRuleValue(GameRules.ALLOW_SPRINTING, false);
			tick(true);
			assertFalse(p.isSprinting());
		} finally {
			GameSettings.KEY_SPRINT.setPressed(false);
		}
		world.setGameRuleValue(GameRules.ALLOW_SPRINTING, true);
		p.setNoPhysics(true);
		tick(true);
		tick(false);
		tick(true);
		assertFalse(p.isSprinting());
	}

	private int ticksToTravel() {
		p.portalID = Blocks.PORTAL_NETHER.id();
		p.portalColor = 3;
		for (int i = 1; i <= 200; i++) {
			p.inPortal = true;
			p.onLivingUpdate();
			if (!mc.events.isEmpty()) {
				return i;
			}
		}
		return -1;
	}

	@Test
	void portalTimingAndTravel() {
		mc.displayScreen(new ScreenContainer(p.inventory, null));
		assertEquals(81, ticksToTravel());
		assertEquals(List.of("usePortal 1 3"), mc.events);
		assertEquals(List.of("portal.trigger", "portal.travel"), mc.sndManager.played);
		assertNull(mc.currentScreen);
		assertEquals(9, p.timeUntilPortal);
		assertEquals(1.0f, p.timeInPortal);
		for (int i = 0; i < 20; i++) {
			p.onLivingUpdate();
		}
		assertEquals(0.0f, p.timeInPortal);

		mc.events.clear();
		p.dimension = 1;
		p.setGamemode(Gamemode.CREATIVE);
		assertEquals(1, ticksToTravel());
		assertEquals(List.of("usePortal 0 3"), mc.events);

		mc.events.clear();
		world.isClientSide = true;
		assertEquals(-1, ticksToTravel());
		assertEquals(1.0f, p.timeInPortal);

		p.setNoPhysics(true);
		p.timeInPortal = 0.0f;
		p.inPortal = true;
		p.onLivingUpdate();
		assertEquals(0.0f, p.timeInPortal);
	}

	@Test
	void pushedOutOfSolidTilesTowardsTheNearestFreeSide() {
		world.setBlockTypeRaw(new TilePos(0, 0, 0), Blocks.STONE);
		assertTrue(p.checkAndPushInTile(0.3, 0.5, 0.9));
		assertEquals(0.0, p.xd);
		assertEquals(0.1, p.zd, 1e-6);

		world.setBlockTypeRaw(new TilePos(0, 0, 1), Blocks.STONE);
		assertTrue(p.checkAndPushInTile(0.3, 0.5, 0.9));
		assertEquals(-0.1, p.xd, 1e-6);
		assertEquals(0.0, p.zd);

		// A free side needs its upper tile free too, unless the player is short.
		world.setBlockTypeRaw(new TilePos(-1, 1, 0), Blocks.STONE);
		assertTrue(p.checkAndPushInTile(0.3, 0.5, 0.9));
		assertEquals(0.1, p.xd, 1e-6);
		p.setSneaking(true);
		assertTrue(p.checkAndPushInTile(0.3, 0.5, 0.9));
		assertEquals(-0.1, p.xd, 1e-6);

		world.setBlockTypeRaw(new TilePos(0, 1, 5), Blocks.STONE);
		assertFalse(p.checkAndPushInTile(0.5, 0.5, 5.5));
		p.setSneaking(false);
		assertTrue(p.checkAndPushInTile(0.5, 0.5, 5.5));

		world.setBlockTypeRaw(new TilePos(1, 0, 0), Blocks.STONE);
		world.setBlockTypeRaw(new TilePos(0, 0, -1), Blocks.STONE);
		world.setBlockTypeRaw(new TilePos(-1, 0, 0), Blocks.STONE);
		assertTrue(p.checkAndPushInTile(0.3, 0.5, 0.9));
		assertEquals(0.0, p.xd);
		assertEquals(0.0, p.zd);

		p.setNoPhysics(true);
		assertFalse(p.checkAndPushInTile(0.3, 0.5, 0.9));
	}

	@Test
	void statsAchievementsHintsAndPickup() {
		Stat stat = new Stat("stat.test");
		p.addStat(stat, 3);
		p.addStat(null, 3);
		assertEquals(3, p.getStat(stat));

		Achievement parent = new Achievement("parent", null);
		Achievement child = new Achievement("child", parent);
		p.addStat(child, 1);
		assertEquals(0, p.getStat(child));
		assertTrue(mc.guiToasts.toasts.isEmpty());
		p.addStat(parent, 1);
		p.addStat(parent, 1);
		p.addStat(child, 1);
		assertEquals(2, p.getStat(parent));
		assertEquals(List.of(new AchievementToast(parent, false), new AchievementToast(child, false)), mc.guiToasts.toasts);
		p.revokeAchievement(parent);
		p.revokeAchievement(stat);
		assertEquals(0, p.getStat(parent));
		assertEquals(3, p.getStat(stat));

		mc.guiToasts.toasts.clear();
		p.onLivingUpdate();
		p.onLivingUpdate();
		assertEquals(List.of(new AchievementToast(Achievements.OPEN_INVENTORY, true), new AchievementToast(Achievements.OPEN_GUIDEBOOK, true)),
			mc.guiToasts.toasts);

		ItemStack stack = new ItemStack(Items.BOOK);
		p.onItemPickup(new EntityItem(world, 0, 0, 0, stack), stack);
		GameSettings.PARTICLES_QUALITY.value = ParticlesQuality.NONE;
		p.onItemPickup(new EntityItem(world, 0, 0, 0, stack), stack);
		GameSettings.PARTICLES_QUALITY.value = ParticlesQuality.ALL;
		assertEquals(2, p.getStat(Items.BOOK.getStat("stat_picked_up")));
		assertEquals(1, mc.particleEngine.particles.size());
	}

	@Test
	void chatCommandsAndSendHistory() {
		world.getCommandManager().register("ping", (args, source) -> source.sendMessage("pong " + args.length));
		p.sendChatMessage("hi");
		p.sendChatMessage("/ping a b");
		p.sendChatMessage("/nosuchcommand");
		assertEquals(List.of("<alice" + TextFormatting.RESET + "> " + TextFormatting.WHITE + "hi", "pong 2",
			TextFormatting.RED + "Unknown command: nosuchcommand"), mc.hudIngame.chatLines);

		p.addToSendHistory("hi");
		p.addToSendHistory("");
		p.addToSendHistory(null);
		assertEquals(List.of("/ping a b", "/nosuchcommand", "hi"), p.messageHistory);
		for (int i = 0; i < 105; i++) {
			p.addToSendHistory("m" + i);
		}
		assertEquals(100, p.messageHistory.size());
		assertEquals("m5", p.messageHistory.get(0));
	}

	@Test
	void messagesToChatOrStatusLineTranslated() {
		p.sendMessage(false, TextFormatting.RED, "x");
		p.sendMessage(true, null, "y");
		assertEquals("y", HudComponents.DYNAMIC_TOOLTIP.string);
		I18n.initialize("test_TEST");
		try {
			p.sendMessageTranslated(false, null, "test.greet", "bob");
			p.sendMessageTranslated(false, null, "test.missing", "bob");
			p.sendMessageTranslated(false, null, "test.count", "bob");
			p.sendMessageTranslated(true, TextFormatting.WHITE, "test.greet", "ann");
		} finally {
			I18n.initialize("en_US");
		}
		assertEquals(List.of(TextFormatting.RED + "x", "Hello bob"), mc.hudIngame.chatLines);
		assertEquals(TextFormatting.WHITE + "Hello ann", HudComponents.DYNAMIC_TOOLTIP.string);
	}

	@Test
	void blockAndItemScreensOpenAndClose() {
		TileEntityFurnace furnace = new TileEntityFurnace();
		p.displayFurnaceScreen(furnace);
		assertSame(furnace, ((ScreenFurnace) mc.currentScreen).tileEntity);
		assertSame(p.inventory, ((ScreenFurnace) mc.currentScreen).inventory);
		Container chest = new TileEntityChest();
		p.displayChestScreen(chest, 1, 2, 3);
		assertSame(chest, ((ScreenContainer) mc.currentScreen).container);
		p.displayGuidebookScreen();
		assertTrue(((ScreenGuidebook) mc.currentScreen).parent instanceof ScreenContainer);

		TileEntityMobSpawner spawner = new TileEntityMobSpawner();
		spawner.setMobId("Zombie");
		world.setTileEntity(new TilePos(1, 2, 3), spawner);
		p.displayMobPickerScreen(new TilePos(1, 2, 3));
		assertEquals("Zombie", ((ScreenMobPicker) mc.currentScreen).mobId);
		ItemStack wand = new ItemStack(Items.BOOK);
		p.displayWandMobPickerScreen(wand);
		assertEquals("Pig", ((ScreenWandMobPicker) mc.currentScreen).mobId);
		wand.getData().putString("monster", "Creeper");
		p.displayWandMobPickerScreen(wand);
		assertEquals("Creeper", ((ScreenWandMobPicker) mc.currentScreen).mobId);

		p.closeScreen();
		assertNull(mc.currentScreen);
		p.displayFurnaceScreen(furnace);
		p.wakeUpPlayer(false, false);
		assertNull(mc.currentScreen);
	}

	@Test
	void healthFromOutsideAndRespawn() {
		p.setHealth(14);
		assertEquals(14, p.getHealth());
		assertEquals(6, p.lastDamage);
		assertEquals(20, p.prevHealth);
		assertEquals(10, p.hurtTime);
		assertEquals(p.heartsHalvesLife, p.heartsFlashTime);
		p.setHealth(20);
		assertEquals(20, p.getHealth());
		assertEquals(p.heartsHalvesLife / 2, p.heartsFlashTime);
		p.heartsFlashTime = 0;
		p.setHealth(20);
		assertEquals(0, p.heartsFlashTime);
		p.respawnPlayer();
		assertEquals(List.of("respawn false 0"), mc.events);
	}

	@Test
	void gamemodeSwitchSwapsMenusAndNoclip() {
		MenuInventory old = p.inventoryMenu;
		p.setGamemode(Gamemode.CREATIVE);
		assertNotSame(old, p.inventoryMenu);
		assertSame(p.inventoryMenu, p.containerMenu);
		assertTrue(p.fireImmune);

		MenuAbstract chest = new MenuAbstract() {};
		p.containerMenu = chest;
		p.setNoclip(true);
		p.setGamemode(Gamemode.CREATIVE);
		assertTrue(p.hasNoPhysics());
		p.setGamemode(Gamemode.SURVIVAL);
		assertSame(chest, p.containerMenu);
		assertFalse(p.hasNoPhysics());
		assertFalse(p.fireImmune);
	}

	@Test
	void scoreSavedAndLoaded() {
		p.score = 7;
		CompoundTag tag = new CompoundTag();
		p.addAdditionalSaveData(tag);
		PlayerLocal q = new PlayerLocal(mc, world, mc.session, 0);
		q.readAdditionalSaveData(tag);
		assertEquals(7, q.score);
		p.syncPlacementMode();
		assertEquals(GameSettings.PLACEMENT_MODE.value, p.placementModeOverride);
	}
}
