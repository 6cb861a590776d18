// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.achievement.stat;

/** A counted statistic. */
public class Stat {
	public final String key;

	public Stat(String key) {
		this.key = key;
	}

	public boolean isAchievement() {
		return false;
	}
}
