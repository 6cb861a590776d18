// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.render.dynamictexture;


import net.minecraft.client.render.texture.stitcher.IconCoordinate;

public class DynamicTextureFire extends DynamicTexture {
	private final boolean cold;
	private final boolean sulfuric;

	public DynamicTextureFire(IconCoordinate icon, boolean cold, boolean sulfuric) {
		super(icon);
		this.cold = cold;
		this.sulfuric = sulfuric;
	}

	@Override
	protected int frameColor(int tick) {
		return pulse(this.cold ? 0x40A0FF : this.sulfuric ? 0xC0E030 : 0xFF8020, tick, 8);
	}
}
