// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.world.type;

import net.minecraft.core.block.Blocks;
import net.minecraft.core.world.type.tag.WorldTypeTags;

public final class WorldTypes {
	public static final WorldType OVERWORLD_DEFAULT = new WorldType(true);
	public static final WorldType NETHER_DEFAULT = new WorldType("worldType.nether", 0, 127, 48,
		new int[] {Blocks.FLUID_LAVA_STILL.id(), Blocks.FLUID_LAVA_FLOWING.id()}, Blocks.NETHERRACK.id(), false)
		.withTags(WorldTypeTags.NETHER);

	private WorldTypes() {}
}
