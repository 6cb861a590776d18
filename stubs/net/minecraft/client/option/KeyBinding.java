// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.option;

/** A named key binding; the key's display name stands for the bound key. */
public class KeyBinding {
	public final String id;
	private final String keyName;
	public boolean pressed;

	public KeyBinding(String id, String keyName) {
		this.id = id;
		this.keyName = keyName;
	}

	public String getKeyName() {
		return keyName;
	}

	public boolean isPressed() {
		return pressed;
	}
}
