// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.render.dynamictexture;

import net.minecraft.client.Minecraft;
import net.minecraft.client.render.texture.stitcher.IconCoordinate;

public class DynamicTextureCompass extends DynamicTexture {

	public DynamicTextureCompass(Minecraft mc, IconCoordinate icon) {
		super(icon);

	}

	@Override
	protected int frameColor(int tick) {
		return pulse(0xA0A0A0, tick, 64);
	}
}
