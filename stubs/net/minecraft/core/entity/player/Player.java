// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.entity.player;

import net.minecraft.core.entity.Mob;
import net.minecraft.core.enums.HumanArmorShape;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.player.inventory.container.ContainerInventory;
import net.minecraft.core.util.helper.Direction;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.World;

public class Player extends Mob {
	public final ContainerInventory inventory = new ContainerInventory();
	public String username = "Player";

	public Player(World world) {
		super(world);
	}

	public ItemStack getItemInArmorSlot(HumanArmorShape shape) {
		return inventory.armorInventory[shape.ordinal()];
	}

	public ItemStack getHeldItem() {
		return inventory.getCurrentItem();
	}

	public ItemStack getCurrentEquippedItem() {
		return inventory.getCurrentItem();
	}

	/** Empties the held slot. */
	public void destroyCurrentEquippedItem() {
		inventory.setItem(inventory.getCurrentSlot(), null);
	}

	/** Facing for a placed block: the way the player looks, or down/up when looking steeply. */
	public Direction getPlacementDirection(Side side) {
		return Direction.getLockable(this);
	}
}
