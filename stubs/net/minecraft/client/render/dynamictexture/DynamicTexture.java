// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.render.dynamictexture;

import net.minecraft.client.render.texture.stitcher.IconCoordinate;

/** An atlas icon redrawn every tick: update() renders the next frame, getImageData hands its RGBA bytes per layer. */
public abstract class DynamicTexture {
	public final IconCoordinate targetTexture;
	protected byte[] imageData = new byte[0];
	protected int tick;

	protected DynamicTexture(IconCoordinate targetTexture) {
		this.targetTexture = targetTexture;
	}

	public boolean runUpdates(boolean isPaused) {
		return !isPaused || this.targetTexture.parentAtlas.tickWhenPaused();
	}

	public void update() {
		int size = this.targetTexture.width * this.targetTexture.height * 4;
		if (this.imageData.length != size) {
			this.imageData = new byte[size];
		}
		int argb = frameColor(this.tick++);
		for (int i = 0; i < size; i += 4) {
			this.imageData[i] = (byte) (argb >> 16);
			this.imageData[i + 1] = (byte) (argb >> 8);
			this.imageData[i + 2] = (byte) argb;
			this.imageData[i + 3] = (byte) (argb >>> 24);
		}
	}

	/** The frame's colour (ARGB) at the given tick. */
	protected abstract int frameColor(int tick);

	public byte[] getImageData(int layer) {
		return this.imageData;
	}

	public void postInit() {
		this.tick = 0;
	}

	/** ARGB colour pulsing between two brightnesses with the given period in ticks. */
	protected static int pulse(int rgb, int tick, int period) {
		float f = 0.75f + 0.25f * (float) Math.sin(tick * 2 * Math.PI / period);
		return 0xFF000000 | (int) ((rgb >> 16 & 255) * f) << 16 | (int) ((rgb >> 8 & 255) * f) << 8 | (int) ((rgb & 255) * f);
	}
}
