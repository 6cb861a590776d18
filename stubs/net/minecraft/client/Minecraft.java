// Stand-in for the host game's client; holds only the members this project calls.
// The host sets the instance when its client starts; without a client, getMinecraft() is null.
package net.minecraft.client;

import java.io.File;

import net.minecraft.core.MinecraftAccessor;
import net.minecraft.core.entity.SkinVariantList;

public class Minecraft implements MinecraftAccessor {
	private static Minecraft theMinecraft;

	public File minecraftDir;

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

	@Override
	public File getMinecraftDir() {
		return minecraftDir;
	}

	@Override
	public int getAutosaveTimer() {
		return 0;
	}

	@Override
	public SkinVariantList getSkinVariantList() {
		return null;
	}

	@Override
	public String getMinecraftVersion() {
		return net.minecraft.core.Global.VERSION;
	}
}
