// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.data.registry.recipe;

import net.minecraft.core.item.ItemStack;

/** A recipe ingredient: one item, or any item of a named group. */
public class RecipeSymbol {
	private final ItemStack stack;
	private final String itemGroup;

	public RecipeSymbol(ItemStack stack, String itemGroup) {
		this.stack = stack;
		this.itemGroup = itemGroup;
	}

	public boolean matches(ItemStack other) {
		return stack != null && ItemStack.areItemsEqual(stack, other);
	}

	public String getItemGroup() {
		return itemGroup;
	}
}
