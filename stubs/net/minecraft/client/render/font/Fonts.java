// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.render.font;

import net.minecraft.client.render.texturepack.TexturePackList;

public class Fonts {
	public static void refreshFonts(TexturePackList packs) {}
}
