// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.render.dynamictexture;

import java.awt.image.BufferedImage;

import net.minecraft.client.render.texture.meta.AnimationProperties;
import net.minecraft.client.render.texture.stitcher.IconCoordinate;

/** Animates an icon from its own pixels: the image scrolls down one row every frametime ticks. */
public class DynamicTextureCustom extends DynamicTexture {
	private final AnimationProperties properties;
	private byte[][] layers = new byte[0][];

	public DynamicTextureCustom(IconCoordinate icon, AnimationProperties properties) {
		super(icon);
		this.properties = properties;
	}

	@Override
	public void update() {
		IconCoordinate ic = this.targetTexture;
		int shift = this.tick++ / Math.max(1, this.properties.frametime);
		this.layers = new byte[ic.parentAtlas.layerCount][];
		for (int layer = 0; layer < this.layers.length; layer++) {
			BufferedImage atlas = ic.parentAtlas.layerImageMap.get(ic.parentAtlas.idToLayerMap.get(layer));
			byte[] data = new byte[ic.width * ic.height * 4];
			for (int y = 0; y < ic.height; y++) {
				int srcY = Math.floorMod(y - shift, ic.height);
				for (int x = 0; x < ic.width; x++) {
					int p = atlas == null ? 0 : atlas.getRGB(ic.iconX + x, ic.iconY + srcY);
					int i = (y * ic.width + x) * 4;
					data[i] = (byte) (p >> 16);
					data[i + 1] = (byte) (p >> 8);
					data[i + 2] = (byte) p;
					data[i + 3] = (byte) (p >>> 24);
				}
			}
			this.layers[layer] = data;
		}
	}

	@Override
	protected int frameColor(int tick) {
		return 0;
	}

	@Override
	public byte[] getImageData(int layer) {
		return this.layers[layer];
	}
}
