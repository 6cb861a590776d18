// Stand-in for the legacy LWJGL-2-style input library's class; holds only the members this project calls.
package com.github.zarzelcow.legacylwjgl3.implementation.input;

public interface MouseImplementation {
	void createMouse();

	/** Writes x, y (window pixels, origin bottom left) into {@code position} and button states into {@code buttons}. */
	void pollMouse(int[] position, boolean[] buttons);

	void grabMouse(boolean grab);
}
