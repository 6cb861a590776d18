// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.render.customatlas;

import java.awt.image.BufferedImage;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.render.texturepack.TexturePackList;

public class CustomAtlasHandler {
	/** Images that replace atlas source files, by full path, e.g. /assets/minecraft/textures/block/stone.png. */
	public static final Map<String, BufferedImage> overrides = new HashMap<>();

	public static void beforeRefreshTextures() {}

	public static BufferedImage getTextureOverride(TexturePackList packs, String path) {
		return overrides.get(path);
	}
}
