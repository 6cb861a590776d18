// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.render.dynamictexture;


import net.minecraft.client.render.texture.stitcher.IconCoordinate;

public class DynamicTextureLavaFlowing extends DynamicTexture {

	public DynamicTextureLavaFlowing(IconCoordinate icon) {
		super(icon);

	}

	@Override
	protected int frameColor(int tick) {
		return pulse(0xE8741A, tick, 20);
	}
}
