// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.util.helper;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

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
}
