// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.achievement.stat;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.achievement.Achievements;

/** Every stat made, in the order made. */
public final class StatList {
	private static final List<Stat> ALL_STATS = new ArrayList<>();

	private StatList() {}

	static void register(Stat stat) {
		ALL_STATS.add(stat);
	}

	public static List<Stat> getAllStats() {
		// Loads the achievements so they are listed.
		Achievements.OPEN_INVENTORY.getClass();
		return ALL_STATS;
	}
}
