// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.render.font;

/** A text draw request inside a width (and height) limit, aligned within the width. */
public abstract class RenderIntegerConstrainedBase {
	protected FontRenderer fontRenderer;
	protected Font font;
	protected CharSequence chars;
	protected int x, y, maxWidth, maxHeight;
	protected double z;
	protected boolean shadow;
	protected long config;
	protected Alignment alignment;
	protected double[] xPosBuffer, yPosBuffer;
	protected long[] configBuffer;
	protected boolean needCall;

	/** Takes the renderer's current font, depth 0, no shadow, the default config and left alignment. */
	public RenderIntegerConstrainedBase init(FontRenderer fontRenderer, CharSequence chars, int x, int y, int maxWidth, int maxHeight, double[] xPosBuffer, double[] yPosBuffer, long[] configBuffer) {
		this.fontRenderer = fontRenderer;
		this.font = fontRenderer.getFont();
		this.chars = chars;
		this.x = x;
		this.y = y;
		this.maxWidth = maxWidth;
		this.maxHeight = maxHeight;
		this.z = 0.0;
		this.shadow = false;
		this.config = FontRenderer.CONFIG_DEFAULT;
		this.alignment = Alignment.LEFT;
		this.xPosBuffer = xPosBuffer;
		this.yPosBuffer = yPosBuffer;
		this.configBuffer = configBuffer;
		this.needCall = true;
		return this;
	}

	public abstract void call();
}
