// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.render.font;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.render.renderer.BlendFactor;
import net.minecraft.client.render.renderer.GLRenderer;
import net.minecraft.client.render.renderer.Shaders;
import net.minecraft.client.render.renderer.State;
import net.minecraft.client.render.tessellator.TessellatorFont;

/**
 * Draws text with the default font's glyph sheet through the font shader, in the units of the
 * current projection, y growing downwards, blended over what is there. The low 32 bits of the config are the ARGB colour;
 * a shadow is the text in a quarter of the colour, one unit down and right, beneath it.
 * Formatting codes are neither drawn nor measured.
 */
public class FontRendererStandard extends FontRenderer {
	private static final char FORMATTING = '\u00a7';
	private final TessellatorFont tessellator = new TessellatorFont();
	private boolean deferred;
	private Font deferredFont;

	@Override
	public Font getFont() {
		return Fonts.DEFAULT;
	}

	@Override
	void renderImpl(Font font, CharSequence chars, int x, int y, double z, boolean shadow, long config, double[] xPosBuffer, double[] yPosBuffer, long[] configBuffer) {
		layout(font, lines(chars), x, y, z, shadow, config, 0.0, Double.MAX_VALUE, Alignment.LEFT, xPosBuffer, yPosBuffer, configBuffer);
	}

	@Override
	void renderDoubleImpl(Font font, CharSequence chars, double x, double y, double z, boolean shadow, long config, double[] xPosBuffer, double[] yPosBuffer, long[] configBuffer) {
		layout(font, lines(chars), x, y, z, shadow, config, 0.0, Double.MAX_VALUE, Alignment.LEFT, xPosBuffer, yPosBuffer, configBuffer);
	}

	@Override
	void renderCenteredImpl(Font font, CharSequence chars, int x, int y, double z, boolean shadow, long config, double[] xPosBuffer, double[] yPosBuffer, long[] configBuffer) {
		layout(font, lines(chars), x, y, z, shadow, config, 0.0, Double.MAX_VALUE, Alignment.CENTER, xPosBuffer, yPosBuffer, configBuffer);
	}

	@Override
	void renderCenteredDoubleImpl(Font font, CharSequence chars, double x, double y, double z, boolean shadow, long config, double[] xPosBuffer, double[] yPosBuffer, long[] configBuffer) {
		layout(font, lines(chars), x, y, z, shadow, config, 0.0, Double.MAX_VALUE, Alignment.CENTER, xPosBuffer, yPosBuffer, configBuffer);
	}

	@Override
	void renderWidthConstrainedImpl(Font font, CharSequence chars, int x, int y, double z, boolean shadow, long config, int maxWidth, Alignment alignment, double[] xPosBuffer, double[] yPosBuffer, long[] configBuffer) {
		layout(font, splitCharsIntoLines(font, chars, maxWidth, null), x, y, z, shadow, config, maxWidth, Double.MAX_VALUE, alignment, xPosBuffer, yPosBuffer, configBuffer);
	}

	@Override
	void renderWidthConstrainedDoubleImpl(Font font, CharSequence chars, double x, double y, double z, boolean shadow, long config, double maxWidth, Alignment alignment, double[] xPosBuffer, double[] yPosBuffer, long[] configBuffer) {
		layout(font, splitCharsIntoLines(font, chars, maxWidth, null), x, y, z, shadow, config, maxWidth, Double.MAX_VALUE, alignment, xPosBuffer, yPosBuffer, configBuffer);
	}

	@Override
	void renderConstrainedImpl(Font font, CharSequence chars, int x, int y, double z, boolean shadow, long config, int maxWidth, int maxHeight, Alignment alignment, double[] xPosBuffer, double[] yPosBuffer, long[] configBuffer) {
		layout(font, splitCharsIntoLines(font, chars, maxWidth, null), x, y, z, shadow, config, maxWidth, maxHeight, alignment, xPosBuffer, yPosBuffer, configBuffer);
	}

	@Override
	void renderConstrainedDoubleImpl(Font font, CharSequence chars, double x, double y, double z, boolean shadow, long config, double maxWidth, double maxHeight, Alignment alignment, double[] xPosBuffer, double[] yPosBuffer, long[] configBuffer) {
		layout(font, splitCharsIntoLines(font, chars, maxWidth, null), x, y, z, shadow, config, maxWidth, maxHeight, alignment, xPosBuffer, yPosBuffer, configBuffer);
	}

	private static List<String> lines(CharSequence chars) {
		return List.of(chars.toString().split("\n", -1));
	}

	/**
	 * Draws the lines that fit in maxHeight, each placed by the alignment within maxWidth (CENTER
	 * with width 0 centres on x), and writes where the last drawn line ended.
	 */
	private void layout(Font font, List<String> lines, double x, double y, double z, boolean shadow, long config, double maxWidth, double maxHeight, Alignment alignment,
						double[] xPosBuffer, double[] yPosBuffer, long[] configBuffer) {
		if (!deferred) tessellator.startDrawingQuads();
		double endX = x, endY = y;
		for (int i = 0; i < lines.size() && (i + 1) * Font.LINE_HEIGHT <= maxHeight; i++) {
			String line = lines.get(i);
			double width = stringWidthDouble(font, line);
			double lineX = switch (alignment) {
				case LEFT -> x;
				case CENTER -> x + (maxWidth - width) / 2.0;
				case RIGHT -> x + maxWidth - width;
			};
			endY = y + i * Font.LINE_HEIGHT;
			if (shadow) {
				int rgb = (int) config;
				glyphs(font, line, lineX + 1.0, endY + 1.0, z, rgb & 0xFF000000 | (rgb & 0xFCFCFC) >> 2);
			}
			glyphs(font, line, lineX, endY, z, (int) config);
			endX = lineX + width;
		}
		if (deferred) {
			deferredFont = font;
		} else {
			flush(font, 0.0);
		}
		if (xPosBuffer != null) xPosBuffer[0] = endX;
		if (yPosBuffer != null) yPosBuffer[0] = endY;
		if (configBuffer != null) configBuffer[0] = config;
	}

	private void glyphs(Font font, String line, double x, double y, double z, int argb) {
		tessellator.setColor1i(argb);
		tessellator.setNormal(0.0f, 0.0f, 1.0f);
		for (int i = 0; i < line.length(); i++) {
			if (line.charAt(i) == FORMATTING) {
				i++;
				continue;
			}
			char c = Font.glyph(line.charAt(i));
			double u = c % 16 / 16.0, v = c / 16 / 16.0, s = Font.GLYPH_SIZE;
			tessellator.addVertexWithUV(x, y, z, u, v);
			tessellator.addVertexWithUV(x, y + s, z, u, v + 1 / 16.0);
			tessellator.addVertexWithUV(x + s, y + s, z, u + 1 / 16.0, v + 1 / 16.0);
			tessellator.addVertexWithUV(x + s, y, z, u + 1 / 16.0, v);
			x += font.advance(c);
		}
	}

	private void flush(Font font, double baseDepth) {
		GLRenderer.pushFrame();
		GLRenderer.modelM4f().translate(0.0f, 0.0f, (float) baseDepth);
		GLRenderer.setShader(Shaders.FONT);
		GLRenderer.disableState(State.DEPTH_TEST);
		GLRenderer.enableState(State.BLEND);
		GLRenderer.setBlendFunc(BlendFactor.SRC_ALPHA, BlendFactor.ONE_MINUS_SRC_ALPHA);
		font.bind();
		tessellator.draw();
		GLRenderer.popFrame();
	}

	/** Widest line, in units; a formatting code (section sign and the char after it) has no width. */
	@Override
	public double stringWidthDouble(Font font, CharSequence chars) {
		double widest = 0.0, width = 0.0;
		for (int i = 0; i < chars.length(); i++) {
			if (chars.charAt(i) == FORMATTING) {
				i++;
				continue;
			}
			width = chars.charAt(i) == '\n' ? 0.0 : width + font.advance(chars.charAt(i));
			widest = Math.max(widest, width);
		}
		return widest;
	}

	/** Empty text makes no line. Breaks at newlines, then between words to fit maxWidth; a word too wide is broken between chars. */
	@Override
	public List<String> splitCharsIntoLines(Font font, CharSequence chars, double maxWidth, List<String> output) {
		List<String> out = output != null ? output : new ArrayList<>();
		if (chars.length() == 0) return out;
		for (String paragraph : chars.toString().split("\n", -1)) {
			String line = "";
			for (String word : paragraph.split(" ", -1)) {
				String joined = line.isEmpty() ? word : line + " " + word;
				if (!line.isEmpty() && stringWidthDouble(font, joined) > maxWidth) {
					out.add(line);
					joined = word;
				}
				int fit;
				while (joined.length() > 1 && stringWidthDouble(font, joined) > maxWidth) {
					for (fit = 1; fit < joined.length() - 1 && stringWidthDouble(font, joined.substring(0, fit + 1)) <= maxWidth; fit++);
					out.add(joined.substring(0, fit));
					joined = joined.substring(fit);
				}
				line = joined;
			}
			out.add(line);
		}
		return out;
	}

	@Override
	public List<String> splitLinesIntoConstrainedLines(Font font, List<String> lines, double maxWidth, List<String> output) {
		List<String> out = output != null ? output : new ArrayList<>();
		for (String line : lines) {
			if (line.isEmpty()) out.add(line);
			else splitCharsIntoLines(font, line, maxWidth, out);
		}
		return out;
	}

	@Override
	public double heightOfConstrainedChars(Font font, CharSequence chars, double maxWidth) {
		return splitCharsIntoLines(font, chars, maxWidth, null).size() * Font.LINE_HEIGHT;
	}

	@Override
	public double heightOfLines(Font font, List<String> lines, double maxWidth) {
		return splitLinesIntoConstrainedLines(font, lines, maxWidth, null).size() * Font.LINE_HEIGHT;
	}

	/** Collects the following renders without drawing them, until {@link #draw(double)}. */
	@Override
	public void startDrawingDeferred() {
		deferred = true;
		deferredFont = null;
		tessellator.startDrawingQuads();
	}

	@Override
	public void draw(double baseDepth) {
		deferred = false;
		if (deferredFont != null) flush(deferredFont, baseDepth);
	}

	@Override
	public TessellatorFont.FontRenderBuffer record(int amount, int format) {
		return new TessellatorFont.FontRenderBuffer(amount, format);
	}
}
