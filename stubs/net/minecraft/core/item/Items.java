// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.item;

import net.minecraft.core.enums.HumanArmorShape;

/** The item registry; item ids start past the block range. */
public final class Items {
	public static final Item BOAT = item("boat", 1024, 1);
	public static final Item BOOK = item("book", 1025, 64);
	public static final Item DUST_REDSTONE = item("dust.redstone", 1026, 64);
	public static final Item SUGARCANE = item("sugarcane", 1027, 64);
	public static final Item PAINTING = item("painting", 1028, 64);
	public static final Item BED = item("bed", 1029, 1);
	public static final Item FLAG = item("flag", 1030, 64);
	public static final Item RECORD_CAT = item("record.cat", 1031, 1);
	public static final Item STATUE_STONE = item("statue.stone", 1032, 64);
	public static final Item BASKET = item("basket", 1033, 64);
	public static final Item WAND_MONSTER_SPAWNER = item("wand.monsterspawner", 1034, 1);
	public static final Item FOOD_VENISON_RAW = new ItemFood("food.venison.raw", "minecraft:item/food_venison_raw", 1035, 3, 10, true, 8);
	public static final Item FOOD_VENISON_COOKED = new ItemFood("food.venison.cooked", "minecraft:item/food_venison_cooked", 1036, 8, 10, true, 8);

	/** The iron bucket holds one charge; the large bucket three. */
	public static final ItemBucket BUCKET = new ItemBucket("bucket", "minecraft:item/bucket", 1100, 1) {};
	public static final ItemBucket BUCKET_LARGE = new ItemBucket("bucket.large", "minecraft:item/bucket_large", 1101, 3) {};
	public static final ItemArmor<HumanArmorShape> ARMOR_HELMET_IRON = new ItemArmor<>("armor.helmet.iron", "minecraft:item/armor_helmet_iron", 1102, HumanArmorShape.HEAD, 0.25f, 150);
	public static final ItemArmor<HumanArmorShape> ARMOR_CHESTPLATE_IRON = new ItemArmor<>("armor.chestplate.iron", "minecraft:item/armor_chestplate_iron", 1103, HumanArmorShape.CHEST, 0.5f, 220);

	private Items() {}

	private static Item item(String name, int id, int maxStackSize) {
		Item item = new Item(name, "minecraft:item/" + name.replace('.', '_'), id);
		item.maxStackSize = maxStackSize;
		return item;
	}

	/** Forces the registry to fill; the constants register themselves. */
	public static void init() {}
}
