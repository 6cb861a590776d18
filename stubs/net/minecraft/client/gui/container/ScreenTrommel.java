// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.gui.container;

import net.minecraft.core.block.entity.TileEntityTrommel;
import net.minecraft.core.player.inventory.container.ContainerInventory;

public class ScreenTrommel extends ScreenContainerAbstract {
	public final ContainerInventory inventory;
	public final TileEntityTrommel tileEntity;

	public ScreenTrommel(ContainerInventory inventory, TileEntityTrommel tileEntity) {
		this.inventory = inventory;
		this.tileEntity = tileEntity;
	}
}
