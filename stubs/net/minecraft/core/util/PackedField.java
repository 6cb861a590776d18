// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.util;

/** A bit field of the given width at the given offset inside a block's data. */
public class PackedField {
	public final int offset;
	/** The field's bits in place (already shifted). */
	public final int mask;

	public PackedField(int offset, int width) {
		this.offset = offset;
		this.mask = ((1 << width) - 1) << offset;
	}

	public int get(int data) {
		return (data & mask) >>> offset;
	}

	public int getNoShift(int data) {
		return data & mask;
	}

	public boolean bool(int data) {
		return (data & mask) != 0;
	}

	/** The data with this field replaced by value; the other bits stay. */
	public int set(int data, int value) {
		return data & ~mask | value << offset & mask;
	}
}
