// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.entity.monster;

import net.minecraft.core.enums.HumanArmorShape;
import net.minecraft.core.item.ItemArmor;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.util.helper.DamageType;
import net.minecraft.core.world.World;

/** An armoured monster kind with the four human armour slots. */
public class MobGhoul extends MobMonsterArmored<HumanArmorShape> {
	public MobGhoul(World world) {
		super(world);
	}

	@Override
	public int getNumArmorSlots() {
		return 4;
	}

	@Override
	public HumanArmorShape getArmorSlotByIndex(int index) {
		return index >= 0 && index < 4 ? HumanArmorShape.values()[index] : null;
	}

	/** The sum of the worn pieces' protection. */
	@Override
	public float getTotalProtectionAmount(DamageType type) {
		float total = 0;
		for (HumanArmorShape slot : HumanArmorShape.values()) {
			ItemStack stack = getItemInArmorSlot(slot);
			if (stack != null && stack.getItem() instanceof ItemArmor<?> armor) {
				total += armor.protection;
			}
		}
		return total;
	}

	/** Each worn piece takes the wear; one worn past its durability breaks. */
	@Override
	public void damageArmor(int amount) {
		for (HumanArmorShape slot : HumanArmorShape.values()) {
			ItemStack stack = getItemInArmorSlot(slot);
			if (stack != null) {
				stack.setMetadata(stack.getMetadata() + amount);
				if (stack.getMetadata() > stack.getItem().getMaxDamage()) {
					setItemInArmorSlot(slot, null);
				}
			}
		}
	}
}
