// Stand-in for the host game's interface; holds only the members this project calls.
package net.minecraft.core.item;

/** An item that leaves something behind when used up in crafting or eating. */
public interface IItemContainer {
	boolean hasContainerItem(ItemStack stack);

	ItemStack getContainerItemStack(ItemStack stack);
}
