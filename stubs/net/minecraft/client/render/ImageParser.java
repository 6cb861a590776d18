// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.render;

import java.awt.image.BufferedImage;

public interface ImageParser {
	BufferedImage parseImage(BufferedImage image);
}
