// Stand-in for the host game's enum; holds only the members this project calls.
package net.minecraft.core.sound;

public enum SoundCategory {
	WORLD_SOUNDS, ENTITY_SOUNDS
}
