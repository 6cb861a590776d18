// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.achievement.stat;

import java.util.HashMap;
import java.util.Map;

/** The values of the stats a player has; an achievement is unlocked once its value is above 0. */
public class StatsCounter {
	private final Map<Stat, Integer> values = new HashMap<>();

	public boolean isUnlocked(Stat stat) {
		return readStat(stat) > 0;
	}

	public void add(Stat stat, int amount) {
		values.merge(stat, amount, Integer::sum);
	}

	public void remove(Stat stat) {
		values.remove(stat);
	}

	public int readStat(Stat stat) {
		return stat == null ? 0 : values.getOrDefault(stat, 0);
	}
}
