// Stand-in for the legacy LWJGL-2-style input library's class; holds only the members this project calls.
package com.github.zarzelcow.legacylwjgl3.implementation.input;

public interface KeyboardImplementation {
	void createKeyboard();

	/** Writes the pressed state of every key code into {@code keyDown}. */
	void pollKeyboard(boolean[] keyDown);
}
