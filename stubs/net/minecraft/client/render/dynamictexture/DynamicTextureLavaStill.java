// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.render.dynamictexture;


import net.minecraft.client.render.texture.stitcher.IconCoordinate;

public class DynamicTextureLavaStill extends DynamicTexture {

	public DynamicTextureLavaStill(IconCoordinate icon) {
		super(icon);

	}

	@Override
	protected int frameColor(int tick) {
		return pulse(0xD96415, tick, 40);
	}
}
