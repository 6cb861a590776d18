// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.entity.monster;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.core.enums.IArmorShape;
import net.minecraft.core.item.ItemArmor;

/** Armour a monster may spawn with in one slot, by weight; the empty weight gives nothing. */
public class ArmorBag<S extends IArmorShape> {
	private final S shape;
	private final int emptyWeight;
	private final List<ItemArmor<S>> items = new ArrayList<>();
	private final List<Integer> weights = new ArrayList<>();

	public ArmorBag(S shape, int emptyWeight) {
		this.shape = shape;
		this.emptyWeight = emptyWeight;
	}

	public ArmorBag<S> add(ItemArmor<S> item, int weight) {
		items.add(item);
		weights.add(weight);
		return this;
	}

	public S getArmorShape() {
		return shape;
	}

	/** A weighted pick; this stand-in does not vary it with height. */
	public ItemArmor<S> getRandomItem(Random rand, int worldHeight, int y) {
		int total = emptyWeight;
		for (int w : weights) {
			total += w;
		}
		int r = total > 0 ? rand.nextInt(total) - emptyWeight : -1;
		for (int i = 0; i < items.size() && r >= 0; i++) {
			if (r < weights.get(i)) {
				return items.get(i);
			}
			r -= weights.get(i);
		}
		return null;
	}
}
