// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.enums;

public enum EnumSleepStatus {
	OK, OTHER_PROBLEM
}
