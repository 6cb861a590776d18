// Stand-in for the host game's enum; holds only the members this project calls.
package net.minecraft.core.enums;

public enum MobCategory {
	MONSTER, CREATURE, WATER_CREATURE, AMBIENT
}
