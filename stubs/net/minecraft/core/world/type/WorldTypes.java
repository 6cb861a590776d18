// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.world.type;

import net.minecraft.core.world.type.tag.WorldTypeTags;

public final class WorldTypes {
	public static final WorldType OVERWORLD_DEFAULT = new WorldType("overworld.default");
	public static final WorldType NETHER_DEFAULT = new WorldType("nether.default").withTags(WorldTypeTags.NETHER);

	private WorldTypes() {}
}
