// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.data.tag;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

/** A named set of members; {@link #of} also adds the tag to the given list of all tags. */
public class Tag<T> {
	private final String name;
	private final Set<T> members = Collections.newSetFromMap(new IdentityHashMap<>());

	public Tag(String name) {
		this.name = name;
	}

	public static <T> Tag<T> of(String name, List<Tag<T>> all) {
		Tag<T> tag = new Tag<>(name);
		all.add(tag);
		return tag;
	}

	public String getName() {
		return name;
	}

	public void tag(T member) {
		members.add(member);
	}

	public boolean appliesTo(T member) {
		return members.contains(member);
	}
}
