// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.block.entity;

import net.minecraft.core.item.ItemStack;
import net.minecraft.core.player.inventory.container.Container;

/** The 27 slots of a single chest. */
public class TileEntityChest extends TileEntity implements Container {
	private final ItemStack[] items = new ItemStack[27];

	@Override
	public int getContainerSize() {
		return items.length;
	}

	@Override
	public ItemStack getItem(int slot) {
		return items[slot];
	}

	@Override
	public void setItem(int slot, ItemStack stack) {
		items[slot] = stack;
	}

	@Override
	public String getNameTranslationKey() {
		return "container.chest.name";
	}
}
