// Stand-in for the host game's interface; holds only the members this project calls.
package net.minecraft.core.data.tag;

public interface ITaggable<T> {
	@SuppressWarnings("unchecked")
	default boolean hasTag(Tag<T> tag) {
		return tag.appliesTo((T) this);
	}
}
