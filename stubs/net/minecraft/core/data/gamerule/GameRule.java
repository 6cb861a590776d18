// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.data.gamerule;

/** A named world rule with the value a world has until it is set. */
public class GameRule<T> {
	public final String key;
	public final T defaultValue;

	public GameRule(String key, T defaultValue) {
		this.key = key;
		this.defaultValue = defaultValue;
	}
}
