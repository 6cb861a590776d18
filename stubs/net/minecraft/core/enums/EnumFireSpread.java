// Stand-in for the host game's enum; holds only the members this project calls.
package net.minecraft.core.enums;

/** How far fire may spread: NONE stops fire from starting on its own. */
public enum EnumFireSpread {
	NONE, NORMAL
}
