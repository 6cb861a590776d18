// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.block.tag;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.block.Block;
import net.minecraft.core.data.tag.Tag;

public final class BlockTags {
	public static final List<Tag<Block<?>>> TAG_LIST = new ArrayList<>();
	public static final Tag<Block<?>> BROKEN_BY_FLUIDS = Tag.of("broken_by_fluids", TAG_LIST);
	public static final Tag<Block<?>> PLACE_OVERWRITES = Tag.of("place_overwrites", TAG_LIST);
	public static final Tag<Block<?>> GROWS_CACTI = Tag.of("grows_cacti", TAG_LIST);
	public static final Tag<Block<?>> GROWS_SUGAR_CANE = Tag.of("grows_sugar_cane", TAG_LIST);
	public static final Tag<Block<?>> IS_WATER = Tag.of("is_water", TAG_LIST);
	public static final Tag<Block<?>> IS_LAVA = Tag.of("is_lava", TAG_LIST);
	public static final Tag<Block<?>> IS_ACID = Tag.of("is_acid", TAG_LIST);
	public static final Tag<Block<?>> PISTON_CRUSHING = Tag.of("piston_crushing", TAG_LIST);

	private BlockTags() {}
}
