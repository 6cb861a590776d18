// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.player.inventory.slot;

import net.minecraft.core.item.ItemStack;

/** One place in a menu, backed by an entry of a stack array. */
public class Slot {
	private final ItemStack[] stacks;
	private final int index;

	public Slot(ItemStack[] stacks, int index) {
		this.stacks = stacks;
		this.index = index;
	}

	public ItemStack getItemStack() {
		return stacks[index];
	}

	public void set(ItemStack stack) {
		stacks[index] = stack;
	}
}
