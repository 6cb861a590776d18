// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.data.registry.recipe.entry;

import net.minecraft.core.WeightedRandomBag;
import net.minecraft.core.data.registry.recipe.RecipeSymbol;
import net.minecraft.core.item.ItemStack;

/** A trommel recipe: what is sifted, and the weighted drops it gives. */
public class RecipeEntryTrommel extends RecipeEntryBase<RecipeSymbol, WeightedRandomBag<ItemStack>> {
	public RecipeEntryTrommel(RecipeSymbol input, WeightedRandomBag<ItemStack> output) {
		super(input, output);
	}

	@Override
	public String toString() {
		return "RecipeEntryTrommel";
	}
}
