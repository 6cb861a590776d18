// Stand-in for the legacy LWJGL-2-style input library's class; holds only the members this project calls.
package com.github.zarzelcow.legacylwjgl3.implementation.input;

public class CombinedInputImplementation implements InputImplementation {
	private final KeyboardImplementation keyboard;
	private final MouseImplementation mouse;

	public CombinedInputImplementation(KeyboardImplementation keyboard, MouseImplementation mouse) {
		this.keyboard = keyboard;
		this.mouse = mouse;
	}

	@Override
	public void createKeyboard() {
		this.keyboard.createKeyboard();
	}

	@Override
	public void pollKeyboard(boolean[] keyDown) {
		this.keyboard.pollKeyboard(keyDown);
	}

	@Override
	public void createMouse() {
		this.mouse.createMouse();
	}

	@Override
	public void pollMouse(int[] position, boolean[] buttons) {
		this.mouse.pollMouse(position, buttons);
	}

	@Override
	public void grabMouse(boolean grab) {
		this.mouse.grabMouse(grab);
	}
}
