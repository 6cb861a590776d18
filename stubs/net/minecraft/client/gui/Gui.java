// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.render.renderer.GLRenderer;
import net.minecraft.client.render.renderer.Shaders;
import net.minecraft.client.render.tessellator.TessellatorGeneral;
import net.minecraft.client.render.texture.stitcher.IconCoordinate;

/** Draws GUI sprites from their atlas; keeps each rectangle it was asked to draw. */
public class Gui {
	public record DrawnIcon(int x, int y, int width, int height, IconCoordinate icon) {
	}

	private static final TessellatorGeneral TESSELLATOR = new TessellatorGeneral();
	public final List<DrawnIcon> drawnIcons = new ArrayList<>();

	/** Stretches the icon over the rectangle. */
	public void drawGuiIcon(int x, int y, int width, int height, IconCoordinate icon) {
		drawnIcons.add(new DrawnIcon(x, y, width, height, icon));
		GLRenderer.pushFrame();
		GLRenderer.setShader(Shaders.ITEM);
		icon.parentAtlas.bind();
		TESSELLATOR.startDrawingQuads();
		TESSELLATOR.setColor1i(0xFFFFFFFF);
		TESSELLATOR.setNormal(0, 0, 1);
		TESSELLATOR.addVertexWithUV(x, y + height, 0, icon.uMin, icon.vMax);
		TESSELLATOR.addVertexWithUV(x + width, y + height, 0, icon.uMax, icon.vMax);
		TESSELLATOR.addVertexWithUV(x + width, y, 0, icon.uMax, icon.vMin);
		TESSELLATOR.addVertexWithUV(x, y, 0, icon.uMin, icon.vMin);
		TESSELLATOR.draw();
		GLRenderer.popFrame();
	}
}
