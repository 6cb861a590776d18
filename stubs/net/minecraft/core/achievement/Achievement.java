// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.achievement;

import net.minecraft.core.achievement.stat.Stat;

/** A stat that is unlocked once, after its parent. */
public class Achievement extends Stat {
	public final Achievement parent;

	public Achievement(String key, Achievement parent) {
		super(key);
		this.parent = parent;
	}

	@Override
	public boolean isAchievement() {
		return true;
	}
}
