// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.enums;

public enum HumanArmorShape implements IArmorShape {
	HEAD,
	CHEST,
	LEGS,
	BOOTS;

	@Override
	public int getSlotIndex() {
		return ordinal();
	}
}
