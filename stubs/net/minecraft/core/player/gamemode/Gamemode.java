// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.player.gamemode;

/** What a game mode allows: reach, whether placing uses up items, whether monsters threaten. */
public class Gamemode {
	public static final Gamemode SURVIVAL = new Gamemode("survival", 4.5f, true, true);
	public static final Gamemode CREATIVE = new Gamemode("creative", 5.0f, false, false);

	public final String name;
	private final float reach;
	private final boolean blockConsumption;
	private final boolean hostileMobs;

	public Gamemode(String name, float reach, boolean blockConsumption, boolean hostileMobs) {
		this.name = name;
		this.reach = reach;
		this.blockConsumption = blockConsumption;
		this.hostileMobs = hostileMobs;
	}

	public float getBlockReachDistance() {
		return reach;
	}

	public boolean hasBlockConsumption() {
		return blockConsumption;
	}

	public boolean hasHostileMobs() {
		return hostileMobs;
	}
}
