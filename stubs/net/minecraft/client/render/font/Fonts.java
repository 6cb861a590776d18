// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.render.font;

import java.io.InputStream;

import javax.imageio.ImageIO;

import net.minecraft.client.render.texturepack.TexturePack;
import net.minecraft.client.render.texturepack.TexturePackList;

/** The fonts, read from the texture packs. */
public class Fonts {
	public static final String DEFAULT_SHEET = "/assets/minecraft/textures/font/default.png";
	public static Font DEFAULT;

	/** Reads the default glyph sheet again from the highest-priority pack that has it. */
	public static void refreshFonts(TexturePackList packs) {
		TexturePack pack = packs.getHighestPriorityTexturePackWithFile(DEFAULT_SHEET);
		if (pack == null) return;
		try (InputStream stream = pack.getResourceAsStream(DEFAULT_SHEET)) {
			if (DEFAULT != null) DEFAULT.delete();
			DEFAULT = new Font(ImageIO.read(stream));
		} catch (Exception e) {
			throw new RuntimeException("Failed to read the font '" + DEFAULT_SHEET + "'", e);
		}
	}
}
