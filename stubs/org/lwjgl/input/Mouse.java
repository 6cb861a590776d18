// Stand-in for the legacy LWJGL-2-style input library's class; holds only the members this project calls.
package org.lwjgl.input;

import com.github.zarzelcow.legacylwjgl3.implementation.input.InputImplementation;

public class Mouse {
	private static InputImplementation implementation;
	private static final int[] position = new int[2];
	private static final boolean[] buttons = new boolean[8];
	private static boolean grabbed;

	private static void create(InputImplementation impl) {
		implementation = impl;
		impl.createMouse();
	}

	/**
	 * Unlike LWJGL 2, which throws IllegalStateException, polling before create does nothing here.
	 */
	public static void poll() {
		if (implementation != null) implementation.pollMouse(position, buttons);
	}

	public static boolean isGrabbed() {
		return grabbed;
	}

	public static void setGrabbed(boolean grab) {
		grabbed = grab;
		if (implementation != null) implementation.grabMouse(grab);
	}
}
