// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.item;

import net.minecraft.core.block.Block;

/** The item form of a block, under the block's id and key. */
public class ItemBlock extends Item {
	public final Block<?> block;

	public ItemBlock(Block<?> block) {
		super(block.getKey(), block.namespaceId().toString(), block.id());
		this.block = block;
		this.key = block.getKey();
	}
}
