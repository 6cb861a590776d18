// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.achievement;

import net.minecraft.core.achievement.stat.Stat;

/** A statistic that is unlocked once. */
public class Achievement extends Stat {
	public Achievement(String key) {
		super(key);
	}

	@Override
	public boolean isAchievement() {
		return true;
	}
}
