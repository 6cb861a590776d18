// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.option;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/** One game option; the settings screen and the code read and write {@code value}. */
public class Option<T> {
	/** Every option made, in the order made; {@link GameSettings#saveOptions()} writes them all. */
	static final List<Option<?>> ALL = new ArrayList<>();

	public final String name;
	public T value;
	private Supplier<List<T>> values = List::of;

	public Option(String name, T value) {
		this.name = name;
		this.value = value;
		ALL.add(this);
	}

	/** The values the option steps through. */
	public Option<T> withValues(Supplier<List<T>> values) {
		this.values = values;
		return this;
	}

	public void set(T value) {
		this.value = value;
	}

	/** Where the value stands among the option's values; -1 when it is not one of them. */
	public int getValueIndex() {
		return values.get().indexOf(value);
	}
}
