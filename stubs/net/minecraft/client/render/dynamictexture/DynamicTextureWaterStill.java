// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.render.dynamictexture;


import net.minecraft.client.render.texture.stitcher.IconCoordinate;

public class DynamicTextureWaterStill extends DynamicTexture {

	public DynamicTextureWaterStill(IconCoordinate still, IconCoordinate boilingOverlay) {
		super(still);

	}

	@Override
	protected int frameColor(int tick) {
		return pulse(0x2F43F4, tick, 32);
	}
}
