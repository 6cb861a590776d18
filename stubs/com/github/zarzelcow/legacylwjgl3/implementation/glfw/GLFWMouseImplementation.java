// Stand-in for the legacy LWJGL-2-style input library's class; holds only the members this project calls.
package com.github.zarzelcow.legacylwjgl3.implementation.glfw;

import com.github.zarzelcow.legacylwjgl3.implementation.input.MouseImplementation;

import org.lwjgl.glfw.GLFW;
import org.lwjgl.opengl.Display;
import org.lwjgl.system.MemoryStack;

import java.nio.DoubleBuffer;

public class GLFWMouseImplementation implements MouseImplementation {
	@Override
	public void createMouse() {}

	@Override
	public void pollMouse(int[] position, boolean[] buttons) {
		long window = Display.getHandle();
		try (MemoryStack stack = MemoryStack.stackPush()) {
			DoubleBuffer x = stack.mallocDouble(1);
			DoubleBuffer y = stack.mallocDouble(1);
			GLFW.glfwGetCursorPos(window, x, y);
			position[0] = (int) x.get(0);
			position[1] = Display.getHeight() - 1 - (int) y.get(0);
		}
		for (int b = 0; b < buttons.length; b++) {
			buttons[b] = GLFW.glfwGetMouseButton(window, b) == GLFW.GLFW_PRESS;
		}
	}

	@Override
	public void grabMouse(boolean grab) {
		GLFW.glfwSetInputMode(Display.getHandle(), GLFW.GLFW_CURSOR, grab ? GLFW.GLFW_CURSOR_DISABLED : GLFW.GLFW_CURSOR_NORMAL);
	}
}
