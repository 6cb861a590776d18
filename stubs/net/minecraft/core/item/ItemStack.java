// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.item;

import net.minecraft.core.block.Block;

public class ItemStack {
	public int itemID;
	public int stackSize;
	private int metadata;

	public ItemStack(int id, int count, int metadata) {
		this.itemID = id;
		this.stackSize = count;
		this.metadata = metadata;
	}

	public ItemStack(Item item) {
		this(item, 1, 0);
	}

	public ItemStack(Item item, int count) {
		this(item, count, 0);
	}

	public ItemStack(Item item, int count, int metadata) {
		this(item.id, count, metadata);
	}

	public ItemStack(Block<?> block) {
		this(block, 1, 0);
	}

	public ItemStack(Block<?> block, int count, int metadata) {
		this(block.id(), count, metadata);
	}

	public Item getItem() {
		return Item.itemsList[itemID];
	}

	public int getMetadata() {
		return metadata;
	}

	public void setMetadata(int metadata) {
		this.metadata = metadata;
	}
}
