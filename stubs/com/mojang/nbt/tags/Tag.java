// Stand-in for the host game's NBT tag; holds only the members this project calls.
package com.mojang.nbt.tags;

/** One named-binary value; the subclasses fix the value type. */
public class Tag<T> {
	protected T value;

	public Tag(T value) {
		this.value = value;
	}

	public T getValue() {
		return value;
	}

	@Override
	public String toString() {
		return String.valueOf(value);
	}
}
