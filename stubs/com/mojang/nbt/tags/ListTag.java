// Stand-in for the host game's NBT tag; holds only the members this project calls.
package com.mojang.nbt.tags;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ListTag extends Tag<List<Tag<?>>> implements Iterable<Tag<?>> {
	public ListTag() {
		super(new ArrayList<>());
	}

	public void addTag(Tag<?> tag) {
		value.add(tag);
	}

	public int tagCount() {
		return value.size();
	}

	public Tag<?> tagAt(int index) {
		return value.get(index);
	}

	@Override
	public Iterator<Tag<?>> iterator() {
		return value.iterator();
	}
}
