// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.render.texture;

import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.net.URL;

import javax.imageio.ImageIO;

import net.minecraft.client.render.ImageParser;

/** A texture whose image is fetched from a URL on a background thread. */
public class TextureDownloaded extends Texture {
	public volatile BufferedImage image;

	public TextureDownloaded(String url, ImageParser parser) {
		Thread thread = new Thread(() -> {
			try (InputStream in = new URL(url).openStream()) {
				BufferedImage read = ImageIO.read(in);
				this.image = parser == null || read == null ? read : parser.parseImage(read);
			} catch (Exception ignored) {
				// Stays without an image; the caller binds its fallback.
			}
		}, "Texture downloader");
		thread.setDaemon(true);
		thread.start();
	}
}
