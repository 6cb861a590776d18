// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.render.dynamictexture;


import net.minecraft.client.render.texture.stitcher.IconCoordinate;

public class DynamicTextureFireflyJar extends DynamicTexture {

	public DynamicTextureFireflyJar(IconCoordinate icon) {
		super(icon);

	}

	@Override
	protected int frameColor(int tick) {
		return pulse(0xF0E070, tick, 24);
	}
}
