// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.render.texture;

import java.awt.image.BufferedImage;

import net.minecraft.client.Minecraft;
import net.minecraft.client.util.helper.Textures;

/** A texture read by name from the selected texture packs. */
public class TextureFile extends Texture {
	public final String name;
	private boolean mipmap;

	public TextureFile(String name) {
		this.name = name;
	}

	/** Reads and uploads the image; false if no pack gives a readable image. */
	public boolean initFileTex(boolean mipmap) {
		this.mipmap = mipmap;
		BufferedImage image = Textures.readImage(Minecraft.getMinecraft().texturePackList.getResourceAsStream(this.name));
		if (image == Textures.missingTexture) return false;
		if (!isGenerated()) generate();
		setupTexture(image, false, false, mipmap);
		return true;
	}

	@Override
	public void init() {
		initFileTex(this.mipmap);
	}
}
