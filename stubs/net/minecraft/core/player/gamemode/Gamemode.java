// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.player.gamemode;

import net.minecraft.core.player.inventory.container.ContainerInventory;
import net.minecraft.core.player.inventory.menu.MenuInventory;

/** What a player may do in a game mode. */
public class Gamemode {
	public static final Gamemode SURVIVAL = new Gamemode("survival", true, true, true, false, false, false);
	public static final Gamemode CREATIVE = new Gamemode("creative", true, false, false, true, true, true);

	public final String name;
	private final boolean canInteract, blockBreakingAnimation, itemDrops, playerFlight, fireImmunity, instantPortalTravel;

	public Gamemode(String name, boolean canInteract, boolean blockBreakingAnimation, boolean itemDrops, boolean playerFlight,
		boolean fireImmunity, boolean instantPortalTravel) {
		this.name = name;
		this.canInteract = canInteract;
		this.blockBreakingAnimation = blockBreakingAnimation;
		this.itemDrops = itemDrops;
		this.playerFlight = playerFlight;
		this.fireImmunity = fireImmunity;
		this.instantPortalTravel = instantPortalTravel;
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
