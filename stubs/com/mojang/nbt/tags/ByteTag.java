// Stand-in for the host game's NBT tag; holds only the members this project calls.
package com.mojang.nbt.tags;

public class ByteTag extends Tag<Byte> {
	public ByteTag(byte value) {
		super(value);
	}
}
