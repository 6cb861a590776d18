// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.render.texture;

import java.awt.image.BufferedImage;

/** A texture made from an image in memory. */
public class TextureBuffered extends Texture {
	public final BufferedImage image;
	private final boolean clamp;
	private final boolean blur;
	private final boolean mipmap;

	public TextureBuffered(BufferedImage image, boolean clamp, boolean blur, boolean mipmap) {
		this.image = image;
		this.clamp = clamp;
		this.blur = blur;
		this.mipmap = mipmap;
		init();
	}

	@Override
	public void init() {
		if (!isGenerated()) generate();
		setupTexture(this.image, this.clamp, this.blur, this.mipmap);
	}
}
