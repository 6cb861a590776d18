// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.util.helper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import javax.imageio.ImageIO;

public class Textures {
	/** Magenta and black checkerboard, 16x16. */
	public static final BufferedImage missingTexture = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);

	static {
		for (int x = 0; x < 16; x++) {
			for (int y = 0; y < 16; y++) {
				missingTexture.setRGB(x, y, ((x / 8 + y / 8) & 1) == 0 ? 0xFFFF00FF : 0xFF000000);
			}
		}
	}

	public static BufferedImage readImageUnhandled(InputStream stream) throws IOException {
		if (stream == null) throw new IOException("No image stream");
		try (InputStream in = stream) {
			BufferedImage image = ImageIO.read(in);
			if (image == null) throw new IOException("Not an image");
			return image;
		}
	}

	public static BufferedImage readImage(InputStream stream) {
		try {
			return readImageUnhandled(stream);
		} catch (IOException e) {
			return missingTexture;
		}
	}

	public static void saveImage(File file, BufferedImage image) throws IOException {
		ImageIO.write(image, "png", file);
	}

	/** RGBA bytes as an ARGB image; flipY turns GL's bottom-up rows over, without alpha it is opaque. */
	public static BufferedImage getImage(ByteBuffer rgba, int width, int height, boolean flipY, boolean alpha) {
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				int i = (y * width + x) * 4;
				int a = alpha ? rgba.get(i + 3) & 0xFF : 0xFF;
				int argb = a << 24 | (rgba.get(i) & 0xFF) << 16 | (rgba.get(i + 1) & 0xFF) << 8 | rgba.get(i + 2) & 0xFF;
				image.setRGB(x, flipY ? height - 1 - y : y, argb);
			}
		}
		return image;
	}
}
