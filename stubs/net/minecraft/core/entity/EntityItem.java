// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.entity;

import net.minecraft.core.item.ItemStack;
import net.minecraft.core.world.World;

/** A stack lying in the world. */
public class EntityItem extends Entity {
	public ItemStack item;

	public EntityItem(World world, double x, double y, double z, ItemStack item) {
		super(world);
		this.item = item;
		setSize(0.25f, 0.25f);
		setPos(x, y, z);
	}
}
