// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.render.dynamictexture;

import net.minecraft.client.Minecraft;
import net.minecraft.client.render.texture.stitcher.TextureRegistry;
import net.minecraft.client.render.texture.stitcher.IconCoordinate;

public class DynamicTextureClock extends DynamicTexture {

	public DynamicTextureClock(Minecraft mc) {
		super(TextureRegistry.getTexture("minecraft:item/tool_clock"));

	}

	@Override
	protected int frameColor(int tick) {
		return pulse(0xE0C040, tick, 20000);
	}
}
