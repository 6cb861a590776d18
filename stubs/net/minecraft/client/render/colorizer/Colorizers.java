// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.render.colorizer;

import java.io.IOException;
import java.io.InputStream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.render.texturepack.TexturePack;
import net.minecraft.client.util.helper.Textures;

public class Colorizers {
	public static final Colorizer GRASS = new Colorizer("grass");
	public static final Colorizer FOLIAGE = new Colorizer("foliage");

	public static void reload() {}

	/** The highest-priority pack that has the file; null when none has it. */
	public static TexturePack findTexturePackWithFile(Minecraft mc, String path) {
		return mc.texturePackList.getHighestPriorityTexturePackWithFile(path);
	}

	/** The colormap image at that path in the pack; null when it is missing or unreadable. */
	public static ColorMap loadColorData(TexturePack pack, String path) {
		try (InputStream in = pack.getResourceAsStream(path)) {
			return in == null ? null : new ColorMap(Textures.readImageUnhandled(in));
		} catch (IOException e) {
			return null;
		}
	}
}
