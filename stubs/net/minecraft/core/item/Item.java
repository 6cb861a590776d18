// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.item;

import java.util.Random;

import net.minecraft.core.data.tag.ITaggable;
import net.minecraft.core.util.collection.NamespaceID;

public class Item implements ITaggable<Item> {
	public static final Item[] itemsList = new Item[2048];
	public static Random itemRand = new Random();

	public final int id;
	public final NamespaceID namespaceID;
	public int maxStackSize = 64;
	protected int maxDamage = 0;
	protected String key;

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

	public ItemStack getDefaultStack() {
		return new ItemStack(this);
	}
}
