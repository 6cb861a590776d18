// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.render.texture.stitcher.IconCoordinate;

/** Draws GUI sprites; keeps each rectangle it was asked to draw. */
public class Gui {
	public record DrawnIcon(int x, int y, int width, int height, IconCoordinate icon) {
	}

	public final List<DrawnIcon> drawnIcons = new ArrayList<>();

	public void drawGuiIcon(int x, int y, int width, int height, IconCoordinate icon) {
		drawnIcons.add(new DrawnIcon(x, y, width, height, icon));
	}
}
