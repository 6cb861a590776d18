// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.player.inventory.container;

import net.minecraft.core.item.ItemStack;

/** A player's 36 main slots (the first 9 the hotbar) and 4 armour slots. */
public class ContainerInventory {
	public final ItemStack[] mainInventory = new ItemStack[36];
	public final ItemStack[] armorInventory = new ItemStack[4];
	public int currentItem;
	/** The stack held on the cursor while a menu is open. */
	private ItemStack heldItemStack;

	public int getCurrentSlot() {
		return currentItem;
	}

	public ItemStack getCurrentItem() {
		return currentItem >= 0 && currentItem < 9 ? mainInventory[currentItem] : null;
	}

	public ItemStack getItem(int slot) {
		return mainInventory[slot];
	}

	public void setItem(int slot, ItemStack stack) {
		mainInventory[slot] = stack;
	}

	/** Merges into stacks of the same item and data first, then fills empty slots; false when some is left. */
	public boolean insertItem(ItemStack stack, boolean addToHotbarFirst) {
		for (int i = 0; i < mainInventory.length && stack.stackSize > 0; i++) {
			ItemStack s = mainInventory[i];
			if (s != null && s.itemID == stack.itemID && s.getMetadata() == stack.getMetadata() && s.getData().equals(stack.getData())) {
				int moved = Math.min(stack.stackSize, s.getMaxStackSize() - s.stackSize);
				s.stackSize += moved;
				stack.stackSize -= moved;
			}
		}
		for (int i = 0; i < mainInventory.length && stack.stackSize > 0; i++) {
			if (mainInventory[i] == null) {
				mainInventory[i] = stack.copy();
				stack.stackSize = 0;
			}
		}
		return stack.stackSize <= 0;
	}

	public ItemStack getHeldItemStack() {
		return heldItemStack;
	}

	public void setHeldItemStack(ItemStack stack) {
		this.heldItemStack = stack;
	}

	public int getTotalArmorPoints() {
		return 0;
	}
}
