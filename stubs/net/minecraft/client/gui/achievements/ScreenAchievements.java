// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.gui.achievements;

import net.minecraft.client.gui.Screen;
import net.minecraft.core.achievement.stat.StatsCounter;

public class ScreenAchievements extends Screen {
	public final Screen parent;
	public final StatsCounter statsCounter;

	public ScreenAchievements(Screen parent, StatsCounter statsCounter) {
		this.parent = parent;
		this.statsCounter = statsCounter;
	}
}
