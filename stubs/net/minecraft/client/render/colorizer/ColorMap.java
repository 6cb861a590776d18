// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.render.colorizer;

import java.awt.image.BufferedImage;

/** A colormap image indexed by temperature (x) and humidity scaled by temperature (y), both 0..1. */
public class ColorMap {
	private final BufferedImage image;

	public ColorMap(BufferedImage image) {
		this.image = image;
	}

	public int getColor(double temperature, double humidity) {
		double t = Math.max(0.0, Math.min(1.0, temperature));
		double h = Math.max(0.0, Math.min(1.0, humidity)) * t;
		int x = (int) ((1.0 - t) * (image.getWidth() - 1));
		int y = (int) ((1.0 - h) * (image.getHeight() - 1));
		return image.getRGB(x, y);
	}
}
