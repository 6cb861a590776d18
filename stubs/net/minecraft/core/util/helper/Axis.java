// Stand-in for the host game's enum; holds only the members this project calls.
package net.minecraft.core.util.helper;

public enum Axis {
	X, Y, Z
}
