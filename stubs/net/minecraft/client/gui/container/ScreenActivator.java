// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.gui.container;

import net.minecraft.core.block.entity.TileEntityActivator;
import net.minecraft.core.player.inventory.container.ContainerInventory;

public class ScreenActivator extends ScreenContainerAbstract {
	public final ContainerInventory inventory;
	public final TileEntityActivator tileEntity;

	public ScreenActivator(ContainerInventory inventory, TileEntityActivator tileEntity) {
		this.inventory = inventory;
		this.tileEntity = tileEntity;
	}
}
