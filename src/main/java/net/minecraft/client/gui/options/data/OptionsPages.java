/*
 * Builds the options menu. A one-time init creates ten pages of settings, key bindings and action
 * buttons, registers each page with the OptionsPageRegistry singleton, and keeps it in a public
 * static field. Each page is assembled by chained withComponent calls, with categories nesting
 * their own components; most components wrap a GameSettings entry. Shortcut buttons run lambdas
 * against the Minecraft instance captured when the class loads. Several buttons are anonymous
 * subclasses that recompute their enabled state, and for the sprite dumps a hover flag, on every
 * render. The page fields stay null until init has run, so callers must call init before reading
 * them.
 */
package net.minecraft.client.gui.options.data;

import com.mojang.logging.LogUtils;
import com.mojang.nbt.NbtIo;

import java.io.File;
import java.io.IOException;
import java.util.List;

import net.obmetia.utils.DataDumper;
import net.obmetia.utils.InvSpriteAPNGDumper;
import net.obmetia.utils.InvSpriteDumper;
import net.obmetia.utils.WikiDumper;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ScreenControllerSetup;
import net.minecraft.client.gui.ScreenFontTest;
import net.minecraft.client.gui.ScreenHudEditor;
import net.minecraft.client.gui.ScreenSoundTest;
import net.minecraft.client.gui.ScreenTextureViewer;
import net.minecraft.client.gui.achievements.ScreenAchievements;
import net.minecraft.client.gui.modelviewer.ScreenModelViewer;
import net.minecraft.client.gui.nbteditor.ScreenNBTEditor;
import net.minecraft.client.gui.options.ScreenOptions;
import net.minecraft.client.gui.options.components.AvailableTexturePackListComponent;
import net.minecraft.client.gui.options.components.BooleanOptionComponent;
import net.minecraft.client.gui.options.components.DifficultyOptionComponent;
import net.minecraft.client.gui.options.components.FloatOptionComponent;
import net.minecraft.client.gui.options.components.FramerateOptionComponent;
import net.minecraft.client.gui.options.components.KeyBindingComponent;
import net.minecraft.client.gui.options.components.LanguagePackListComponent;
import net.minecraft.client.gui.options.components.OptionsCategory;
import net.minecraft.client.gui.options.components.SearchFieldComponent;
import net.minecraft.client.gui.options.components.SelectedTexturePackListComponent;
import net.minecraft.client.gui.options.components.ShortcutComponent;
import net.minecraft.client.gui.options.components.ToggleableOptionComponent;
import net.minecraft.client.gui.options.components.TooltipPickerComponent;
import net.minecraft.client.option.GameSettings;
import net.minecraft.client.player.controller.PlayerControllerSP;
import net.minecraft.client.sound.SoundEngine;
import net.minecraft.client.util.helper.FileOpener;
import net.minecraft.client.util.helper.JavaProcess;
import net.minecraft.client.world.WorldEmpty;
import net.minecraft.core.Global;
import net.minecraft.core.achievement.stat.Stat;
import net.minecraft.core.achievement.stat.StatList;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.item.Items;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.lannevo.seedviewer.SeedViewerMain;

import paulscode.sound.SoundSystem;

/**
 * Static holder for the built-in pages; it has no instance state, and every member is static.
 */
public abstract class OptionsPages {
	/**
	 * Read once when the class is first initialised, so every lambda below acts on this same
	 * instance rather than looking it up at click time. The audio reload and command reload
	 * handlers are the exception: they call Minecraft.getMinecraft() again.
	 */
	private static final Minecraft mc = Minecraft.getMinecraft();
	/**
	 * Guard that makes init run its body at most once per class load.
	 */
	private static boolean hasInit = false;

	/**
	 * Each page field is null until init assigns it, and it keeps the registered object
	 * afterwards.
	 */
	public static OptionsPage GENERAL;
	public static OptionsPage PLAYER;
	public static OptionsPage AUDIO;
	public static OptionsPage VIDEO;
	public static OptionsPage CONTROLS;
	public static OptionsPage ACCESSIBILITY;
	public static OptionsPage ASSET_PACKS;
	public static OptionsPage LANGUAGE;
	public static OptionsPage SEARCH;
	public static OptionsPage DEBUG;

	/**
	 * Hands the page to the registry and returns the same object, so a page can be registered and
	 * stored in its field in one expression.
	 */
	public static OptionsPage register(OptionsPage page) {
		OptionsPageRegistry.getInstance().register(page);
		return page;
	}

	/**
	 * Builds and registers every page in a fixed order: general, player, audio, video, controls,
	 * accessibility, asset packs, language, search, debug. That is also the order in which they
	 * reach the registry. Calling it again does nothing.
	 */
	@SuppressWarnings({"ImmutableBitArrayConversion", "unchecked", "rawtypes"})
	public static void init() {
		// Repeated calls return here, so no page is registered twice.
		if (hasInit) return;
		// The flag is set before any page is built. If a constructor throws partway through, the
		// later fields stay null and later calls do not retry.
		hasInit = true;

		// General page: gameplay and interface settings in categories, followed by two loose
		// buttons that open folders under the game directory.
		GENERAL = register(new OptionsPage("gui.options.page.general.title", new ItemStack(Blocks.GRASS_RETRO))
			.withComponent(new OptionsCategory("gui.options.page.general.category.gameplay")
				.withComponent(new FloatOptionComponent(GameSettings.FOV))
				.withComponent(new DifficultyOptionComponent(GameSettings.DIFFICULTY))
				.withComponent(new ToggleableOptionComponent<>(GameSettings.PLACEMENT_MODE))
				.withComponent(new BooleanOptionComponent(GameSettings.AUTO_HIT))
				.withComponent(new BooleanOptionComponent(GameSettings.EASY_BRIDGE))
				.withComponent(new BooleanOptionComponent(GameSettings.EASY_BRIDGE_OUTLINE))
				.withComponent(new BooleanOptionComponent(GameSettings.VIEW_BOBBING))
			)
			.withComponent(new OptionsCategory("gui.options.page.general.category.user_interface")
				.withComponent(new ShortcutComponent("gui.options.page.general.button.edit_hud", () -> mc.displayScreen(new ScreenHudEditor(mc.currentScreen))))
				.withComponent(new ToggleableOptionComponent<>(GameSettings.GUI_SCALE).applyOnRelease())
				.withComponent(new FloatOptionComponent(GameSettings.SCREEN_PADDING, 0f, 100f))
				.withComponent(new TooltipPickerComponent(GameSettings.TOOLTIP_STYLE))
				.withComponent(new ToggleableOptionComponent<>(GameSettings.FONT))
				.withComponent(new ToggleableOptionComponent<>(GameSettings.chatVisibility))
				.withComponent(new BooleanOptionComponent(GameSettings.FPS_IN_OVERLAY))
				.withComponent(new BooleanOptionComponent(GameSettings.VERSION_IN_OVERLAY))
				.withComponent(new BooleanOptionComponent(GameSettings.FOOD_HEALTH_REGEN_OVERLAY))
				.withComponent(new ToggleableOptionComponent<>(GameSettings.ITEM_DESCRIPTIONS))
				.withComponent(new BooleanOptionComponent(GameSettings.HIDE_UNDISCOVERED_ITEMS))
				.withComponent(new BooleanOptionComponent(GameSettings.DYNAMIC_CURSOR))
				.withComponent(new BooleanOptionComponent(GameSettings.MUSIC_TOASTS))
			)
			.withComponent(new OptionsCategory("gui.options.page.general.category.miscellaneous")
				.withComponent(new BooleanOptionComponent(GameSettings.DISCORD_RICH_PRESENCE))
				.withComponent(new BooleanOptionComponent(GameSettings.ENABLE_ITEM_CLUMPING))
				.withComponent(new ToggleableOptionComponent<>(GameSettings.AUTOSAVE_TIMER))
			)
			.withComponent(new ShortcutComponent("gui.options.page.general.button.open_worlds_folder", () -> FileOpener.open(new File(mc.getMinecraftDir(), "saves"))))
			.withComponent(new ShortcutComponent("gui.options.page.general.button.open_screenshots_folder", () -> {
				// The screenshots folder is resolved against the game directory on each click, not
				// once at init.
				File f = new File(mc.getMinecraftDir(), "screenshots");
				// The folder is created first so the opener always has a directory to show, even
				// before any screenshot exists. mkdirs simply returns false when the folder is
				// already there, and that result is ignored.
				f.mkdirs();
				FileOpener.open(f);
			}))
		);

		// Player page: one category toggling the skin layers, handedness and the hurt sound.
		PLAYER = register(new OptionsPage("gui.options.page.player.title", new ItemStack(Items.STATUE_STONE))
			.withComponent(new OptionsCategory("gui.options.page.player.category.player")
				.withComponent(new BooleanOptionComponent(GameSettings.PLAYER_LEFT_HANDED))
				.withComponent(new BooleanOptionComponent(GameSettings.PLAYER_CAPE))
				.withComponent(new BooleanOptionComponent(GameSettings.PLAYER_HAT))
				.withComponent(new BooleanOptionComponent(GameSettings.PLAYER_JACKET))
				.withComponent(new BooleanOptionComponent(GameSettings.PLAYER_SLEEVE_LEFT))
				.withComponent(new BooleanOptionComponent(GameSettings.PLAYER_SLEEVE_RIGHT))
				.withComponent(new BooleanOptionComponent(GameSettings.PLAYER_PANT_LEFT))
				.withComponent(new BooleanOptionComponent(GameSettings.PLAYER_PANT_RIGHT))
				.withComponent(new ToggleableOptionComponent<>(GameSettings.PLAYER_HURT_SOUND))
			)
		);

		// Audio page: the per-channel volume sliders and music options, plus a button that
		// restarts the sound manager.
		AUDIO = register(new OptionsPage("gui.options.page.audio.title", new ItemStack(Items.RECORD_CAT))
			.withComponent(new OptionsCategory("gui.options.page.audio.category.audio")
				.withComponent(new BooleanOptionComponent(GameSettings.SUBTITLES))
				.withComponent(new ToggleableOptionComponent<>(GameSettings.SELECTED_SOUNDTRACK))
				.withComponent(new ToggleableOptionComponent<>(GameSettings.MUSIC_FREQUENCY))
				.withComponent(new BooleanOptionComponent(GameSettings.MUTE_ON_LOST_FOCUS))
				.withComponent(new BooleanOptionComponent(GameSettings.PLAY_TITLE_SCREEN_MUSIC))
				.withComponent(new FloatOptionComponent(GameSettings.MASTER_VOLUME))
				.withComponent(new FloatOptionComponent(GameSettings.MUSIC_VOLUME))
				.withComponent(new FloatOptionComponent(GameSettings.WORLD_SOUNDS_VOLUME))
				.withComponent(new FloatOptionComponent(GameSettings.WEATHER_SOUNDS_VOLUME))
				.withComponent(new FloatOptionComponent(GameSettings.ENTITY_SOUNDS_VOLUME))
				.withComponent(new FloatOptionComponent(GameSettings.CAVE_SOUNDS_VOLUME))
				.withComponent(new FloatOptionComponent(GameSettings.GUI_SOUNDS_VOLUME))
			)
			.withComponent(new ShortcutComponent("gui.options.page.audio.reload", () -> {
				// The manager is torn down before it is initialised again. Calling init without
				// destroy would start a second setup on top of the running one.
				Minecraft.getMinecraft().sndManager.destroy();
				// Re-initialises with whatever the settings hold at the moment of the click, so
				// volume or soundtrack changes made above are picked up.
				Minecraft.getMinecraft().sndManager.init();
			}))
		);

		// Video page: four categories covering display, visuals, post-processing and performance.
		VIDEO = register(new OptionsPage("gui.options.page.video.title", new ItemStack(Items.FLAG))
			.withComponent(new OptionsCategory("gui.options.page.video.category.display")
				.withComponent(new BooleanOptionComponent(GameSettings.FULLSCREEN))
				.withComponent(new BooleanOptionComponent(GameSettings.BORDERLESS_FULLSCREEN))
				.withComponent(new FloatOptionComponent(GameSettings.GAMMA))
				.withComponent(new BooleanOptionComponent(GameSettings.ENABLE_VSYNC))
				.withComponent(new FramerateOptionComponent(GameSettings.CUSTOM_FPS_LIMIT))
				.withComponent(new ToggleableOptionComponent<>(GameSettings.RENDER_SCALE))
				.withComponent(new ToggleableOptionComponent<>(GameSettings.COLORBLINDNESS_FIX))
			)
			.withComponent(new OptionsCategory("gui.options.page.video.category.visuals")
				.withComponent(new BooleanOptionComponent(GameSettings.AMBIENT_OCCLUSION))
				.withComponent(new ToggleableOptionComponent<>(GameSettings.LIGHTMAP_STYLE))
				.withComponent(new FloatOptionComponent(GameSettings.BRIGHTNESS))
				.withComponent(new BooleanOptionComponent(GameSettings.CONNECTED_GLASS))
				.withComponent(new BooleanOptionComponent(GameSettings.FOG))
				.withComponent(new BooleanOptionComponent(GameSettings.BIOME_WATER))
				.withComponent(new BooleanOptionComponent(GameSettings.CLOUDS))
				.withComponent(new FloatOptionComponent(GameSettings.CLOUD_HEIGHT, -0.5f, 1f))
				.withComponent(new FloatOptionComponent(GameSettings.CLOUD_RENDER_DISTANCE, 0.25f, 3))
				.withComponent(new BooleanOptionComponent(GameSettings.TREE_SHADOWS))
				.withComponent(new BooleanOptionComponent(GameSettings.VIGNETTE))
				.withComponent(new BooleanOptionComponent(GameSettings.ITEMS_3D))
				.withComponent(new BooleanOptionComponent(GameSettings.AURORA))
				.withComponent(new BooleanOptionComponent(GameSettings.SLIME_PARTICLES))
				.withComponent(new FloatOptionComponent(GameSettings.BLOCK_OUTLINE_WIDTH))

			)
			.withComponent(new OptionsCategory("gui.options.page.video.category.post_processing")
				.withComponent(new FloatOptionComponent(GameSettings.COLOR_CORRECTION_OVERWORLD))
				.withComponent(new FloatOptionComponent(GameSettings.COLOR_CORRECTION_NETHER))
				.withComponent(new BooleanOptionComponent(GameSettings.FXAA))
				.withComponent(new ToggleableOptionComponent<>(GameSettings.BLOOM))
				.withComponent(new FloatOptionComponent(GameSettings.HEAT_HAZE))
			)
			.withComponent(new OptionsCategory("gui.options.page.video.category.performance")
				.withComponent(new ToggleableOptionComponent<>(GameSettings.RENDER_DISTANCE))
				.withComponent(new ToggleableOptionComponent<>(GameSettings.MIPMAP_LEVELS).applyOnRelease())
				.withComponent(new ToggleableOptionComponent<>(GameSettings.MIPMAP_TYPE).applyOnRelease())
				.withComponent(new BooleanOptionComponent(GameSettings.TRANSPARENCY_DEPTH_CHECK))
				.withComponent(new BooleanOptionComponent(GameSettings.FRUSTUM_CULLING))
				.withComponent(new ToggleableOptionComponent<>(GameSettings.CHUNK_REBUILDS_PER_FRAME))
				.withComponent(new ToggleableOptionComponent<>(GameSettings.LEAVES_QUALITY).applyOnRelease())
				.withComponent(new ToggleableOptionComponent<>(GameSettings.PARTICLES_QUALITY))
				.withComponent(new ToggleableOptionComponent<>(GameSettings.PARTICLES_CAP))
				.withComponent(new ToggleableOptionComponent<>(GameSettings.PARTICLE_RENDER_DISTANCE))
				.withComponent(new FloatOptionComponent(GameSettings.ENTITY_RENDER_DISTANCE, 0.1f, 3f))
				.withComponent(new BooleanOptionComponent(GameSettings.ENTITY_SHADOWS))
				.withComponent(new ToggleableOptionComponent<>(GameSettings.CLOUD_QUALITY))
				.withComponent(new ToggleableOptionComponent<>(GameSettings.TEXT_OUTLINE_QUALITY))
			)
		);

		// Controls page: mouse and controller tuning, then key binding categories grouped by
		// purpose. KEY_TOGGLE_DEBUG also appears on the debug page; both rows bind the same
		// GameSettings entry.
		CONTROLS = register(new OptionsPage("gui.options.page.controls.title", new ItemStack(Items.BOAT))
			.withComponent(new OptionsCategory("gui.options.page.controls.category.mouse")
				.withComponent(new FloatOptionComponent(GameSettings.MOUSE_SENSITIVITY))
				.withComponent(new BooleanOptionComponent(GameSettings.INVERT_MOUSE))
				.withComponent(new BooleanOptionComponent(GameSettings.RAW_MOUSE_INPUT))
				.withComponent(new BooleanOptionComponent(GameSettings.ENABLE_ITEM_DRAGGING))
				.withComponent(new BooleanOptionComponent(GameSettings.SMOOTH_CAMERA))
				.withComponent(new FloatOptionComponent(GameSettings.FLIGHT_SMOOTHNESS))
				.withComponent(new BooleanOptionComponent(GameSettings.TURN_WITH_VEHICLE))

			)
			.withComponent(new OptionsCategory("gui.options.page.controls.category.keyboard")
				.withComponent(new BooleanOptionComponent(GameSettings.SNEAK_TOGGLE))
				.withComponent(new BooleanOptionComponent(GameSettings.SWAP_CRAFTING_BUTTONS))
			)
			.withComponent(new OptionsCategory("gui.options.page.controls.category.controller")
				.withComponent(new ShortcutComponent("gui.options.page.controls.button.controller_setup", () -> mc.displayScreen(new ScreenControllerSetup(mc.currentScreen))))
				.withComponent(new FloatOptionComponent(GameSettings.CONTROLLER_SENSITIVITY))
				.withComponent(new FloatOptionComponent(GameSettings.CONTROLLER_MENU_SENSITIVITY))
				.withComponent(new FloatOptionComponent(GameSettings.CONTROLLER_DEADZONE_LEFT))
				.withComponent(new FloatOptionComponent(GameSettings.CONTROLLER_DEADZONE_RIGHT))
				.withComponent(new BooleanOptionComponent(GameSettings.CONTROLLER_SWAP_SHOULDER_BUTTONS))
				.withComponent(new BooleanOptionComponent(GameSettings.CONTROLLER_SWAP_AB))
				.withComponent(new BooleanOptionComponent(GameSettings.CONTROLLER_SWAP_XY))
			)
			.withComponent(new OptionsCategory("gui.options.page.controls.category.interactions")
				.withComponent(new KeyBindingComponent(GameSettings.KEY_ATTACK))
				.withComponent(new KeyBindingComponent(GameSettings.KEY_INTERACT))
				.withComponent(new KeyBindingComponent(GameSettings.KEY_PICK_BLOCK))
			)
			.withComponent(new OptionsCategory("gui.options.page.controls.category.movement")
				.withComponent(new KeyBindingComponent(GameSettings.KEY_FORWARD))
				.withComponent(new KeyBindingComponent(GameSettings.KEY_BACK))
				.withComponent(new KeyBindingComponent(GameSettings.KEY_LEFT))
				.withComponent(new KeyBindingComponent(GameSettings.KEY_RIGHT))
				.withComponent(new KeyBindingComponent(GameSettings.KEY_JUMP))
				.withComponent(new KeyBindingComponent(GameSettings.KEY_SNEAK))
				.withComponent(new KeyBindingComponent(GameSettings.KEY_FLY))
				.withComponent(new KeyBindingComponent(GameSettings.KEY_AUTO_WALK))
				.withComponent(new KeyBindingComponent(GameSettings.KEY_EASY_BRIDGE))
				.withComponent(new KeyBindingComponent(GameSettings.KEY_SPRINT))
			)
			.withComponent(new OptionsCategory("gui.options.page.controls.category.user_interface")
				.withComponent(new BooleanOptionComponent(GameSettings.FORCE_ONSCREEN_KEYBOARD))
				.withComponent(new KeyBindingComponent(GameSettings.KEY_INVENTORY))
				.withComponent(new KeyBindingComponent(GameSettings.KEY_CHAT))
				.withComponent(new KeyBindingComponent(GameSettings.KEY_COMMAND))
				.withComponent(new KeyBindingComponent(GameSettings.KEY_GUIDEBOOK))
				.withComponent(new KeyBindingComponent(GameSettings.KEY_SHOW_RECIPE))
				.withComponent(new KeyBindingComponent(GameSettings.KEY_SHOW_USAGE))
				.withComponent(new KeyBindingComponent(GameSettings.KEY_DESCRIPTION))
				.withComponent(new KeyBindingComponent(GameSettings.KEY_OPEN_ACHIEVEMENTS))
				.withComponent(new KeyBindingComponent(GameSettings.KEY_OPEN_STATISTICS))
				.withComponent(new KeyBindingComponent(GameSettings.KEY_PLAYER_LIST))
				.withComponent(new KeyBindingComponent(GameSettings.KEY_HIDE_GUI))
				.withComponent(new KeyBindingComponent(GameSettings.KEY_TOGGLE_DEBUG))
				.withComponent(new KeyBindingComponent(GameSettings.KEY_TOGGLE_INFO_OVERLAY))
				.withComponent(new KeyBindingComponent(GameSettings.KEY_SORT_INVENTORY))
			)
			.withComponent(new OptionsCategory("gui.options.page.controls.category.hud_editor")
				.withComponent(new KeyBindingComponent(GameSettings.KEY_HUD_EDITOR_SELECT))
				.withComponent(new KeyBindingComponent(GameSettings.KEY_HUD_EDITOR_OPEN_CONTEXT))
				.withComponent(new KeyBindingComponent(GameSettings.KEY_HUD_EDITOR_NUDGE_UP))
				.withComponent(new KeyBindingComponent(GameSettings.KEY_HUD_EDITOR_NUDGE_DOWN))
				.withComponent(new KeyBindingComponent(GameSettings.KEY_HUD_EDITOR_NUDGE_LEFT))
				.withComponent(new KeyBindingComponent(GameSettings.KEY_HUD_EDITOR_NUDGE_RIGHT))
				.withComponent(new KeyBindingComponent(GameSettings.KEY_HUD_EDITOR_NUDGE_FAST))
				.withComponent(new KeyBindingComponent(GameSettings.KEY_HUD_EDITOR_RESET))
				.withComponent(new KeyBindingComponent(GameSettings.KEY_HUD_EDITOR_EXIT))
				.withComponent(new KeyBindingComponent(GameSettings.KEY_HUD_EDITOR_ONBOARDING))
			)
			.withComponent(new OptionsCategory("gui.options.page.controls.category.hotbar")
				.withComponent(new KeyBindingComponent(GameSettings.KEY_HOT_BAR_LEFT))
				.withComponent(new KeyBindingComponent(GameSettings.KEY_HOT_BAR_RIGHT))
				.withComponent(new KeyBindingComponent(GameSettings.KEY_HOT_BAR_SWITCH))
				.withComponent(new KeyBindingComponent(GameSettings.KEY_DROP))
				.withComponent(new KeyBindingComponent(GameSettings.KEY_HOT_BAR_SLOT_1))
				.withComponent(new KeyBindingComponent(GameSettings.KEY_HOT_BAR_SLOT_2))
				.withComponent(new KeyBindingComponent(GameSettings.KEY_HOT_BAR_SLOT_3))
				.withComponent(new KeyBindingComponent(GameSettings.KEY_HOT_BAR_SLOT_4))
				.withComponent(new KeyBindingComponent(GameSettings.KEY_HOT_BAR_SLOT_5))
				.withComponent(new KeyBindingComponent(GameSettings.KEY_HOT_BAR_SLOT_6))
				.withComponent(new KeyBindingComponent(GameSettings.KEY_HOT_BAR_SLOT_7))
				.withComponent(new KeyBindingComponent(GameSettings.KEY_HOT_BAR_SLOT_8))
				.withComponent(new KeyBindingComponent(GameSettings.KEY_HOT_BAR_SLOT_9))
			)
			.withComponent(new OptionsCategory("gui.options.page.controls.category.view")
				.withComponent(new KeyBindingComponent(GameSettings.KEY_LOOK_LEFT))
				.withComponent(new KeyBindingComponent(GameSettings.KEY_LOOK_RIGHT))
				.withComponent(new KeyBindingComponent(GameSettings.KEY_LOOK_UP))
				.withComponent(new KeyBindingComponent(GameSettings.KEY_LOOK_DOWN))
				.withComponent(new KeyBindingComponent(GameSettings.KEY_CENTER_VIEW))
				.withComponent(new KeyBindingComponent(GameSettings.KEY_ZOOM))
				.withComponent(new KeyBindingComponent(GameSettings.KEY_CINEMATIC_CAMERA))
				.withComponent(new KeyBindingComponent(GameSettings.KEY_SWITCH_PERSPECTIVE))
				.withComponent(new KeyBindingComponent(GameSettings.KEY_PHOTO_MODE))
			)
			.withComponent(new OptionsCategory("gui.options.page.controls.category.miscellaneous")
				.withComponent(new KeyBindingComponent(GameSettings.KEY_TOGGLE_FOG))
				.withComponent(new KeyBindingComponent(GameSettings.KEY_TOGGLE_GAMMA))
				.withComponent(new KeyBindingComponent(GameSettings.KEY_LOCK_ROTATION))
				.withComponent(new KeyBindingComponent(GameSettings.KEY_SCREENSHOT))
				.withComponent(new KeyBindingComponent(GameSettings.KEY_SHOW_CONSOLE))
				.withComponent(new KeyBindingComponent(GameSettings.KEY_FULL_SCREEN))
			)
		);

		// Accessibility page: repeats settings that already appear on other pages. SUBTITLES is
		// also under audio; GUI_SCALE and VIEW_BOBBING under general; COLORBLINDNESS_FIX under
		// video; TURN_WITH_VEHICLE under controls. Each row is its own component but writes the
		// same setting, so a change on one page shows on the other.
		ACCESSIBILITY = register(new OptionsPage("gui.options.page.accessibility.title", new ItemStack(Items.WAND_MONSTER_SPAWNER))
			.withComponent(new OptionsCategory("gui.options.page.accessibility.category.accessibility")
				.withComponent(new BooleanOptionComponent(GameSettings.SUBTITLES))
				.withComponent(new ToggleableOptionComponent<>(GameSettings.GUI_SCALE).applyOnRelease())
				.withComponent(new BooleanOptionComponent(GameSettings.VIEW_BOBBING))
				.withComponent(new BooleanOptionComponent(GameSettings.FOV_MODIFICATION))
				.withComponent(new BooleanOptionComponent(GameSettings.SCREEN_MOTION_EFFECTS))
				.withComponent(new ToggleableOptionComponent<>(GameSettings.COLORBLINDNESS_FIX))
				.withComponent(new BooleanOptionComponent(GameSettings.TURN_WITH_VEHICLE))
			)
		);

		// Asset packs page: texture toggles, an apply button, and the selected and available pack
		// lists.
		ASSET_PACKS = register(new OptionsPage("gui.options.page.asset_packs.title", new ItemStack(Items.PAINTING))
			.withComponent(new ShortcutComponent("gui.options.page.asset_packs.button.open_folder", () -> FileOpener.open(new File(mc.getMinecraftDir(), "texturepacks"))))
			.withComponent(new OptionsCategory("gui.options.page.asset_packs.category.textures")
				.withComponent(new ToggleableOptionComponent<>(GameSettings.TEXTURE_ANIMATIONS).applyOnRelease())
				.withComponent(new BooleanOptionComponent(GameSettings.CUSTOM_TEXTURE_ANIMATIONS))
				.withComponent(new BooleanOptionComponent(GameSettings.MOB_VARIANTS))
				.withComponent(new BooleanOptionComponent(GameSettings.CUSTOM_LIGHTMAP))
				.withComponent(new BooleanOptionComponent(GameSettings.ENABLE_HOLIDAY_TEXTURES))
			)
			.withComponent(new ShortcutComponent("gui.options.page.asset_packs.button.apply", mc.texturePackList::refreshIfReady))
			.withComponent(new OptionsCategory("gui.options.page.asset_packs.category.asset_packs.selected")
				.withComponent(new SelectedTexturePackListComponent())
			)
			.withComponent(new OptionsCategory("gui.options.page.asset_packs.category.asset_packs.available")
				.withComponent(new AvailableTexturePackListComponent())
			)
		);

		// Language page: a button that opens the languages folder and one list component of
		// language packs.
		LANGUAGE = register(new OptionsPage("gui.options.page.language_packs.title", new ItemStack(Items.BOOK))
			.withComponent(new ShortcutComponent("gui.options.page.language_packs.button.open_folder", () -> FileOpener.open(new File(mc.getMinecraftDir(), "languages"))))
			.withComponent(new OptionsCategory("gui.options.page.language_packs.category.language_packs")
				.withComponent(new LanguagePackListComponent())
			)
		);

		// Search page: holds only a search field component.
		SEARCH = register(new OptionsPage("gui.options.page.search.title", new ItemStack(Blocks.GLASS))
			.withComponent(new SearchFieldComponent())
		);

		// Debug page: uses the OptionsPageDebug subclass rather than OptionsPage, and its icon
		// stack comes from the block's getDefaultStack instead of a new ItemStack.
		DEBUG = register(new OptionsPageDebug("gui.options.page.debug.title", Blocks.BEDROCK.getDefaultStack())
			.withComponent(new OptionsCategory("gui.options.page.debug.category.settings")
				.withComponent(new BooleanOptionComponent(GameSettings.DEVELOPER_MODE))
				.withComponent(new BooleanOptionComponent(GameSettings.PLAYER_DEV_MODEL))
				.withComponent(new BooleanOptionComponent(GameSettings.VIEW_SUPPORT_MODE))
				.withComponent(new BooleanOptionComponent(GameSettings.ALPHA_MENU))
				.withComponent(new BooleanOptionComponent(GameSettings.LOCK_CAMERA))
				.withComponent(new BooleanOptionComponent(GameSettings.SHOW_DEBUG_SCREEN))
				.withComponent(new BooleanOptionComponent(GameSettings.SHOW_FRAME_TIMES))
				.withComponent(new BooleanOptionComponent(GameSettings.SHOW_CHUNK_BORDERS))
				.withComponent(new BooleanOptionComponent(GameSettings.SHOW_COLLISION_BOXES))
				.withComponent(new BooleanOptionComponent(GameSettings.SHOW_ITEM_DEBUG_INFO))
				.withComponent(new BooleanOptionComponent(GameSettings.DISABLE_CRASH_HANDLER))
				.withComponent(new BooleanOptionComponent(GameSettings.START_IN_FULLSCREEN))
				.withComponent(new BooleanOptionComponent(GameSettings.LOAD_ALL_SOUNDS))
				.withComponent(new BooleanOptionComponent(GameSettings.ALLOW_SOUND_OVERRIDES))
				.withComponent(new BooleanOptionComponent(GameSettings.DOWNLOAD_SOUNDFILES))
				.withComponent(new BooleanOptionComponent(GameSettings.ENABLE_DEV_RESOURCE_LOADING))
				.withComponent(new BooleanOptionComponent(GameSettings.DEV_MODELS))
				.withComponent(new ToggleableOptionComponent<>(GameSettings.CHUNK_PROVIDER))
				.withComponent(new BooleanOptionComponent(GameSettings.DO_JCE_CHECK))
			)
			.withComponent(new OptionsCategory("gui.options.page.debug.category.controls")
				.withComponent(new KeyBindingComponent(GameSettings.KEY_TOGGLE_TEXTURE_ATLAS))
				.withComponent(new KeyBindingComponent(GameSettings.KEY_SHIFT_TEXTURE_ATLAS_LAYER))
				.withComponent(new KeyBindingComponent(GameSettings.KEY_TOGGLE_DEBUG))
				.withComponent(new KeyBindingComponent(GameSettings.KEY_SHOW_SHORTCUTS))
				.withComponent(new KeyBindingComponent(GameSettings.KEY_RELOAD))
				.withComponent(new KeyBindingComponent(GameSettings.KEY_SWITCH_GAMEMODE))
				.withComponent(new KeyBindingComponent(GameSettings.KEY_DUMP_TEXTURES))
				.withComponent(new KeyBindingComponent(GameSettings.KEY_FULLBRIGHT))
				.withComponent(new KeyBindingComponent(GameSettings.KEY_LIGHTMAPS))
				.withComponent(new KeyBindingComponent(GameSettings.KEY_COLLISION_BOXES))
				.withComponent(new KeyBindingComponent(GameSettings.KEY_CHUNK_BORDERS))
				.withComponent(new KeyBindingComponent(GameSettings.KEY_CLEAR_CHAT))
				.withComponent(new KeyBindingComponent(GameSettings.KEY_PAUSE_LOST_FOCUS))
				.withComponent(new KeyBindingComponent(GameSettings.KEY_TOGGLE_ITEM_INFO))
				.withComponent(new KeyBindingComponent(GameSettings.KEY_RELOAD_CHUNKS))
				.withComponent(new KeyBindingComponent(GameSettings.KEY_SMOOTH_LIGHTING))
				.withComponent(new KeyBindingComponent(GameSettings.KEY_RELEASE_CURSOR))
				.withComponent(new KeyBindingComponent(GameSettings.KEY_LOAD_CHUNKS_QUICKLY))
				.withComponent(new KeyBindingComponent(GameSettings.KEY_TOGGLE_FRAME_LIMIT))
			)
			.withComponent(new OptionsCategory("gui.options.page.debug.category.utility")
				.withComponent(new ShortcutComponent("gui.options.page.debug.button.open.model_viewer", () -> {
					// A single-player controller is installed before the world change, so both are
					// in place when the viewer screen is shown.
					mc.playerController = new PlayerControllerSP(mc);
					// The shared empty world replaces any current one. Because the button is only
					// enabled with no world loaded, no running game is replaced here.
					mc.changeWorld(WorldEmpty.INSTANCE, "Loading Model Viewer");
					// The screen is displayed last, after the controller and world it works with
					// have been set.
					mc.displayScreen(new ScreenModelViewer());
				}) {
					// Anonymous subclass whose only change is to recompute the enabled state
					// before the normal render.
					@Override
					public void render(@NotNull ScreenOptions screenOptions, int x, int y, int width, int relativeMouseX, int relativeMouseY) {
						// Enabled only while no world is loaded, the opposite of the sprite dump
						// buttons below. The check runs on every frame, so loading or leaving a
						// world updates the button without rebuilding the page.
						this.button.enabled = mc.currentWorld == null;
						super.render(screenOptions, x, y, width, relativeMouseX, relativeMouseY);
					}
				})
				.withComponent(new ShortcutComponent("gui.options.page.debug.button.open.sound_test", () -> mc.displayScreen(new ScreenSoundTest(mc.currentScreen))))
				.withComponent(new ShortcutComponent("gui.options.page.debug.button.open.texture_viewer", () -> mc.displayScreen(new ScreenTextureViewer(mc.currentScreen))))
				.withComponent(new ShortcutComponent("gui.options.page.debug.button.open.biome_finder", () -> {
					// The external process is started from a new thread, so the click handler
					// returns at once and does not wait on exec.
					new Thread(() -> {
						try {
							// Launches the SeedViewerMain class through JavaProcess.exec with the
							// arguments "-main" and "false".
							JavaProcess.exec(SeedViewerMain.class, List.of("-main", "false"));
						} catch (IOException | InterruptedException e) {
							// Launch failures, including an interrupt while waiting, are only
							// logged with an empty message and never reach the options screen.
							LogUtils.getLogger().error("", e);
						}
					}).start();
					// Runs straight after the thread is started, without waiting for the process.
					Global.accessor = mc;
				}))
				.withComponent(new ShortcutComponent("gui.options.page.debug.button.open.font_tester", () -> mc.displayScreen(new ScreenFontTest(mc.currentScreen))))
				.withComponent(new ShortcutComponent("gui.options.page.debug.button.open.nbt_tester", () -> {
					try {
						// Reads a gzip-compressed NBT file bundled as a classpath resource and
						// opens the editor on it. The current screen is passed so the editor can
						// return to it.
						mc.displayScreen(new ScreenNBTEditor(mc.currentScreen, "NBT Test", NbtIo.readCompressed(OptionsPages.class.getResourceAsStream("/debug/nbt/allTags_1_0_0.dat")), null));
					} catch (IOException e) {
						// An IOException is rethrown unchecked, so a failed read escapes the click
						// handler instead of being logged the way the dump buttons do it.
						throw new RuntimeException(e);
					}
				}))
				.withComponent(new ShortcutComponent("gui.options.page.debug.button.open.datadumper", () -> {
					// Runs the dumper's entry point in-process with an empty argument array, then
					// opens the dump folder.
					DataDumper.main(new String[0]);
					FileOpener.open(new File(mc.getMinecraftDir(), "dump"));
					// Global.accessor is set back to the client instance after the dumper has run.
					Global.accessor = mc;
				}))
				.withComponent(new ShortcutComponent("gui.options.page.debug.button.dump.wiki", () -> {
					// The folder is only opened if the dump succeeds, because both calls sit in
					// the same try block.
					try {
						WikiDumper.dump(mc.getMinecraftDir());
						FileOpener.open(new File(mc.getMinecraftDir(), "dump"));
					} catch (IOException e) {
						// On failure the error is logged and no folder is opened.
						LogUtils.getLogger().error("Failed to write wiki dump", e);
					}
				}))
				.withComponent(new ShortcutComponent("gui.options.page.debug.button.dump.invsprite", () -> {
					// Returns early with no world, which matches the render check that keeps the
					// button disabled in that state.
					if (mc.currentWorld == null) return;
					try {
						// Opens whatever file or folder the dumper returns, rather than a fixed
						// dump path.
						FileOpener.open(InvSpriteDumper.dump(mc.getMinecraftDir()));
					} catch (IOException e) {
						LogUtils.getLogger().error("Failed to write inventory sprite dump", e);
					}
				}) {
					// Set in render and read by getTooltipTranslationKey. It starts false, so
					// there is no tooltip before the first frame.
					private boolean hovered = false;

					@Override
					public void render(@NotNull ScreenOptions screenOptions, int x, int y, int width, int relativeMouseX, int relativeMouseY) {
						this.button.enabled = mc.currentWorld != null;
						// The hit test is inclusive on both ends and uses coordinates relative to
						// the row. With width 200, a relative x of 200 still counts as hovered and
						// -1 does not. The height comes from the component itself.
						this.hovered = relativeMouseX >= 0 && relativeMouseX <= width
							&& relativeMouseY >= 0 && relativeMouseY <= this.getHeight();
						super.render(screenOptions, x, y, width, relativeMouseX, relativeMouseY);
					}

					@Override
					public @Nullable String getTooltipTranslationKey() {
						// The tooltip shows only while the pointer is over the row and the button
						// is disabled for lack of a world; otherwise null means no tooltip.
						return hovered && mc.currentWorld == null ? "gui.options.page.debug.button.dump.invsprite.tooltip" : null;
					}
				})
				.withComponent(new ShortcutComponent("gui.options.page.debug.button.dump.invsprite_apng", () -> {
					// Same guard as the static sprite dump. The button is disabled without a
					// world, but the handler checks again.
					if (mc.currentWorld == null) return;
					try {
						FileOpener.open(InvSpriteAPNGDumper.dump(mc.getMinecraftDir()));
					} catch (IOException e) {
						LogUtils.getLogger().error("Failed to write animated inventory sprite dump", e);
					}
				}) {
					// Per-instance hover flag. It is separate from the static dump's flag, so each
					// button's tooltip follows only its own row.
					private boolean hovered = false;

					@Override
					public void render(@NotNull ScreenOptions screenOptions, int x, int y, int width, int relativeMouseX, int relativeMouseY) {
						// The enabled state is refreshed on every frame before super.render draws
						// the button.
						this.button.enabled = mc.currentWorld != null;
						this.hovered = relativeMouseX >= 0 && relativeMouseX <= width
							&& relativeMouseY >= 0 && relativeMouseY <= this.getHeight();
						super.render(screenOptions, x, y, width, relativeMouseX, relativeMouseY);
					}

					@Override
					public @Nullable String getTooltipTranslationKey() {
						// Reuses the static dump's tooltip key, so both buttons show the same text
						// when no world is loaded.
						return hovered && mc.currentWorld == null ? "gui.options.page.debug.button.dump.invsprite.tooltip" : null;
					}
				})
				.withComponent(new ShortcutComponent("gui.options.page.debug.button.open.achievements", () -> mc.displayScreen(new ScreenAchievements(mc.currentScreen, mc.statsCounter)))
			))
			.withComponent(new OptionsCategory("gui.options.page.debug.category.test")
				.withComponent(new ShortcutComponent("gui.options.page.debug.button.music.skip", () -> {
					// The sound system may be null, for example when audio has not been set up, so
					// stopping is skipped in that case.
					SoundSystem soundSystem = SoundEngine.getSoundSystem();
					// Stops only the source named "BgMusic"; other sounds keep playing.
					if (soundSystem != null) soundSystem.stop("BgMusic");
					// The countdown is forced below zero before the tick.
					mc.sndManager.ticksBeforeMusic = -1;
					// Ticks the manager once right away with that countdown, rather than waiting
					// for the next game tick to act on it.
					mc.sndManager.tick();
				}))
				.withComponent(new ShortcutComponent("gui.options.page.debug.button.cheat", () -> mc.currentWorld.getLevelData().setCheatsEnabled(true)) {
					// Enabled only for a loaded world that is not client-side. The click handler
					// dereferences currentWorld without a null check and relies on this to keep
					// the button off.
					@Override
					public void render(@NotNull ScreenOptions screenOptions, int x, int y, int width, int relativeMouseX, int relativeMouseY) {
						// Evaluated left to right, so isClientSide is only read once currentWorld
						// is known to be non-null.
						this.button.enabled = mc.currentWorld != null && !mc.currentWorld.isClientSide;
						super.render(screenOptions, x, y, width, relativeMouseX, relativeMouseY);
					}
				})
				.withComponent(new ShortcutComponent("gui.options.page.debug.button.wipestats", () -> mc.statsCounter.wipe("I want to delete all the saved stats")))
				.withComponent(new ShortcutComponent("gui.options.page.debug.button.unlockedall", () -> {
					// Walks every registered stat and passes 1 for stats whose current value is 0
					// and 0 for the rest. A stat at 0 gets 1; a stat at 5 gets 0 and keeps its
					// value.
					for (Stat stat : StatList.getAllStats()) {
						// Reads thePlayer without a null check; the render override below disables
						// the button when there is no player.
						mc.thePlayer.addStat(stat, mc.thePlayer.getStat(stat) == 0 ? 1 : 0);
					}
				}) {
					// Keeps the stat button disabled while there is no player, recomputed on each
					// frame.
					@Override
					public void render(@NotNull ScreenOptions screenOptions, int x, int y, int width, int relativeMouseX, int relativeMouseY) {
						// The only condition is a non-null player, whether or not a world screen
						// is open.
						this.button.enabled = mc.thePlayer != null;
						super.render(screenOptions, x, y, width, relativeMouseX, relativeMouseY);
					}
				})
				.withComponent(new ShortcutComponent("gui.options.page.debug.button.crash.soft", () -> {
					// Throws an unchecked exception straight out of the click handler. Whatever
					// invokes the shortcut decides how it is reported.
					throw new RuntimeException("Test Soft Exception");
				}))
				.withComponent(new ShortcutComponent("gui.options.page.debug.button.garbage_collect", System::gc))
				.withComponent(new ShortcutComponent("gui.options.page.debug.button.reload_commands", () -> {
					// Skips the reload when no world is loaded, because the command manager is
					// taken from the world.
					if (Minecraft.getMinecraft().currentWorld != null) {
						Minecraft.getMinecraft().currentWorld.getCommandManager().reload();
					}
				}))
				.withComponent(new ShortcutComponent("gui.options.page.debug.button.reset_hud_onboarding", () -> {
					// Clearing the flag makes the HUD editor treat onboarding as not yet seen.
					GameSettings.SEEN_HUD_EDITOR_ONBOARDING.set(false);
					// Saves right after the change, so the cleared flag is written without waiting
					// for any other save.
					GameSettings.saveOptions();
				}))
			)
		);
	}
}
