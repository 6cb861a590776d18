// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.item;

import net.minecraft.core.enums.HumanArmorShape;
import net.minecraft.core.enums.IArmorShape;

/** Armour for one slot shape: the share of damage it stops, and how much wear it takes. */
public class ItemArmor<S extends IArmorShape> extends Item implements IArmorItem {
	public final S shape;
	public final float protection;

	public ItemArmor(String name, String namespaceId, int id, S shape, float protection, int durability) {
		super(name, namespaceId, id);
		this.shape = shape;
		this.protection = protection;
		this.maxDamage = durability;
		this.maxStackSize = 1;
	}

	@Override
	public HumanArmorShape getArmorShape() {
		return shape instanceof HumanArmorShape human ? human : null;
	}
}
