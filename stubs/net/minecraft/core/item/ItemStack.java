// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.item;

import com.mojang.nbt.tags.CompoundTag;

import net.minecraft.core.block.Block;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.TilePosc;

public class ItemStack {
	public int itemID;
	public int stackSize;
	private int metadata;
	private CompoundTag data;

	public ItemStack(int id, int count, int metadata, CompoundTag data) {
		this.itemID = id;
		this.stackSize = count;
		this.metadata = metadata;
		this.data = data != null ? data : new CompoundTag();
	}

	public ItemStack(Item item) {
		this(item, 1, 0);
	}

	public ItemStack(Item item, int count) {
		this(item, count, 0);
	}

	public ItemStack(Item item, int count, int metadata) {
		this(item.id, count, metadata, null);
	}

	public ItemStack(Block<?> block) {
		this(block, 1, 0);
	}

	public ItemStack(Block<?> block, int count, int metadata) {
		this(block.id(), count, metadata, null);
	}

	public Item getItem() {
		return Item.itemsList[itemID];
	}

	public int getMetadata() {
		return metadata;
	}

	public void setMetadata(int metadata) {
		this.metadata = metadata;
	}

	public CompoundTag getData() {
		return data;
	}

	public int getMaxStackSize() {
		return getItem().getItemStackLimit(this);
	}

	/** Right click with this stack; returns what the hand holds afterwards (null for nothing). */
	public ItemStack useItem(World world, Player player) {
		return getItem().onUse(this, world, player);
	}

	/** Uses one from the stack; false when it was already empty. */
	public boolean consumeItem(Player player) {
		if (stackSize <= 0) {
			return false;
		}
		stackSize--;
		return true;
	}

	public boolean useItemOnBlock(Player player, World world, TilePosc pos, Side side, double xPlaced, double yPlaced) {
		return getItem().onUseItemOnBlock(this, player, world, pos, side, xPlaced, yPlaced);
	}

	public boolean beforeBlockDestroyed(World world, Player player, Block<?> block, TilePosc pos, Side side) {
		return getItem().beforeDestroyBlock(world, this, block, pos, side, player);
	}

	public void onBlockDestroyed(World world, Player player, Block<?> block, TilePosc pos, Side side) {
		getItem().onBlockDestroyed(world, this, block, pos, side, player);
	}

	public ItemStack copy() {
		CompoundTag copy = new CompoundTag();
		data.getValue().forEach(copy::put);
		return new ItemStack(itemID, stackSize, metadata, copy);
	}

	public static ItemStack copyItemStack(ItemStack stack) {
		return stack == null ? null : stack.copy();
	}

	public static boolean areItemsEqual(ItemStack a, ItemStack b) {
		return a == b || a != null && b != null && a.itemID == b.itemID && a.metadata == b.metadata;
	}

	public static boolean areItemStacksEqual(ItemStack a, ItemStack b) {
		return areItemsEqual(a, b) && (a == null || a.stackSize == b.stackSize);
	}

	public void writeToNBT(CompoundTag tag) {
		tag.putInt("id", itemID);
		tag.putInt("Count", stackSize);
		tag.putInt("Damage", metadata);
		tag.putCompound("Data", data);
	}

	public static ItemStack readItemStackFromNbt(CompoundTag tag) {
		if (!tag.containsKey("id") || Item.itemsList[tag.getInteger("id")] == null) {
			return null;
		}
		return new ItemStack(tag.getInteger("id"), tag.getInteger("Count"), tag.getInteger("Damage"), tag.getCompound("Data"));
	}
}
