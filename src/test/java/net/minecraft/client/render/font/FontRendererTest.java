/*
 * Checks the layout arithmetic of FontRendererStandard, where each render returns a call that must
 * be invoked before the ending position and config reflect it. Widths come from stringWidthDouble
 * and the font's per-character advance, and the tests compare ending coordinates against sums of
 * those widths and of 9-unit line heights.
 */
package net.minecraft.client.render.font;

import java.util.List;

import net.minecraft.client.render.texturepack.TexturePackList;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/** Lays text out in deferred mode, which collects glyphs without drawing them. */
class FontRendererTest {
	static FontRenderer r;

	@BeforeAll
	static void start() {
		Fonts.refreshFonts(new TexturePackList());
		r = new FontRendererStandard();
		// Deferred mode is switched on once for the shared renderer used by both tests.
		r.startDrawingDeferred();
	}

	@Test
	void renderCallsConvertTheValueLayItOutAndReportTheEnd() {
		Font font = r.getFont();
		double a = font.advance('A');
		// The ending x is the start plus the glyph's advance, and on a single line the ending y
		// stays at the start y.
		r.render('A', 3, 4).call();
		assertEquals(3 + a, r.getLastEndingXDouble());
		assertEquals(4, r.getLastEndingY());
		assertEquals(FontRenderer.CONFIG_DEFAULT, r.getLastConfig());
		// Non-string values are laid out as their text: 42 as "42", null as "null", and 0.0005 as
		// "5.0E-4".
		r.render(42, 0, 0).call();
		assertEquals(r.stringWidthDouble("42"), r.getLastEndingXDouble());
		r.render((String) null, 0, 0).call();
		assertEquals(r.stringWidthDouble("null"), r.getLastEndingXDouble());
		r.render(0.0005, 0, 0).call();
		assertEquals(r.stringWidthDouble("5.0E-4"), r.getLastEndingXDouble());
		r.renderCenteredDouble("AB", 10.0, 0.0).call();
		assertEquals(10.0 + r.stringWidthDouble("AB") / 2.0, r.getLastEndingXDouble(), 1e-9);
		r.render("a\nbb", 0, 0).call();
		assertEquals(r.stringWidthDouble("bb"), r.getLastEndingXDouble());
		// A newline moves down one 9-unit line, so the ending y is 9 and the ending x is the width
		// of the last line.
		assertEquals(9, r.getLastEndingY());

		assertNotEquals(r.stringWidthDouble("il"), r.stringWidthDouble("WM"));
		double half = r.stringWidthDouble("i");
		// Integer width and ending x are the ceilings of the fractional values, for example 0.25
		// plus the width of "i", rounded up.
		assertEquals((int) Math.ceil(half), r.stringWidth("i"));
		r.renderDouble("i", 0.25, 0.0).call();
		assertEquals((int) Math.ceil(0.25 + half), r.getLastEndingX());
	}

	@Test
	void constrainedTextWrapsAlignsAndStopsAtTheHeight() {
		double word = r.stringWidthDouble("aaa");
		int width = (int) Math.ceil(r.stringWidthDouble("aaa aaa"));
		// The width fits exactly "aaa aaa", so the third word wraps to a new line.
		assertEquals(List.of("aaa aaa", "aaa"), r.splitCharsIntoLines("aaa aaa aaa", width, null));
		assertEquals(List.of("aaa", "aaa", "", "aaa"), r.splitLinesIntoConstrainedLines(List.of("aaa aaa", "", "aaa"), word, null));
		assertEquals(List.of("aa", "a"), r.splitCharsIntoLines("aaa", word - 0.1, null), "a word too wide is broken");
		// Two wrapped lines of 9 units give 18; a second, separate line "x" adds 9 more, for 27.
		assertEquals(18.0, r.heightOfConstrainedChars("aaa aaa aaa", width));
		assertEquals(27.0, r.heightOfLines(List.of("aaa aaa aaa", "x"), width));

		r.renderWidthConstrained("aaa aaa aaa", 5, 7, width).call();
		assertEquals(5 + word, r.getLastEndingXDouble());
		// Text starting at y 7 ends on its second line at 7 + 9 = 16, with x just past the last
		// word.
		assertEquals(16, r.getLastEndingY());
		r.renderConstrained("aaa aaa aaa", 5, 7, width, 9).call();
		assertEquals(7, r.getLastEndingY(), "only the first line fits");
		assertEquals(5 + r.stringWidthDouble("aaa aaa"), r.getLastEndingXDouble());
	}
}
