// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.gui.container;

import net.minecraft.core.block.entity.TileEntityDispenser;
import net.minecraft.core.player.inventory.container.ContainerInventory;

public class ScreenDispenser extends ScreenContainerAbstract {
	public final ContainerInventory inventory;
	public final TileEntityDispenser tileEntity;

	public ScreenDispenser(ContainerInventory inventory, TileEntityDispenser tileEntity) {
		this.inventory = inventory;
		this.tileEntity = tileEntity;
	}
}
