// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.option;

/** One game option; the settings screen and the code read and write {@code value}. */
public class Option<T> {
	public final String name;
	public T value;

	public Option(String name, T value) {
		this.name = name;
		this.value = value;
	}
}
