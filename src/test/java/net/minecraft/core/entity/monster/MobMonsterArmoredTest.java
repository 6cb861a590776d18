/*
 * Tests how an armoured ghoul is dressed at spawn from armour bags registered per class, and how
 * it keeps, saves, loads and uses that armour. Armour and the held item live in the entity's
 * synched data, so setters and getters return the same objects. Saved armour is read back only
 * from well-formed entries. Worn armour cuts damage and wears by the amount it stops. Armour also
 * shortens how long the mob burns. ArmorBags.ARMOR_BAGS is a static map, and the spawn test adds
 * entries to it that stay for the rest of the run.
 */
package net.minecraft.core.entity.monster;

import static net.minecraft.core.enums.HumanArmorShape.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.HashMap;

import com.mojang.nbt.tags.CompoundTag;
import com.mojang.nbt.tags.ListTag;

import net.minecraft.core.enums.HumanArmorShape;
import net.minecraft.core.enums.IArmorShape;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.item.Items;
import net.minecraft.core.util.helper.DamageType;
import net.minecraft.core.world.World;

import org.junit.jupiter.api.Test;

class MobMonsterArmoredTest {
	private final World world = new World();

	/**
	 * Each of these subclasses adds nothing but its own class, which serves as a separate key in
	 * ARMOR_BAGS, since bags are looked up by the spawning mob's class.
	 */
	static class Helmeted extends MobGhoul {
		Helmeted(World world) {
			super(world);
		}
	}

	static class Malformed extends MobGhoul {
		Malformed(World world) {
			super(world);
		}
	}

	static class Bare extends MobGhoul {
		Bare(World world) {
			super(world);
		}
	}

	/**
	 * Gives a fresh ghoul with only an iron helmet and an iron chestplate. The damage and fire
	 * numbers below depend on exactly these two pieces.
	 */
	private MobGhoul armoured() {
		MobGhoul ghoul = new MobGhoul(world);
		ghoul.setItemInArmorSlot(HEAD, new ItemStack(Items.ARMOR_HELMET_IRON));
		ghoul.setItemInArmorSlot(CHEST, new ItemStack(Items.ARMOR_CHESTPLATE_IRON));
		return ghoul;
	}

	@Test
	void dressedFromTheArmourBagsAtSpawn() {
		HashMap<IArmorShape, ArmorBag<?>> bags = new HashMap<>();
		// The HEAD bag holds one helmet. The BOOTS bag is registered but holds nothing, so the
		// boots slot still ends up empty. CHEST has no bag at all.
		bags.put(HEAD, new ArmorBag<>(HEAD, 0).add(Items.ARMOR_HELMET_IRON, 1));
		bags.put(BOOTS, new ArmorBag<>(BOOTS, 1));
		ArmorBags.ARMOR_BAGS.put(Helmeted.class, bags);
		Helmeted helmeted = new Helmeted(world);
		helmeted.spawnInit();
		assertEquals(Items.ARMOR_HELMET_IRON.id, helmeted.getItemInArmorSlot(HEAD).itemID);
		assertNull(helmeted.getItemInArmorSlot(BOOTS));
		assertNull(helmeted.getItemInArmorSlot(CHEST));

		HashMap<IArmorShape, ArmorBag<?>> wrong = new HashMap<>();
		// This bag is built for CHEST but filed under HEAD, and spawnInit must reject the mismatch
		// with a RuntimeException.
		wrong.put(HEAD, new ArmorBag<>(CHEST, 0).add(Items.ARMOR_CHESTPLATE_IRON, 1));
		ArmorBags.ARMOR_BAGS.put(Malformed.class, wrong);
		assertThrows(RuntimeException.class, () -> new Malformed(world).spawnInit());

		// Bare has no registered bags, so spawnInit leaves every armour slot empty.
		Bare bare = new Bare(world);
		bare.spawnInit();
		for (HumanArmorShape slot : HumanArmorShape.values()) {
			assertNull(bare.getItemInArmorSlot(slot));
		}

		// The registered kind draws its pieces from its own bags; about one in ten is left-handed.
		int helmets = 0, lefties = 0;
		// The bounds are wide because the outcomes are random. There must be more than 100 but
		// fewer than all 200 helmets, and between 1 and 59 lefties, against about 20 expected at
		// one in ten. LEGS must stay empty on every ghoul.
		for (int i = 0; i < 200; i++) {
			MobGhoul ghoul = new MobGhoul(world);
			ghoul.spawnInit();
			helmets += ghoul.getItemInArmorSlot(HEAD) != null ? 1 : 0;
			lefties += ghoul.isLeftHanded() ? 1 : 0;
			assertNull(ghoul.getItemInArmorSlot(LEGS));
		}
		assertTrue(helmets > 100 && helmets < 200, "helmets " + helmets);
		assertTrue(lefties > 0 && lefties < 60, "lefties " + lefties);
	}

	@Test
	void armourAndHeldItemLiveInSynchedData() {
		MobGhoul ghoul = armoured();
		ItemStack sword = new ItemStack(Items.BOOK);
		ghoul.setHeldItem(sword);
		assertSame(sword, ghoul.getHeldItem());
		// Synched-data slots 24 and 26 must hold the very stack objects that were set, not copies.
		// Slot 28 is empty for a ghoul wearing only a helmet and chestplate.
		assertSame(sword, ghoul.entityData.get(24));
		assertSame(ghoul.getItemInArmorSlot(CHEST), ghoul.entityData.get(26));
		assertNull(ghoul.entityData.get(28));
	}

	@Test
	void armourAndHandednessAreSavedAndLoaded() {
		MobGhoul ghoul = armoured();
		ghoul.getItemInArmorSlot(CHEST).setMetadata(7);
		// Shared flag 5 is what the saved data carries as handedness, because the loaded ghoul
		// reports isLeftHanded.
		ghoul.setSharedFlag(5, true);
		CompoundTag tag = new CompoundTag();
		ghoul.addAdditionalSaveData(tag);
		// Only the two worn pieces are written, so empty slots add no entries to the Armor list.
		assertEquals(2, tag.getList("Armor").tagCount());

		MobGhoul loaded = new MobGhoul(world);
		loaded.readAdditionalSaveData(tag);
		assertTrue(loaded.isLeftHanded());
		assertEquals(Items.ARMOR_HELMET_IRON.id, loaded.getItemInArmorSlot(HEAD).itemID);
		assertEquals(Items.ARMOR_CHESTPLATE_IRON.id, loaded.getItemInArmorSlot(CHEST).itemID);
		assertEquals(7, loaded.getItemInArmorSlot(CHEST).getMetadata());
		assertNull(loaded.getItemInArmorSlot(LEGS));

		// Entries without a byte slot, or with a slot index out of range, are skipped.
		CompoundTag odd = new CompoundTag();
		ListTag list = new ListTag();
		CompoundTag intSlot = new CompoundTag();
		intSlot.putInt("Slot", 0);
		new ItemStack(Items.ARMOR_HELMET_IRON).writeToNBT(intSlot);
		CompoundTag farSlot = new CompoundTag();
		farSlot.putByte("Slot", (byte) 9);
		new ItemStack(Items.ARMOR_HELMET_IRON).writeToNBT(farSlot);
		list.addTag(intSlot);
		list.addTag(farSlot);
		odd.putList("Armor", list);
		MobGhoul fresh = new MobGhoul(world);
		fresh.readAdditionalSaveData(odd);
		assertNull(fresh.getItemInArmorSlot(HEAD));
		assertFalse(fresh.isLeftHanded());
	}

	@Test
	void armourCutsDamageAndWears() {
		// Helmet 0.25 and chestplate 0.5 stop 75%: 20 damage becomes 5, and the 15 stopped wear 4.
		MobGhoul ghoul = armoured();
		ghoul.hurt(null, 20, DamageType.COMBAT);
		assertEquals(15, ghoul.getHealth());
		assertEquals(4, ghoul.getItemInArmorSlot(HEAD).getMetadata());
		assertEquals(4, ghoul.getItemInArmorSlot(CHEST).getMetadata());

		// Damage that does not wear armour, and damage with no type, which armour does not cut.
		ghoul.hurt(null, 20, DamageType.GENERIC);
		assertEquals(10, ghoul.getHealth());
		assertEquals(4, ghoul.getItemInArmorSlot(HEAD).getMetadata());
		MobGhoul plain = armoured();
		// With a null type all 6 damage lands, so health goes from 20 to 14.
		plain.hurt(null, 6, null);
		assertEquals(14, plain.getHealth());
	}

	@Test
	void armourShortensBurning() {
		MobGhoul ghoul = armoured();
		// Lava hurts the armoured ghoul by 1 and the bare one by 4. That is 4 × 0.25 = 1 under the
		// same 75% cut. The armoured ghoul burns for 210 ticks against 600 for the bare one.
		ghoul.lavaHurt();
		assertEquals(210, ghoul.remainingFireTicks);
		assertEquals(210, ghoul.maxFireTicks);
		assertEquals(19, ghoul.getHealth());
		ghoul.fireHurt();
		// fireHurt on an already burning armoured ghoul leaves 105 ticks, half of the 210.
		assertEquals(105, ghoul.remainingFireTicks);
		MobGhoul bare = new MobGhoul(world);
		bare.lavaHurt();
		assertEquals(600, bare.remainingFireTicks);
		assertEquals(16, bare.getHealth());

		MobGhoul immune = armoured();
		// With fireImmune set, neither lava nor fire sets burn ticks or takes health.
		immune.fireImmune = true;
		immune.lavaHurt();
		immune.fireHurt();
		assertEquals(0, immune.remainingFireTicks);
		assertEquals(20, immune.getHealth());
	}
}
