// Stand-in for the host game's interface; holds only the members this project calls.
package net.minecraft.core.enums;

/** A kind of armour slot, with its index among a wearer's slots. */
public interface IArmorShape {
	int getSlotIndex();
}
