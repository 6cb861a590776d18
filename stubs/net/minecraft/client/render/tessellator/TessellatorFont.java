// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.render.tessellator;

/** Collects glyph quads. */
public class TessellatorFont extends TessellatorGeneral {
	/** Room recorded for a number of glyphs in a vertex format. */
	public record FontRenderBuffer(int amount, int format) {
	}
}
