// Stand-in for the legacy LWJGL-2-style input library's class; holds only the members this project calls.
package org.lwjgl.input;

import com.github.zarzelcow.legacylwjgl3.implementation.input.InputImplementation;

import org.lwjgl.glfw.GLFW;

public class Keyboard {
	private static InputImplementation implementation;
	private static final boolean[] keyDown = new boolean[GLFW.GLFW_KEY_LAST + 1];

	private static void create(InputImplementation impl) {
		implementation = impl;
		impl.createKeyboard();
	}

	public static void poll() {
		if (implementation != null) implementation.pollKeyboard(keyDown);
	}
}
