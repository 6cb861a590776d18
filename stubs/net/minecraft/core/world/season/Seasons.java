// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.world.season;

public final class Seasons {
	public static final Season OVERWORLD_SUMMER = new Season("overworld.summer");
	public static final Season OVERWORLD_WINTER = new Season("overworld.winter");
	public static final Season OVERWORLD_WINTER_ENDLESS = new Season("overworld.winter.endless");

	private Seasons() {}
}
