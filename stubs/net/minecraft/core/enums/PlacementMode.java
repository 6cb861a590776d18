// Stand-in for the host game's enum; holds only the members this project calls.
package net.minecraft.core.enums;

/** Whether a placed block faces by the clicked side or by the placer's look. */
public enum PlacementMode {
	SIDE, FACING
}
