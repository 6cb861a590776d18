// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.block.entity;

import net.minecraft.core.block.BlockLogicMatcher;
import net.minecraft.core.enums.HumanArmorShape;
import net.minecraft.core.item.ItemStack;

/** A statue's pose, the item in its hand and its armour; a change tells the matchers next to it. */
public class TileEntityStatue extends TileEntity {
	public static final int POSE_COUNT = 4;

	private int pose;
	private ItemStack heldItem;
	private final ItemStack[] armor = new ItemStack[HumanArmorShape.values().length];

	public int getPose() {
		return pose;
	}

	public void nextPose() {
		pose = (pose + 1) % POSE_COUNT;
		statueChanged();
	}

	public ItemStack getHeldItem() {
		return heldItem;
	}

	public void setHeldItem(ItemStack stack) {
		heldItem = stack;
		statueChanged();
	}

	public ItemStack getItemInArmorSlot(HumanArmorShape shape) {
		return armor[shape.ordinal()];
	}

	public void setItemInArmorSlot(HumanArmorShape shape, ItemStack stack) {
		armor[shape.ordinal()] = stack;
		statueChanged();
	}

	private void statueChanged() {
		if (worldObj != null) {
			BlockLogicMatcher.updateNeighboringMatchers(worldObj, pos);
		}
	}
}
