// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.world.season;

/** Holds the world's current season. */
public class SeasonManager {
	private Season current;

	public SeasonManager(Season current) {
		this.current = current;
	}

	public Season getCurrentSeason() {
		return current;
	}

	public void setCurrentSeason(Season season) {
		this.current = season;
	}
}
