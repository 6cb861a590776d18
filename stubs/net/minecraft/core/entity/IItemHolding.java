// Stand-in for the host game's interface; holds only the members this project calls.
package net.minecraft.core.entity;

import net.minecraft.core.item.ItemStack;

public interface IItemHolding {
	ItemStack getHeldItem();

	void setHeldItem(ItemStack stack);

	boolean isLeftHanded();
}
