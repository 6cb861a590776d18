// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.item;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import net.minecraft.core.achievement.stat.Stat;
import net.minecraft.core.block.Block;
import net.minecraft.core.block.entity.TileEntityActivator;
import net.minecraft.core.data.tag.ITaggable;
import net.minecraft.core.entity.Mob;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.util.collection.NamespaceID;
import net.minecraft.core.util.helper.Direction;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.TilePosc;

public class Item implements ITaggable<Item> {
	public static final Item[] itemsList = new Item[2048];
	public static Random itemRand = new Random();

	public final int id;
	public final NamespaceID namespaceID;
	public int maxStackSize = 64;
	protected int maxDamage = 0;
	protected String key;
	private final Map<String, Stat> stats = new HashMap<>();

	public Item(String name, String namespaceId, int id) {
		this.key = "item." + name;
		this.namespaceID = NamespaceID.of(namespaceId);
		this.id = id;
		itemsList[id] = this;
	}

	public String getKey() {
		return key;
	}

	public String getLanguageKey(ItemStack stack) {
		return getKey();
	}

	public int getMaxDamage() {
		return maxDamage;
	}

	public int getItemStackLimit(ItemStack stack) {
		return maxStackSize;
	}

	/** This item's stat of the given kind, e.g. "stat_picked_up". */
	public Stat getStat(String kind) {
		return stats.computeIfAbsent(kind, k -> new Stat(k + "." + id));
	}

	/** Used on a block; true when something happened. */
	public boolean onUseItemOnBlock(ItemStack selfStack, Player player, World world, TilePosc pos, Side side, double xPlaced, double yPlaced) {
		return false;
	}

	/** False stops the player from breaking the block. */
	public boolean beforeDestroyBlock(World world, ItemStack selfStack, Block<?> block, TilePosc pos, Side side, Player player) {
		return true;
	}

	public void onBlockDestroyed(World world, ItemStack selfStack, Block<?> block, TilePosc pos, Side side, Mob mob) {}
	/** Right click with the item; returns what the hand holds afterwards. */
	public ItemStack onUse(ItemStack stack, World world, Player player) {
		return stack;
	}

	public boolean useOnEntity(ItemStack stack, Player player, Mob mob) {
		return false;
	}

	/** Whether the host's own fluid handling applies when the item is used. */
	public boolean interactsWithFluid(ItemStack stack) {
		return true;
	}

	/** An activator fires the item toward direction from pos. */
	public void onUseByActivator(ItemStack stack, World world, TileEntityActivator activator, Random random, TilePosc pos, Direction direction, double offX, double offY, double offZ) {}

	public ItemStack getDefaultStack() {
		return new ItemStack(this);
	}
}
