// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.player.gamemode;

import net.minecraft.core.player.inventory.container.ContainerInventory;
import net.minecraft.core.player.inventory.menu.MenuInventory;

/**
 * Rules of play for a player: reach, whether placing uses up items, whether monsters threaten,
 * and what the player may do (interact, break with progress, get drops, fly, stand fire, travel
 * through portals at once).
 */
public class Gamemode {
	public static final Gamemode SURVIVAL = new Gamemode(4.5f, true, true, true, true, true, false, false, false);
	public static final Gamemode CREATIVE = new Gamemode(5.0f, false, false, true, false, false, true, true, true);

	private final float reach;
	private final boolean blockConsumption;
	private final boolean hostileMobs;
	private final boolean canInteract, blockBreakingAnimation, itemDrops, playerFlight, fireImmunity, instantPortalTravel;

	public Gamemode(boolean blockConsumption) {
		this(4.5f, blockConsumption, blockConsumption);
	}

	public Gamemode(float reach, boolean blockConsumption, boolean hostileMobs) {
		this(reach, blockConsumption, hostileMobs, true, true, true, false, false, false);
	}

	public Gamemode(float reach, boolean blockConsumption, boolean hostileMobs, boolean canInteract, boolean blockBreakingAnimation,
		boolean itemDrops, boolean playerFlight, boolean fireImmunity, boolean instantPortalTravel) {
		this.reach = reach;
		this.blockConsumption = blockConsumption;
		this.hostileMobs = hostileMobs;
		this.canInteract = canInteract;
		this.blockBreakingAnimation = blockBreakingAnimation;
		this.itemDrops = itemDrops;
		this.playerFlight = playerFlight;
		this.fireImmunity = fireImmunity;
		this.instantPortalTravel = instantPortalTravel;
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

	public MenuInventory getInventoryMenu(ContainerInventory inventory) {
		return new MenuInventory(inventory);
	}

	public boolean canInteract() {
		return canInteract;
	}

	public boolean hasBlockBreakingAnimation() {
		return blockBreakingAnimation;
	}

	public boolean hasItemDrops() {
		return itemDrops;
	}

	public boolean hasPlayerFlight() {
		return playerFlight;
	}

	public boolean hasFireImmunity() {
		return fireImmunity;
	}

	public boolean hasInstantPortalTravel() {
		return instantPortalTravel;
	}
}
