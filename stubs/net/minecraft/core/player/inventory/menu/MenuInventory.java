// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.player.inventory.menu;

import net.minecraft.core.player.inventory.container.ContainerInventory;
import net.minecraft.core.player.inventory.slot.Slot;

/** The player's own 36 main and 4 armour slots. */
public class MenuInventory extends MenuAbstract {
	public MenuInventory(ContainerInventory inventory) {
		for (int i = 0; i < inventory.mainInventory.length; i++) {
			slots.add(new Slot(inventory.mainInventory, i));
		}
		for (int i = 0; i < inventory.armorInventory.length; i++) {
			slots.add(new Slot(inventory.armorInventory, i));
		}
	}
}
