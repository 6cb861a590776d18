// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.player.inventory.menu;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.InventoryAction;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.player.inventory.slot.Slot;

/**
 * Slots a player clicks in. A left click swaps the slot's stack with the one the player carries;
 * each click counts up the state id.
 */
public abstract class MenuAbstract {
	public final List<Slot> slots = new ArrayList<>();
	private int stateId;

	public Slot getSlot(int index) {
		return slots.get(index);
	}

	public int getStateId() {
		return stateId;
	}

	/** args[0] is the slot index. Returns the stack now in the slot. */
	public ItemStack clicked(InventoryAction action, int[] args, Player player) {
		stateId++;
		if (action != InventoryAction.CLICK_LEFT || args == null || args.length == 0) {
			return null;
		}
		Slot slot = getSlot(args[0]);
		ItemStack carried = player.inventory.getHeldItemStack();
		player.inventory.setHeldItemStack(slot.getItemStack());
		slot.set(carried);
		return carried;
	}

	/** The carried stack goes back into the player's inventory. */
	public void onCraftGuiClosed(Player player) {
		ItemStack carried = player.inventory.getHeldItemStack();
		if (carried != null) {
			player.inventory.insertItem(carried, false);
			player.inventory.setHeldItemStack(null);
		}
	}
}
