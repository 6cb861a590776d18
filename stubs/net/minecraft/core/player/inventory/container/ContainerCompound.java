// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.player.inventory.container;

import net.minecraft.core.item.ItemStack;

/** Two containers seen as one: the first one's slots, then the second's. */
public class ContainerCompound implements Container {
	private final String name;
	public final Container first;
	public final Container second;

	public ContainerCompound(String name, Container first, Container second) {
		this.name = name;
		this.first = first;
		this.second = second;
	}

	@Override
	public int getContainerSize() {
		return first.getContainerSize() + second.getContainerSize();
	}

	@Override
	public ItemStack getItem(int slot) {
		int n = first.getContainerSize();
		return slot < n ? first.getItem(slot) : second.getItem(slot - n);
	}

	@Override
	public void setItem(int slot, ItemStack stack) {
		int n = first.getContainerSize();
		if (slot < n) {
			first.setItem(slot, stack);
		} else {
			second.setItem(slot - n, stack);
		}
	}

	@Override
	public String getNameTranslationKey() {
		return name;
	}
}
