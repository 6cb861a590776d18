// Stand-in for the host game's interface; holds only the members this project calls.
package net.minecraft.core.item;

import net.minecraft.core.enums.HumanArmorShape;

/** An item worn in one armour slot. */
public interface IArmorItem {
	HumanArmorShape getArmorShape();
}
