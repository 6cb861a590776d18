// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core;

import java.util.Random;

import net.minecraft.core.item.ItemStack;

/** A drop: the stack, with a count drawn from min to max inclusive. */
public class WeightedRandomLootObject {
	private final ItemStack stack;
	private final int min;
	private final int max;

	public WeightedRandomLootObject(ItemStack stack, int min, int max) {
		this.stack = stack;
		this.min = min;
		this.max = max;
	}

	public ItemStack getItemStack(Random random) {
		ItemStack drop = stack.copy();
		drop.stackSize = min + random.nextInt(max - min + 1);
		return drop;
	}
}
