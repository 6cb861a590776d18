// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.world.type;

import net.minecraft.core.data.tag.ITaggable;
import net.minecraft.core.data.tag.Tag;

/** The kind of a world (overworld, nether), known by its tags. */
public class WorldType implements ITaggable<WorldType> {
	public final String key;

	public WorldType(String key) {
		this.key = key;
	}

	@SafeVarargs
	public final WorldType withTags(Tag<WorldType>... tags) {
		for (Tag<WorldType> tag : tags) {
			tag.tag(this);
		}
		return this;
	}
}
