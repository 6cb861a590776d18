// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.gui.container;

import net.minecraft.core.player.inventory.container.ContainerInventory;
import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.TilePosc;

public class ScreenCrafting extends ScreenContainerAbstract {
	public final ContainerInventory inventory;
	public final World world;
	public final TilePosc pos;

	public ScreenCrafting(ContainerInventory inventory, World world, TilePosc pos) {
		this.inventory = inventory;
		this.world = world;
		this.pos = pos;
	}
}
