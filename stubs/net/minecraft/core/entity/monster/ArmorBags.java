// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.entity.monster;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.enums.HumanArmorShape;
import net.minecraft.core.enums.IArmorShape;
import net.minecraft.core.item.Items;

/** The armour bags of each armoured monster kind, by slot shape. */
public final class ArmorBags {
	public static final Map<Class<?>, HashMap<IArmorShape, ArmorBag<?>>> ARMOR_BAGS = new HashMap<>();

	static {
		HashMap<IArmorShape, ArmorBag<?>> ghoul = new HashMap<>();
		ghoul.put(HumanArmorShape.HEAD, new ArmorBag<>(HumanArmorShape.HEAD, 1).add(Items.ARMOR_HELMET_IRON, 3));
		ghoul.put(HumanArmorShape.CHEST, new ArmorBag<>(HumanArmorShape.CHEST, 3).add(Items.ARMOR_CHESTPLATE_IRON, 1));
		ARMOR_BAGS.put(MobGhoul.class, ghoul);
	}

	private ArmorBags() {}
}
