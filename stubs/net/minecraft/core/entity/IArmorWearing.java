// Stand-in for the host game's interface; holds only the members this project calls.
package net.minecraft.core.entity;

import net.minecraft.core.enums.IArmorShape;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.util.helper.DamageType;

public interface IArmorWearing<T extends IArmorShape> {
	int getNumArmorSlots();

	T getArmorSlotByIndex(int index);

	ItemStack getItemInArmorSlot(T slot);

	void setItemInArmorSlot(T slot, ItemStack stack);

	/** The share of damage of this type the worn armour stops (0 none, 1 all). */
	float getTotalProtectionAmount(DamageType type);

	void damageArmor(int amount);
}
