// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.net.packet;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;

import net.minecraft.core.InventoryAction;
import net.minecraft.core.item.ItemStack;

/**
 * Holds one container click's window, action, arguments, state id, changed slots and carried
 * stack.
 */
public class PacketContainerClick extends Packet {
	public final int windowId;
	public final InventoryAction action;
	public final int[] args;
	public final int stateId;
	public final Int2ObjectMap<ItemStack> changedSlots;
	public final ItemStack carried;

	public PacketContainerClick(int windowId, InventoryAction action, int[] args, int stateId, Int2ObjectMap<ItemStack> changedSlots, ItemStack carried) {
		this.windowId = windowId;
		this.action = action;
		this.args = args;
		this.stateId = stateId;
		this.changedSlots = changedSlots;
		this.carried = carried;
	}
}
