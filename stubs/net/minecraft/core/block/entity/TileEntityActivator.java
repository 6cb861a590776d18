// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.block.entity;

import net.minecraft.core.item.ItemStack;

/** The activator's slots; a locked slot takes nothing. */
public class TileEntityActivator extends TileEntity {
	private final ItemStack[] items = new ItemStack[9];
	private final boolean[] lockedSlots = new boolean[9];

	public int getContainerSize() {
		return items.length;
	}

	public boolean locked(int slot) {
		return lockedSlots[slot];
	}

	public void setLocked(int slot, boolean locked) {
		lockedSlots[slot] = locked;
	}

	public ItemStack getItem(int slot) {
		return items[slot];
	}

	public void setItem(int slot, ItemStack stack) {
		items[slot] = stack;
	}
}
