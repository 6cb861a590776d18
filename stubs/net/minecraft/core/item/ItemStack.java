// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.item;

public class ItemStack {
	public int itemID;

	public ItemStack(int itemID) {
		this.itemID = itemID;
	}
}
