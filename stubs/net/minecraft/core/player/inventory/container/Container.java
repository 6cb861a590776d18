// Stand-in for the host game's interface; holds only the members this project calls.
package net.minecraft.core.player.inventory.container;

import net.minecraft.core.item.ItemStack;

/** Numbered item slots under a name. */
public interface Container {
	int getContainerSize();

	ItemStack getItem(int slot);

	void setItem(int slot, ItemStack stack);

	String getNameTranslationKey();
}
