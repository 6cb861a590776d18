/*
 * Gives armored monsters a held item and a row of armor slots kept in synched entity data, seeded
 * at spawn from per-class armor bags, saved to and loaded from NBT, and used to scale incoming
 * damage. Slot index i maps to data id 25 + i, so defineSynchedData must register those ids before
 * any getter or setter uses them. Saving writes each filled slot with its index as a byte, and
 * loading maps that byte back through getArmorSlotByIndex. Damage is cut by total protection and
 * rounded at random, and the prevented share wears the armor.
 */
package net.minecraft.core.entity.monster;

import com.mojang.nbt.tags.ByteTag;
import com.mojang.nbt.tags.CompoundTag;
import com.mojang.nbt.tags.ListTag;
import com.mojang.nbt.tags.Tag;

import java.util.HashMap;
import java.util.Random;

import net.minecraft.core.entity.IArmorWearing;
import net.minecraft.core.entity.IItemHolding;
import net.minecraft.core.enums.IArmorShape;
import net.minecraft.core.item.ItemArmor;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.util.helper.DamageType;
import net.minecraft.core.world.World;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class MobMonsterArmored<T extends IArmorShape> extends MobMonster implements IArmorWearing<T>, IItemHolding {

    protected static final int DATA_ITEM_HELD = 24;
    /**
     * Armor ids start just after the held-item id, one per slot, so slot index 2 uses id 27.
     */
    protected static final int DATA_ARMOR_START = 25;

    protected static final int FLAG_LEFT_HANDED = 5;

    public MobMonsterArmored(@NotNull World world) {
        super(world);
    }

    /**
     * Slots with no bag in the map are skipped. A bag may return null, and then the slot keeps
     * what it had. The pick uses the world height and the mob's floored y.
     */
    private void doRandomArmorSpawn(@NotNull Random rand, HashMap<?, ArmorBag<?>> armorBags) {
        int slots = this.getNumArmorSlots();

        for (int i = 0; i < slots; i++) {
            @Nullable T slot = getArmorSlotByIndex(i);

            if (slot != null && armorBags.containsKey(slot)) {
                @NotNull ArmorBag<?> armorBag = armorBags.get(slot);
                // Each map key must be the same shape object that its bag reports, so a bag filed
                // under the wrong slot fails loudly instead of dressing the wrong slot.
                if (armorBag.getArmorShape() != slot) {
                    throw new RuntimeException("armorBags is malformed!");
                }

                @Nullable ItemArmor<?> armor = armorBag.getRandomItem(rand, this.world.getHeightBlocks(), (int)Math.floor(this.y));
                if (armor != null) {
                    @NotNull ItemStack armorStack = new ItemStack(armor);
                    this.setItemInArmorSlot(slot, armorStack);
                }
            }
        }
    }

    @Override
    public void spawnInit() {
        super.spawnInit();

        // About one spawn in ten is left-handed, since nextInt(10) == 0 holds for one value out of
        // ten.
        this.setSharedFlag(FLAG_LEFT_HANDED, this.random.nextInt(10) == 0);

        // Classes with no entry in ARMOR_BAGS spawn with empty armor slots.
        if (ArmorBags.ARMOR_BAGS.containsKey(getClass())) {
            HashMap<?, ArmorBag<?>> armorBags = ArmorBags.ARMOR_BAGS.get(getClass());
            this.doRandomArmorSpawn(world.rand, armorBags);
        }
    }

    @Override
    @Nullable
    public ItemStack getItemInArmorSlot(@NotNull T slot) {
        return entityData.getItemStack(DATA_ARMOR_START + slot.getSlotIndex());
    }

    @Override
    public void setItemInArmorSlot(@NotNull T slot, @Nullable ItemStack item) {
        entityData.set(DATA_ARMOR_START + slot.getSlotIndex(), item);
    }

    @Override
    @Nullable
    public ItemStack getHeldItem() {
        return entityData.getItemStack(DATA_ITEM_HELD);
    }

    @Override
    public void setHeldItem(@Nullable ItemStack item) {
        entityData.set(DATA_ITEM_HELD, item);
    }

    @Override
    public boolean isLeftHanded() {
        return this.getSharedFlag(FLAG_LEFT_HANDED);
    }

    @Override
    protected void defineSynchedData() {
        super.defineSynchedData();

        entityData.define(DATA_ITEM_HELD, null, ItemStack.class);

        for (int i = 0; i < this.getNumArmorSlots(); i++) {
            entityData.define(DATA_ARMOR_START + i, null, ItemStack.class);
        }
    }

    @Override
    public void addAdditionalSaveData(@NotNull CompoundTag tag) {
        super.addAdditionalSaveData(tag);

        @NotNull ListTag list = new ListTag();

        for (int i = 0; i < this.getNumArmorSlots(); i++) {
            @Nullable T slot = this.getArmorSlotByIndex(i);
            if (slot != null) {
                @Nullable ItemStack itemInSlot = this.getItemInArmorSlot(slot);
                if (itemInSlot != null) {
                    @NotNull CompoundTag armorTag = new CompoundTag();
                    // The index is stored as a byte, and readAdditionalSaveData uses that byte to
                    // find the slot again.
                    armorTag.putByte("Slot", (byte)i);
                    itemInSlot.writeToNBT(armorTag);
                    list.addTag(armorTag);
                }
            }
        }

        tag.putList("Armor", list);
        tag.putBoolean("LeftHanded", this.getSharedFlag(FLAG_LEFT_HANDED));
    }

    @Override
    public void readAdditionalSaveData(@NotNull CompoundTag tag) {
        super.readAdditionalSaveData(tag);

        @Nullable ListTag list = tag.getList("Armor");

        if (list != null) {
            for (Tag<?> element : list) {
                if (element instanceof @NotNull CompoundTag armorTag) {
                    @Nullable Tag<?> slotTag = armorTag.getTag("Slot");
                    if (slotTag instanceof ByteTag) {
                        // Entries without a byte Slot tag, whose byte maps to no slot, or whose
                        // stack fails to read are skipped, so only those pieces are lost.
                        @Nullable T armorSlot = this.getArmorSlotByIndex(((ByteTag)slotTag).getValue().byteValue());
                        if (armorSlot != null) {
                            @Nullable ItemStack stack = ItemStack.readItemStackFromNbt(armorTag);

                            if (stack != null)
                                this.setItemInArmorSlot(armorSlot, stack);
                        }
                    }
                }
            }
        }

        this.setSharedFlag(FLAG_LEFT_HANDED, tag.getBoolean("LeftHanded"));
    }

    @Override
    protected void damageEntity(int damage, DamageType damageType) {
        float protection = 1.0f;

        if (damageType != null) {
            protection -= this.getTotalProtectionAmount(damageType);
        }

        // Protection never drops below 1%. A total protection of 1.2 would give -0.2, which is
        // raised to 0.01, so 100 damage still scales to 1.
        protection = Math.max(protection, 0.01f);

        double scaledDamage = damage * protection;

        // Probabilistic damage rounding to prevent
        // things like 1 damage * 50% armor normally getting zeroed out.
        int newDamage = (int)(random.nextFloat() > 0.5 ? Math.floor(scaledDamage) : Math.ceil(scaledDamage));
        // With 3 damage and 0.5 protection, the scaled damage is 1.5. It rounds to 1 or 2 with
        // even odds, so 2 or 1 damage is prevented.
        int preventedDamage = damage - newDamage;

        if (damageType != null && damageType.shouldDamageArmor()) {

            // Any prevented damage wears the armor by at least one point.
            int armorDamage = (int)Math.ceil(preventedDamage / 4.0);
            // With 5 prevented, the armor takes ceil(1.25) = 2 points. With 0 prevented, it takes
            // 0.
            damageArmor(armorDamage);
        }

        super.damageEntity(newDamage, damageType);
    }

    @Override
    public void lavaHurt() {
        if (!this.fireImmune) {
            float protection = 1.0f - this.getTotalProtectionAmount(DamageType.FIRE);
            protection = Math.max(protection, 0.01f);

            // The 4 fire damage passes through damageEntity, so armor also reduces this hit.
            hurt(null, 4, DamageType.FIRE);

            // Burn time is 80 + 520 × protection ticks. Protection 0.5 gives 340 ticks, and the
            // 0.01 floor gives 85. maxFireTicks is set to the same value.
            this.remainingFireTicks = (int) (20 * 4 + 130.0f * protection * 4);
            this.maxFireTicks = this.remainingFireTicks;
        }
    }

    @Override
    public void fireHurt() {
        if (!this.fireImmune) {
            float protection = 1.0f - this.getTotalProtectionAmount(DamageType.FIRE);
            protection = Math.max(protection, 0.01f);

            hurt(null, 1, DamageType.FIRE);

            // Burn time here is 40 + 260 × protection ticks, so protection 0.5 gives 170 ticks.
            this.remainingFireTicks = (int) (20 * 2 + 65.0f * protection * 4);
            this.maxFireTicks = this.remainingFireTicks;
        }
    }
}
