// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.sound;

import paulscode.sound.SoundSystem;

public final class SoundEngine {
	/** Null until the host's sound library starts. */
	public static SoundSystem soundSystem;

	private SoundEngine() {}

	public static SoundSystem getSoundSystem() {
		return soundSystem;
	}
}
