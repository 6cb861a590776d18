// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.util.helper;

import java.io.File;

import com.mojang.logging.LogUtils;

/** Logs the path it is asked to open and keeps it; opens no desktop window. */
public final class FileOpener {
	public static File lastOpened;

	private FileOpener() {}

	public static void open(File file) {
		LogUtils.getLogger().info("Opening {}", file.getAbsolutePath());
		lastOpened = file;
	}
}
