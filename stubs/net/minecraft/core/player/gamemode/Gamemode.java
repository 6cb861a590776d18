// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.player.gamemode;

/** Rules of play for a player; only whether placing uses up items is held. */
public class Gamemode {
	public static final Gamemode SURVIVAL = new Gamemode(true);
	public static final Gamemode CREATIVE = new Gamemode(false);

	private final boolean blockConsumption;

	public Gamemode(boolean blockConsumption) {
		this.blockConsumption = blockConsumption;
	}

	public boolean hasBlockConsumption() {
		return blockConsumption;
	}
}
