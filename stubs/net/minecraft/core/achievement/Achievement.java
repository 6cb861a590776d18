// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.achievement;

import net.minecraft.core.achievement.stat.Stat;

/** A stat that is unlocked once; it can be taken only when its parent is unlocked. */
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
