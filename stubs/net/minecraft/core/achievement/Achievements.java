// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.achievement;

public final class Achievements {
	public static final Achievement SLEEP_NETHER = new Achievement("achievement.sleep.nether", null);
	public static final Achievement COLLECT_ACID = new Achievement("achievement.collectAcid", null);

	private Achievements() {}
}
