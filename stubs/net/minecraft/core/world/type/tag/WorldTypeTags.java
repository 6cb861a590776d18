// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.world.type.tag;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.data.tag.Tag;
import net.minecraft.core.world.type.WorldType;

public final class WorldTypeTags {
	public static final List<Tag<WorldType>> TAG_LIST = new ArrayList<>();
	public static final Tag<WorldType> NETHER = Tag.of("nether", TAG_LIST);

	private WorldTypeTags() {}
}
