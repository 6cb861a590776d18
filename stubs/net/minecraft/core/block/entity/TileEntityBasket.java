// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.block.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.block.BlockLogicMatcher;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.TilePos;

/**
 * A basket's contents, one unit per item. Every change tells the matchers next to the basket,
 * since they compare baskets by how full they are.
 */
public class TileEntityBasket extends TileEntity {
	private static final int MAX_UNITS = 64;
	private final List<ItemStack> contents = new ArrayList<>();

	public int getMaxUnits() {
		return MAX_UNITS;
	}

	public int getNumUnitsInside() {
		int units = 0;
		for (ItemStack stack : contents) {
			units += stack.stackSize;
		}
		return units;
	}

	/** Takes what fits of the stack; false when some is left over. */
	public boolean insertItem(ItemStack stack) {
		int taken = Math.min(stack.stackSize, MAX_UNITS - getNumUnitsInside());
		if (taken > 0) {
			ItemStack part = stack.copy();
			part.stackSize = taken;
			contents.add(part);
			stack.stackSize -= taken;
			contentsChanged();
		}
		return stack.stackSize <= 0;
	}

	/** Moves every stack into the player's inventory; what does not fit stays. */
	public void givePlayerAllItems(World world, Player player) {
		for (ItemStack stack : contents) {
			player.inventory.insertItem(stack, true);
		}
		contents.removeIf(stack -> stack.stackSize <= 0);
		contentsChanged();
	}

	/** Drops every stack into the world at the tile. */
	public void dropContents(World world, int x, int y, int z) {
		for (ItemStack stack : contents) {
			world.dropItem(new TilePos(x, y, z), stack);
		}
		contents.clear();
		contentsChanged();
	}

	private void contentsChanged() {
		if (worldObj != null) {
			BlockLogicMatcher.updateNeighboringMatchers(worldObj, pos);
		}
	}
}
