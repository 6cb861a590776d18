// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.gui.container;

import net.minecraft.core.block.entity.TileEntityFurnace;
import net.minecraft.core.player.inventory.container.ContainerInventory;

public class ScreenFurnace extends ScreenContainerAbstract {
	public final ContainerInventory inventory;
	public final TileEntityFurnace tileEntity;

	public ScreenFurnace(ContainerInventory inventory, TileEntityFurnace tileEntity) {
		this.inventory = inventory;
		this.tileEntity = tileEntity;
	}
}
