// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.gui;

public class ScreenPhotoMode extends Screen {
	public float intensityValue = 1.0f;
}
