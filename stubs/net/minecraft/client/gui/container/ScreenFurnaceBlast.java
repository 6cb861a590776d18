// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.gui.container;

import net.minecraft.core.block.entity.TileEntityFurnaceBlast;
import net.minecraft.core.player.inventory.container.ContainerInventory;

public class ScreenFurnaceBlast extends ScreenContainerAbstract {
	public final ContainerInventory inventory;
	public final TileEntityFurnaceBlast tileEntity;

	public ScreenFurnaceBlast(ContainerInventory inventory, TileEntityFurnaceBlast tileEntity) {
		this.inventory = inventory;
		this.tileEntity = tileEntity;
	}
}
