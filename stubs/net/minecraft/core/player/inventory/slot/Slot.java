// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.player.inventory.slot;

import net.minecraft.core.entity.player.Player;
import net.minecraft.core.item.ItemStack;

public class Slot {
	private final ItemStack stack;
	/** Whether the player has found the item yet; the host keeps it from the player's stats. */
	public boolean discovered = true;

	public Slot(ItemStack stack) {
		this.stack = stack;
	}

	public ItemStack getItemStack() {
		return stack;
	}

	public boolean getIsDiscovered(Player player) {
		return discovered;
	}
}
