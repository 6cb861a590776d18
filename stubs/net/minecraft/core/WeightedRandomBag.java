// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.item.ItemStack;

/** Entries drawn at random in proportion to their weights. */
public class WeightedRandomBag<T> {
	private final List<T> entries = new ArrayList<>();
	private final List<Double> weights = new ArrayList<>();

	public void addEntry(T entry, double weight) {
		entries.add(entry);
		weights.add(weight);
	}

	/** The chance in percent of drawing that entry; item stacks match by item and metadata. */
	public double getAsPercentage(Object entry) {
		double total = 0.0;
		double matching = 0.0;
		for (int i = 0; i < entries.size(); i++) {
			total += weights.get(i);
			T e = entries.get(i);
			boolean same = e instanceof ItemStack a && entry instanceof ItemStack b ? ItemStack.areItemsEqual(a, b) : e.equals(entry);
			if (same) matching += weights.get(i);
		}
		return total == 0.0 ? 0.0 : matching / total * 100.0;
	}
}
