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

	/** Tags are equal when they are of one kind and hold equal values. */
	@Override
	public boolean equals(Object o) {
		return o != null && o.getClass() == getClass() && java.util.Objects.equals(value, ((Tag<?>) o).value);
	}

	@Override
	public int hashCode() {
		return java.util.Objects.hashCode(value);
	}

	@Override
	public String toString() {
		return String.valueOf(value);
	}
}
