// Stand-in for the host game's client; holds only the members this project calls.
// The host sets the instance when its client starts; without a client, getMinecraft() is null.
package net.minecraft.client;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.MainMenuBackground;
import net.minecraft.client.gui.Screen;
import net.minecraft.client.gui.hud.HudIngame;
import net.minecraft.client.gui.toasts.GuiToasts;
import net.minecraft.client.player.controller.PlayerController;
import net.minecraft.client.render.PostProcessingManager;
import net.minecraft.client.render.RenderGlobal;
import net.minecraft.client.render.TextureManager;
import net.minecraft.client.render.WorldRenderer;
import net.minecraft.client.render.font.FontRenderer;
import net.minecraft.client.render.camera.ICamera;
import net.minecraft.client.render.particle.ParticleEngine;
import net.minecraft.client.render.texturepack.TexturePackList;
import net.minecraft.client.render.window.GameWindow;
import net.minecraft.client.sound.SoundManager;
import net.minecraft.core.MinecraftAccessor;
import net.minecraft.core.achievement.stat.StatsCounter;
import net.minecraft.core.entity.SkinVariantList;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.enums.EnumOS;
import net.minecraft.core.player.Session;
import net.minecraft.core.world.World;

public class Minecraft implements MinecraftAccessor {
	private static Minecraft theMinecraft;

	public File minecraftDir;
	public GameWindow gameWindow;
	public ScaledResolution resolution;
	public FontRenderer font;
	public Timer timer = new Timer(20.0f);
	public int ticksRan;
	public World currentWorld;
	public Player thePlayer;
	public Session session;
	public PlayerController playerController;
	public StatsCounter statsCounter = new StatsCounter();
	public GuiToasts guiToasts = new GuiToasts();
	public SoundManager sndManager = new SoundManager();
	public ParticleEngine particleEngine = new ParticleEngine();
	public RenderGlobal renderGlobal = new RenderGlobal();
	/** Portal trips and respawns asked for, as text. */
	public final List<String> events = new ArrayList<>();
	public ICamera activeCamera;
	public Screen currentScreen;
	public TexturePackList texturePackList;
	public TextureManager textureManager;
	public WorldRenderer worldRenderer = new WorldRenderer();
	public PostProcessingManager ppm = new PostProcessingManager();
	public HudIngame hudIngame = new HudIngame();
	public SkinVariantList skinVariantList = new SkinVariantList();
	public MainMenuBackground mainMenuBackground = new MainMenuBackground();

	public Minecraft(File minecraftDir) {
		this.minecraftDir = minecraftDir;
		theMinecraft = this;
	}

	public static Minecraft getMinecraft() {
		return theMinecraft;
	}

	/** The game's folder under the user's home: {@code ~/.name}, created when missing. */
	public static File getAppDir(String name) {
		File dir = new File(System.getProperty("user.home", "."), "." + name);
		if (!dir.exists() && !dir.mkdirs()) {
			throw new RuntimeException("The working directory could not be created: " + dir);
		}
		return dir;
	}

	public static EnumOS getOs() {
		String os = System.getProperty("os.name").toLowerCase();
		if (os.contains("win")) return EnumOS.windows;
		if (os.contains("mac")) return EnumOS.macos;
		if (os.contains("solaris") || os.contains("sunos")) return EnumOS.solaris;
		if (os.contains("linux") || os.contains("unix")) return EnumOS.linux;
		return EnumOS.unknown;
	}

	/**
	 * Only stores the screen, unlike the game's client, which also initialises it for the window.
	 */
	public void displayScreen(Screen screen) {
		this.currentScreen = screen;
	}

	/**
	 * Only appends "usePortal <dimension> <colour>" to events; no dimension change happens, unlike
	 * in the game.
	 */
	public void usePortal(int dimension, int portalColor) {
		events.add("usePortal " + dimension + " " + portalColor);
	}

	/**
	 * Only appends "respawn <keep> <dimension>" to events; no player is respawned.
	 */
	public void respawn(boolean keepInventory, int dimension) {
		events.add("respawn " + keepInventory + " " + dimension);
	}

	@Override
	public File getMinecraftDir() {
		return minecraftDir;
	}

	/**
	 * A fixed 0 in this stub, whatever the game's timer holds.
	 */
	@Override
	public int getAutosaveTimer() {
		return 0;
	}

	@Override
	public SkinVariantList getSkinVariantList() {
		return this.skinVariantList;
	}

	@Override
	public String getMinecraftVersion() {
		return net.minecraft.core.Global.VERSION;
	}

	/** Loads the world, as the host does behind a loading screen with that title. */
	public void changeWorld(World world, String loadingTitle) {
		this.currentWorld = world;
	}
}
