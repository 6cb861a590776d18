// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.player.inventory.slot;

import net.minecraft.core.item.ItemStack;

/** The output slot of a crafting grid. */
public class SlotResult extends Slot {
	public SlotResult(ItemStack stack) {
		super(stack);
	}
}
