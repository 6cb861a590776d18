// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.entity.player;

import net.minecraft.core.enums.HumanArmorShape;
import net.minecraft.core.item.ItemStack;

public class Player {
	public final ItemStack[] armorInventory = new ItemStack[HumanArmorShape.values().length];

	public ItemStack getItemInArmorSlot(HumanArmorShape shape) {
		return this.armorInventory[shape.ordinal()];
	}
}
