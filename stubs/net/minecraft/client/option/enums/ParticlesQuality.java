// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.option.enums;

public enum ParticlesQuality {
	ALL,
	DECREASED,
	NONE
}
