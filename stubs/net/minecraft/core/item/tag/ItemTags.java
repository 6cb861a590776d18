// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.item.tag;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.data.tag.Tag;
import net.minecraft.core.item.Item;

public final class ItemTags {
	public static final List<Tag<Item>> TAG_LIST = new ArrayList<>();
	public static final Tag<Item> PREVENT_CREATIVE_MINING = Tag.of("prevent_creative_mining", TAG_LIST);

	private ItemTags() {}
}
