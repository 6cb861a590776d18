// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.player.gamemode;

/** Rules of play for a player: reach, whether placing uses up items, whether monsters threaten. */
public class Gamemode {
	public static final Gamemode SURVIVAL = new Gamemode(4.5f, true, true);
	public static final Gamemode CREATIVE = new Gamemode(5.0f, false, false);

	private final float reach;
	private final boolean blockConsumption;
	private final boolean hostileMobs;

	public Gamemode(boolean blockConsumption) {
		this(4.5f, blockConsumption, blockConsumption);
	}

	public Gamemode(float reach, boolean blockConsumption, boolean hostileMobs) {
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
