/*
 * Exercises the registered options pages through their shortcut buttons. start makes sure a client
 * exists before OptionsPages.init, then reads the private static client the pages captured, so
 * assertions check that instance. button finds a shortcut by its key anywhere in the page tree and
 * click presses it; each test then looks at the screen, files, settings or counters the action
 * touched. Buttons whose enabled state depends on the world or player are rendered before
 * isEnabled is checked.
 */
package net.minecraft.client.gui.options.data;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import com.mojang.nbt.tags.CompoundTag;
import com.mojang.nbt.tags.ListTag;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Screen;
import net.minecraft.client.gui.ScreenFontTest;
import net.minecraft.client.gui.ScreenHudEditor;
import net.minecraft.client.gui.ScreenSoundTest;
import net.minecraft.client.gui.ScreenTextureViewer;
import net.minecraft.client.gui.achievements.ScreenAchievements;
import net.minecraft.client.gui.modelviewer.ScreenModelViewer;
import net.minecraft.client.gui.nbteditor.ScreenNBTEditor;
import net.minecraft.client.gui.options.ScreenOptions;
import net.minecraft.client.gui.options.components.OptionsCategory;
import net.minecraft.client.gui.options.components.OptionsComponent;
import net.minecraft.client.gui.options.components.ShortcutComponent;
import net.minecraft.client.option.GameSettings;
import net.minecraft.client.player.controller.PlayerControllerSP;
import net.minecraft.client.render.texturepack.TexturePackList;
import net.minecraft.client.sound.SoundEngine;
import net.minecraft.client.util.helper.FileOpener;
import net.minecraft.client.world.WorldEmpty;
import net.minecraft.core.Global;
import net.minecraft.core.achievement.stat.Stat;
import net.minecraft.core.achievement.stat.StatList;
import net.minecraft.core.player.Session;
import net.minecraft.core.world.World;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import paulscode.sound.SoundSystem;

public class OptionsPagesTest {
	static Minecraft mc;
	/**
	 * Shared screen handed to render calls that only need some screen to draw on.
	 */
	static final ScreenOptions SCREEN = new ScreenOptions(null);
	@TempDir
	static Path home;

	@BeforeAll
	static void start() throws Exception {
		if (Minecraft.getMinecraft() == null) {
			new Minecraft(home.toFile()).texturePackList = new TexturePackList();
		}
		OptionsPages.init();
		// The pages keep the client that existed when they loaded.
		Field field = OptionsPages.class.getDeclaredField("mc");
		field.setAccessible(true);
		mc = (Minecraft) field.get(null);
	}

	public static ShortcutComponent button(String name) {
		// Flattens every page's top-level components and searches them; orElseThrow fails the test
		// when no shortcut has the key.
		return find(OptionsPageRegistry.getInstance().getPages().stream().flatMap(p -> p.components.stream()).toList(), "gui.options.page." + name).orElseThrow();
	}

	/**
	 * Depth-first over nested categories; the first match wins, so a repeated key resolves to the
	 * one earliest in page order.
	 */
	private static Optional<ShortcutComponent> find(List<OptionsComponent> components, String key) {
		for (OptionsComponent c : components) {
			if (c instanceof ShortcutComponent s && s.getTranslationKey().equals(key)) return Optional.of(s);
			if (c instanceof OptionsCategory category) {
				Optional<ShortcutComponent> found = find(category.components, key);
				if (found.isPresent()) return found;
			}
		}
		return Optional.empty();
	}

	static void click(ShortcutComponent button) {
		// Every shortcut is pressed at the same point; clicks on disabled ones are expected to do
		// nothing.
		button.onMouseClick(0, 5, 5);
	}

	@Test
	void initRegistersTheTenPagesOnce() {
		OptionsPage general = OptionsPages.GENERAL;
		// A second init must keep the existing page objects, checked by identity on GENERAL below.
		OptionsPages.init();
		List<String> titles = new ArrayList<>();
		for (OptionsPage page : OptionsPageRegistry.getInstance().getPages()) titles.add(page.titleKey);
		assertEquals(List.of("general", "player", "audio", "video", "controls", "accessibility", "asset_packs", "language_packs", "search", "debug"),
			titles.stream().map(t -> t.split("\\.")[3]).toList());
		assertSame(general, OptionsPages.GENERAL);
		assertInstanceOf(OptionsPageDebug.class, OptionsPages.DEBUG);
		// Gameplay, user interface and miscellaneous, then the two folder shortcuts; the debug
		// page's settings, controls, utility buttons and tests.
		assertEquals(5, general.components.size());
		assertEquals(List.of(19, 19, 11, 8), OptionsPages.DEBUG.components.stream().map(c -> ((OptionsCategory) c).components.size()).toList());
	}

	@Test
	void shortcutsOpenScreensAndFolders() throws Exception {
		Screen parent = new ScreenOptions(null);
		mc.displayScreen(parent);
		click(button("general.button.edit_hud"));
		// The HUD editor keeps the screen it was opened from as its parent.
		assertSame(parent, ((ScreenHudEditor) mc.currentScreen).parent);

		click(button("general.button.open_screenshots_folder"));
		assertEquals(new File(mc.getMinecraftDir(), "screenshots"), FileOpener.lastOpened);
		// The screenshots folder exists as a directory after the click, not only as a path handed
		// to the opener.
		assertTrue(FileOpener.lastOpened.isDirectory());

		click(button("debug.button.open.nbt_tester"));
		CompoundTag tag = ((ScreenNBTEditor) mc.currentScreen).tag;
		// The NBT tester opens on a sample compound of 12 entries covering strings, a maximal
		// long, int arrays, lists and nested compounds.
		assertEquals(12, tag.getValue().size());
		assertEquals("Hello NBT", tag.getString("string"));
		assertEquals(Long.MAX_VALUE, tag.getTag("long").getValue());
		assertArrayEquals(new int[]{1, 2}, (int[]) tag.getTag("intArray").getValue());
		assertEquals(2, ((ListTag) tag.getTag("list")).tagCount());
		assertEquals("nested", tag.getCompound("compound").getString("name"));

		// Apply refreshes the pack list the client had when the pages were built.
		int refreshes = mc.texturePackList.refreshes;
		// Counting refreshes before and after shows exactly one refresh per click.
		click(button("asset_packs.button.apply"));
		assertEquals(refreshes + 1, mc.texturePackList.refreshes);

		click(button("debug.button.open.achievements"));
		assertInstanceOf(ScreenAchievements.class, mc.currentScreen);
		click(button("debug.button.open.sound_test"));
		assertInstanceOf(ScreenSoundTest.class, mc.currentScreen);
		click(button("debug.button.open.texture_viewer"));
		assertInstanceOf(ScreenTextureViewer.class, mc.currentScreen);
		click(button("debug.button.open.font_tester"));
		assertInstanceOf(ScreenFontTest.class, mc.currentScreen);

		// The model viewer is offered only without a world, and loads the empty world.
		ShortcutComponent viewer = button("debug.button.open.model_viewer");
		mc.currentWorld = new World();
		// Enabled state is refreshed by render, so each change of world is followed by a render
		// before checking or clicking.
		viewer.render(SCREEN, 0, 0, 200, 5, 5);
		assertFalse(viewer.isEnabled());
		click(viewer);
		assertFalse(mc.currentScreen instanceof ScreenModelViewer);
		mc.currentWorld = null;
		viewer.render(SCREEN, 0, 0, 200, 5, 5);
		click(viewer);
		// Opening the viewer swaps in a single-player controller and the empty world singleton.
		assertInstanceOf(PlayerControllerSP.class, mc.playerController);
		assertSame(WorldEmpty.INSTANCE, mc.currentWorld);
		assertInstanceOf(ScreenModelViewer.class, mc.currentScreen);
		// Cleared so later tests start with no world.
		mc.currentWorld = null;
	}

	@Test
	void dumpButtonsWriteIntoTheDumpFolder() throws Exception {
		File dump = new File(mc.getMinecraftDir(), "dump");
		// Cleared first so the assertion below shows the click itself set the accessor to the
		// client.
		Global.accessor = null;
		click(button("debug.button.open.datadumper"));
		assertTrue(new File(dump, "blocks.csv").isFile());
		assertSame(mc, Global.accessor);
		assertEquals(dump, FileOpener.lastOpened);

		// Reset so the next assertion passes only if the wiki dump opens the folder again.
		FileOpener.lastOpened = null;
		click(button("debug.button.dump.wiki"));
		assertTrue(new File(dump, "wiki.csv").isFile());
		assertEquals(dump, FileOpener.lastOpened);

		// Without a world the sprite dumps are disabled, say why when hovered, and a click does nothing.
		for (String name : List.of("dump.invsprite", "dump.invsprite_apng")) {
			ShortcutComponent sprites = button("debug.button." + name);
			// With the pointer at (200, height) the button counts as hovered and shows its tooltip
			// key; at (201, 5) it does not. Both dumps share one tooltip key.
			sprites.render(SCREEN, 0, 0, 200, 200, sprites.getHeight());
			assertFalse(sprites.isEnabled());
			assertEquals("gui.options.page.debug.button.dump.invsprite.tooltip", sprites.getTooltipTranslationKey());
			sprites.render(SCREEN, 0, 0, 200, 201, 5);
			assertNull(sprites.getTooltipTranslationKey());
			sprites.onMouseClick(0, 5, 5);
			assertFalse(new File(dump, "InvSprite.png").exists());
		}
	}

	@Test
	void testActionsChangeGameState() throws Exception {
		// A fresh sound system whose stopped list records what the skip stops.
		SoundEngine.soundSystem = new SoundSystem();
		click(button("debug.button.music.skip"));
		assertEquals(List.of("BgMusic"), SoundEngine.soundSystem.stopped);
		// The skip also ticks the sound manager once, and still does so with no sound system
		// present.
		assertEquals(1, mc.sndManager.ticks);
		SoundEngine.soundSystem = null;
		click(button("debug.button.music.skip"));
		assertEquals(2, mc.sndManager.ticks);

		ShortcutComponent cheat = button("debug.button.cheat");
		World world = new World();
		world.isClientSide = true;
		mc.currentWorld = world;
		// The cheat button is disabled on a client-side world and usable once the world is not.
		cheat.render(SCREEN, 0, 0, 200, 0, 0);
		assertFalse(cheat.isEnabled());
		world.isClientSide = false;
		cheat.render(SCREEN, 0, 0, 200, 0, 0);
		click(cheat);
		assertTrue(world.getLevelData().getCheatsEnabled());

		click(button("debug.button.reload_commands"));
		assertEquals(1, world.getCommandManager().reloads);
		mc.currentWorld = null;
		// With no world, reloading commands must not throw.
		click(button("debug.button.reload_commands"));

		// Unlock all lifts every stat at 0 to 1 and leaves counted ones alone.
		ShortcutComponent unlock = button("debug.button.unlockedall");
		mc.thePlayer = null;
		unlock.render(SCREEN, 0, 0, 200, 0, 0);
		assertFalse(unlock.isEnabled());
		mc.session = new Session("Player", new UUID(0L, 0L));
		mc.thePlayer = new PlayerControllerSP(mc).createPlayer(new World());
		List<Stat> stats = StatList.getAllStats();
		// Stat 0 gets a count of 5 so the unlock has one counted stat to leave alone.
		mc.statsCounter.add(stats.get(0), 5);
		unlock.render(SCREEN, 0, 0, 200, 0, 0);
		click(unlock);
		assertEquals(5, mc.thePlayer.getStat(stats.get(0)));
		assertEquals(1, mc.thePlayer.getStat(stats.get(1)));
		click(button("debug.button.wipestats"));
		assertEquals(0, mc.statsCounter.readStat(stats.get(0)));
		mc.thePlayer = null;

		assertThrows(RuntimeException.class, () -> click(button("debug.button.crash.soft")));

		GameSettings.SEEN_HUD_EDITOR_ONBOARDING.set(true);
		click(button("debug.button.reset_hud_onboarding"));
		assertFalse(GameSettings.SEEN_HUD_EDITOR_ONBOARDING.value);
		// The reset is written to options.txt at once, not only changed in memory.
		assertTrue(Files.readAllLines(new File(mc.getMinecraftDir(), "options.txt").toPath()).contains("seenHudEditorOnboarding:false"));
	}

	@Test
	void biomeFinderStartsTheSeedViewerInItsOwnJvm() throws Exception {
		Global.accessor = null;
		click(button("debug.button.open.biome_finder"));
		assertSame(mc, Global.accessor);
		ProcessHandle viewer = null;
		// Polls up to 100 times at 50 ms, about five seconds, for a child process whose command
		// line names the viewer's main class with -main false.
		for (int i = 0; i < 100 && viewer == null; i++) {
			viewer = ProcessHandle.current().children().filter(p -> p.info().commandLine().orElse("").contains("org.lannevo.seedviewer.SeedViewerMain -main false")).findFirst().orElse(null);
			Thread.sleep(50);
		}
		assertTrue(viewer != null);
		// The started viewer is destroyed so it does not outlive the test run.
		viewer.destroy();
	}
}
