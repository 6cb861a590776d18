// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.achievement;

public final class Achievements {
	public static final Achievement SLEEP_NETHER = new Achievement("achievement.sleep.nether", null);
	public static final Achievement COLLECT_ACID = new Achievement("achievement.collectAcid", null);
	public static final Achievement OPEN_INVENTORY = new Achievement("achievement.openInventory", null);
	public static final Achievement OPEN_GUIDEBOOK = new Achievement("achievement.openGuidebook", null);

	public static final Achievement CONVERT_ACID_TO_STONE = new Achievement("achievement.convertAcidToStone", null);
	public static final Achievement CONVERT_ACID_TO_SULFUR = new Achievement("achievement.convertAcidToSulfur", null);

	private Achievements() {}
}
