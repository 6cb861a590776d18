// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.render.window;

public enum CursorShape {
	ARROW,
	I_BEAM,
	CROSSHAIR,
	HAND,
	HORIZONTAL_RESIZE,
	VERTICAL_RESIZE,
	NOT_ALLOWED
}
