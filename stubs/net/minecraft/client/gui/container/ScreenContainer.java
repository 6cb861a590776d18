// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.gui.container;

import net.minecraft.core.player.inventory.container.Container;
import net.minecraft.core.player.inventory.container.ContainerInventory;

public class ScreenContainer extends ScreenContainerAbstract {
	public final ContainerInventory inventory;
	public final Container container;

	public ScreenContainer(ContainerInventory inventory, Container container) {
		this.inventory = inventory;
		this.container = container;
	}
}
