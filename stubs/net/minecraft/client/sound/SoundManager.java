// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.sound;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.sound.SoundCategory;

/** Records the sounds played and counts its ticks. */
public class SoundManager {
	public final List<String> played = new ArrayList<>();
	public int ticks;

	public void playSound(String id, SoundCategory category, float volume, float pitch) {
		played.add(id);
	}

	public void tick() {
		ticks++;
	}
}
