// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.gui.guidebook;

import net.minecraft.core.data.registry.recipe.RecipeSymbol;
import net.minecraft.core.data.registry.recipe.entry.RecipeEntryBase;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.player.inventory.slot.Slot;

/** A slot of a guidebook recipe page: the recipe shown and the symbol the slot stands for. */
public class SlotGuidebook extends Slot {
	public final RecipeEntryBase<?, ?> recipe;
	public final RecipeSymbol symbol;

	public SlotGuidebook(ItemStack stack, RecipeEntryBase<?, ?> recipe, RecipeSymbol symbol) {
		super(stack);
		this.recipe = recipe;
		this.symbol = symbol;
	}
}
