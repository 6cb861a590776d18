// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.render.dynamictexture;

import net.minecraft.client.Minecraft;
import net.minecraft.client.render.texture.stitcher.IconCoordinate;

public class DynamicTextureTrommel extends DynamicTexture {
	private final boolean front;

	public DynamicTextureTrommel(Minecraft mc, IconCoordinate icon, boolean front) {
		super(icon);
		this.front = front;
	}

	@Override
	protected int frameColor(int tick) {
		return pulse(this.front ? 0x808080 : 0x606060, tick, 10);
	}
}
