// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.achievement.stat;

public class Stat {
	public final String key;

	public Stat(String key) {
		this.key = key;
	}

	public boolean isAchievement() {
		return false;
	}

	@Override
	public String toString() {
		return key;
	}
}
