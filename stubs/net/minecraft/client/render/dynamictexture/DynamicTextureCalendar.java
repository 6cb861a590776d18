// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.render.dynamictexture;

import net.minecraft.client.Minecraft;
import net.minecraft.client.render.texture.stitcher.TextureRegistry;
import net.minecraft.client.render.texture.stitcher.IconCoordinate;

public class DynamicTextureCalendar extends DynamicTexture {

	public DynamicTextureCalendar(Minecraft mc) {
		super(TextureRegistry.getTexture("minecraft:item/tool_calendar"));

	}

	@Override
	protected int frameColor(int tick) {
		return pulse(0xE0E0E0, tick, 20000);
	}
}
