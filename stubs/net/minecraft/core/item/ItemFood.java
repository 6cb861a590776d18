// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.item;

public class ItemFood extends Item {
	protected final int healAmount;
	protected final int ticksPerHeal;

	public ItemFood(String name, String namespaceId, int id, int healAmount, int ticksPerHeal, boolean wolfFood, int maxStackSize) {
		super(name, namespaceId, id);
		this.healAmount = healAmount;
		this.ticksPerHeal = ticksPerHeal;
		this.maxStackSize = maxStackSize;
	}

	public int getHealAmount(ItemStack stack) {
		return healAmount;
	}

	public int getTicksPerHeal(ItemStack stack) {
		return ticksPerHeal;
	}
}
