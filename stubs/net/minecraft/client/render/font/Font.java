// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.render.font;

import java.awt.image.BufferedImage;

import net.minecraft.client.render.texture.Texture;

/**
 * A glyph sheet of 16 by 16 cells, one per char code 0..255 in rows; each glyph is drawn 8 units
 * square and advances by its inked width plus one sheet pixel.
 */
public class Font {
	public static final double GLYPH_SIZE = 8.0;
	public static final double LINE_HEIGHT = 9.0;

	private final BufferedImage sheet;
	private final double[] advances = new double[256];
	private final Texture texture = new Texture();

	public Font(BufferedImage sheet) {
		this.sheet = sheet;
		int cell = sheet.getWidth() / 16;
		for (int c = 0; c < 256; c++) {
			int inked = 0;
			for (int px = 0; px < cell; px++) {
				for (int py = 0; py < cell; py++) {
					if (sheet.getRGB(c % 16 * cell + px, c / 16 * cell + py) >>> 24 != 0) inked = px + 1;
				}
			}
			advances[c] = (c == ' ' ? cell / 3.0 : inked + 1) * GLYPH_SIZE / cell;
		}
	}

	/** Chars beyond the sheet are drawn as '?'. */
	public static char glyph(char c) {
		return c < 256 ? c : '?';
	}

	public double advance(char c) {
		return advances[glyph(c)];
	}

	public void bind() {
		if (!texture.isGenerated()) {
			texture.generate();
			texture.setupTexture(sheet, true, false, false);
		}
		texture.bind();
	}

	public void delete() {
		texture.delete();
	}
}
