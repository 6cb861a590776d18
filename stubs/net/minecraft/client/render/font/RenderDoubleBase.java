// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.render.font;

/** A text draw request: filled by init, carried out by call(). */
public abstract class RenderDoubleBase {
	protected FontRenderer fontRenderer;
	protected Font font;
	protected CharSequence chars;
	protected double x, y;
	protected double z;
	protected boolean shadow;
	protected long config;
	protected double[] xPosBuffer, yPosBuffer;
	protected long[] configBuffer;
	protected boolean needCall;

	/** Takes the renderer's current font, depth 0, no shadow and the default config. */
	public RenderDoubleBase init(FontRenderer fontRenderer, CharSequence chars, double x, double y, double[] xPosBuffer, double[] yPosBuffer, long[] configBuffer) {
		this.fontRenderer = fontRenderer;
		this.font = fontRenderer.getFont();
		this.chars = chars;
		this.x = x;
		this.y = y;
		this.z = 0.0;
		this.shadow = false;
		this.config = FontRenderer.CONFIG_DEFAULT;
		this.xPosBuffer = xPosBuffer;
		this.yPosBuffer = yPosBuffer;
		this.configBuffer = configBuffer;
		this.needCall = true;
		return this;
	}

	public abstract void call();
}
