// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.enums;

/** A painting's picture. */
public class ArtType {
	public final String key;

	public ArtType(String key) {
		this.key = key;
	}
}
