package net.obmetia.utils;

import java.io.File;

import org.jetbrains.annotations.NotNull;

/**
 * Shared resolver for the {@code dump/} folder that exports such as
 * inventory sprite sheets and wiki CSVs are written into.
 */
public final class DumpFolder {

	/** Name of the directory all exports are written into. */
	public static final String NAME = "dump";

	/**
	 * Static helpers only; never instantiated.
	 */
	private DumpFolder() {}

	/**
	 * Resolve (and create, if missing) {@code minecraftDir/dump}.
	 *
	 * @param minecraftDir the instance's {@code minecraft-bta} root
	 * @return the {@code dump} directory
	 */
	@NotNull
	public static File resolve(@NotNull File minecraftDir) {
		File dir = new File(minecraftDir, NAME);
		// Also creates missing parent folders, and leaves an existing folder as it is.
		dir.mkdirs();
		return dir;
	}
}
