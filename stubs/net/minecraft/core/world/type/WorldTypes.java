// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.world.type;

import net.minecraft.core.world.type.tag.WorldTypeTags;

public final class WorldTypes {
	public static final WorldType OVERWORLD_DEFAULT = new WorldType(true);
	public static final WorldType NETHER_DEFAULT = new WorldType(false).withTags(WorldTypeTags.NETHER);

	private WorldTypes() {}
}
