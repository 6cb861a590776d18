// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.render.window;

import net.minecraft.client.Minecraft;

public interface GameWindow {
	void init(Minecraft minecraft, int width, int height);

	void setCursorShape(CursorShape shape);

	void setWindowSize(int width, int height);

	CursorShape getCursorShape();

	void toggleFullscreen();

	void updateWindowState();

	int getFrequency();

	void update();

	boolean shouldClose();

	int getWidthScreenCoords();

	int getHeightScreenCoords();

	int getWidthPixels();

	int getHeightPixels();

	boolean isFocused();

	boolean wasResized();

	void setVsync(boolean vsync);

	long getHandle();

	void free();
}
