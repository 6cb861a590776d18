// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.option;

/** A key the player binds; the input layer sets whether it is held. */
public class KeyBinding {
	public final String name;
	private boolean pressed;

	public KeyBinding(String name) {
		this.name = name;
	}

	public boolean isPressed() {
		return pressed;
	}

	public void setPressed(boolean pressed) {
		this.pressed = pressed;
	}
}
