// Stand-in for the legacy LWJGL-2-style input library's class; holds only the members this project calls.
package org.lwjgl.input;

import com.github.zarzelcow.legacylwjgl3.implementation.input.InputImplementation;

import org.lwjgl.glfw.GLFW;

public class Keyboard {
	public static final int KEY_LCONTROL = 29;
	public static final int KEY_RCONTROL = 157;
	public static final int KEY_LSHIFT = 42;
	public static final int KEY_RSHIFT = 54;
	/** Legacy key codes to GLFW ones, for the keys the project asks about. */
	private static final java.util.Map<Integer, Integer> GLFW_KEYS = java.util.Map.of(
		KEY_LCONTROL, GLFW.GLFW_KEY_LEFT_CONTROL, KEY_RCONTROL, GLFW.GLFW_KEY_RIGHT_CONTROL,
		KEY_LSHIFT, GLFW.GLFW_KEY_LEFT_SHIFT, KEY_RSHIFT, GLFW.GLFW_KEY_RIGHT_SHIFT);
	private static InputImplementation implementation;
	private static final boolean[] keyDown = new boolean[GLFW.GLFW_KEY_LAST + 1];

	private static void create(InputImplementation impl) {
		implementation = impl;
		impl.createKeyboard();
	}

	public static void poll() {
		if (implementation != null) implementation.pollKeyboard(keyDown);
	}

	/** Whether the key was down at the last poll. */
	public static boolean isKeyDown(int key) {
		Integer glfwKey = GLFW_KEYS.get(key);
		return glfwKey != null && keyDown[glfwKey];
	}
}
