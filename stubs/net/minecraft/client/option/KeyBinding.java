// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.option;

/** A key the player binds; the input layer sets whether it is held. The key's display name stands for the bound key. */
public class KeyBinding {
	public final String name;
	private final String keyName;
	private boolean pressed;

	public KeyBinding(String name) {
		this(name, name);
	}

	public KeyBinding(String name, String keyName) {
		this.name = name;
		this.keyName = keyName;
	}

	public String getKeyName() {
		return keyName;
	}

	public boolean isPressed() {
		return pressed;
	}

	public void setPressed(boolean pressed) {
		this.pressed = pressed;
	}
}
