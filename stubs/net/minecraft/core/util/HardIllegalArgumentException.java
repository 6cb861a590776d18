// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.util;

public class HardIllegalArgumentException extends Exception {
	public HardIllegalArgumentException(String message) {
		super(message);
	}
}
