// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.enums;

public enum EnumBlockSoundEffectType {
	PLACE,
	DIG,
	MINE,
	ENTITY_STEP,
	ENTITY_LAND
}
