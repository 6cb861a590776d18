// Stand-in for the legacy LWJGL-2-style input library's class; holds only the members this project calls.
package com.github.zarzelcow.legacylwjgl3.implementation.glfw;

import com.github.zarzelcow.legacylwjgl3.implementation.input.KeyboardImplementation;

import org.lwjgl.glfw.GLFW;
import org.lwjgl.opengl.Display;

public class GLFWKeyboardImplementation implements KeyboardImplementation {
	@Override
	public void createKeyboard() {}

	@Override
	public void pollKeyboard(boolean[] keyDown) {
		long window = Display.getHandle();
		for (int key = GLFW.GLFW_KEY_SPACE; key < keyDown.length; key++) {
			keyDown[key] = GLFW.glfwGetKey(window, key) == GLFW.GLFW_PRESS;
		}
	}
}
