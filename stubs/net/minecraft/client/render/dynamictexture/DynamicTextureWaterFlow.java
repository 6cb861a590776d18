// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.render.dynamictexture;


import net.minecraft.client.render.texture.stitcher.IconCoordinate;

public class DynamicTextureWaterFlow extends DynamicTexture {

	public DynamicTextureWaterFlow(IconCoordinate icon) {
		super(icon);

	}

	@Override
	protected int frameColor(int tick) {
		return pulse(0x3F76E4, tick, 16);
	}
}
