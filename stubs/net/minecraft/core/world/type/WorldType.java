// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.world.type;

import net.minecraft.core.data.tag.ITaggable;
import net.minecraft.core.data.tag.Tag;

/** The kind of world a dimension is: whether players may respawn here, and its tags. */
public class WorldType implements ITaggable<WorldType> {
	private final boolean mayRespawn;

	public WorldType(boolean mayRespawn) {
		this.mayRespawn = mayRespawn;
	}

	@SafeVarargs
	public final WorldType withTags(Tag<WorldType>... tags) {
		for (Tag<WorldType> tag : tags) {
			tag.tag(this);
		}
		return this;
	}

	public boolean mayRespawn() {
		return mayRespawn;
	}
}
