/*
 * Gives a two-block statue its behaviour. The bottom half owns a TileEntityStatue, and the top
 * half reaches that entity by looking one block down. A right-click picks an armor slot from the
 * half and the hit height. It then swaps, takes or inserts the statue's held item or armor, or
 * else cycles its pose. Each half checks for its partner: removing one half removes the other, and
 * only the bottom half drops the stored items. Matcher equivalence always compares the bottom
 * half's entity by pose, held item and every armor slot.
 */
package net.minecraft.core.block;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.block.entity.TileEntity;
import net.minecraft.core.block.entity.TileEntityStatue;
import net.minecraft.core.block.material.Material;
import net.minecraft.core.block.support.ISupport;
import net.minecraft.core.block.support.PartialSupport;
import net.minecraft.core.entity.Entity;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.enums.EnumDropCause;
import net.minecraft.core.enums.HumanArmorShape;
import net.minecraft.core.item.IArmorItem;
import net.minecraft.core.item.Item;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.sound.SoundCategory;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.World;
import net.minecraft.core.world.WorldSource;
import net.minecraft.core.world.pos.TilePos;
import net.minecraft.core.world.pos.TilePosc;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Statues are implemented using MatcherEntities.
 */
public class BlockLogicStatue extends BlockLogic implements BlockLogic.MatcherEntityEquivalency<TileEntityStatue> {

	/**
	 * The footprint spans 0.1875 to 0.8125 on x and z, a square 0.625 wide centred in the tile.
	 */
	private static final float HALF_WIDTH = 0.3125f;

	/**
	 * True for the half that holds the entity. It decides the bounds, the slot mapping, where the
	 * entity is looked up and which neighbour counts as the partner.
	 */
	private final boolean isBottom;
	/**
	 * When null, getBreakResult never yields an item.
	 */
	@Nullable
	public final Supplier<@NotNull Item> droppedItem;

	public BlockLogicStatue(@NotNull Block<?> block, @NotNull Material material, boolean isBottom, @Nullable Supplier<@NotNull Item> droppedItem) {
		super(block, material);
		this.isBottom = isBottom;
		this.droppedItem = droppedItem;

		// Only the bottom half registers the entity; the top half reads it through getTileEntity.
		if (isBottom) {
			block.withEntity(TileEntityStatue::new);
		}

		// Both halves get a box covering the whole statue: the bottom spans y 0 to 2 from its own
		// tile, and the top spans -1 to 1.
		float bottom = this.isBottom ? 0.0f : -1.0f;
		float top = this.isBottom ? 2.0f : 1.0f;
		setBlockBounds(0.5f - HALF_WIDTH, bottom, 0.5f - HALF_WIDTH, 0.5f + HALF_WIDTH, top, 0.5f + HALF_WIDTH);
	}

	@Override
	public boolean onInteracted(@NotNull World world, @NotNull TilePosc tilePos, @NotNull Player player, @Nullable Side side, double xHit, double yHit) {
		// On the top half this resolves to the entity one block down. It is null when that block
		// is not a statue or has no statue entity, and the click is then not handled.
		@Nullable TileEntityStatue statueEntity = getTileEntity(world, tilePos);
		if (statueEntity == null) {
			return false;
		}

		// Sneaking always cycles the pose, whatever either side is holding.
		if (player.isSneaking()) {
			// Change pose
			statueEntity.nextPose();
			world.playSoundEffect(player, SoundCategory.WORLD_SOUNDS, tilePos.x() + 0.5, tilePos.y() + 0.5, tilePos.z() + 0.5, "tile.scrape", 0.7f, 0.2f + world.rand.nextFloat() * 0.4f);
			return true;
		}

		// Get which armor slot we're interacting with
		@Nullable HumanArmorShape interactSlot;
		// The upper part of the bottom half maps to LEGS and its lower part to BOOTS; on the top
		// half these become HEAD and CHEST. A TOP-side hit picks the upper slot whatever yHit is.
		// Example: hitting the bottom block's side at yHit 0.7 selects LEGS.
		if (side == Side.TOP || yHit >= 0.5) {
			if (isBottom) {
				// Bottom top half of statue
				interactSlot = HumanArmorShape.LEGS;
			} else {
				// Top top half of statue
				interactSlot = HumanArmorShape.HEAD;
			}
		} else if (side == Side.BOTTOM || yHit < 0.5) {
			if (isBottom) {
				// Bottom bottom half of statue
				interactSlot = HumanArmorShape.BOOTS;
			} else {
				// Top bottom half of statue
				interactSlot = HumanArmorShape.CHEST;
			}
		} else {
			// No armor slot, only check for held items
			interactSlot = null;
		}

		// Get statue held item and armor item in that slot
		@Nullable ItemStack statueHeldItemStack = statueEntity.getHeldItem();
		@Nullable Item statueHeldItem = statueHeldItemStack != null ? statueHeldItemStack.getItem() : null;
		@Nullable ItemStack statueArmorItemStack = interactSlot != null ? statueEntity.getItemInArmorSlot(interactSlot) : null;
		@Nullable Item statueArmorItem = statueArmorItemStack != null ? statueArmorItemStack.getItem() : null;

		// Get player held item
		@Nullable ItemStack playerHeldItemStack = player.getHeldItem();
		@Nullable Item playerHeldItem = playerHeldItemStack != null ? playerHeldItemStack.getItem() : null;

		// Check stuff to decide how to interact
		boolean isPlayerHoldingArmor = playerHeldItem instanceof IArmorItem && ((IArmorItem)playerHeldItem).getArmorShape() == interactSlot;
		boolean isPlayerHandEmpty = playerHeldItem == null;
		boolean isStatueHandEmpty = statueHeldItem == null;
		boolean isStatueArmorEmpty = statueArmorItem == null;

		// The hand takes precedence over armor. Armor is taken only while the statue's hand is
		// empty, so a held item must be removed first. Insert-armor also accepts an occupied slot
		// whenever that armor can be taken, which turns the click into a swap.
		boolean shouldTakeItem = !isStatueHandEmpty && !isPlayerHoldingArmor;
		boolean shouldInsertItem = !isPlayerHandEmpty && !isPlayerHoldingArmor;
		boolean shouldTakeArmor = interactSlot != null && !isStatueArmorEmpty && isStatueHandEmpty;
		boolean shouldInsertArmor = interactSlot != null && (isStatueArmorEmpty || shouldTakeArmor) && isPlayerHoldingArmor;

		// Branches are tried in order: hand swap, take from hand, put into hand, armor swap, take
		// armor, put armor on, else rotate. Example: a statue holding a torch, clicked by a player
		// holding a stick, hits the first branch.
		if (shouldTakeItem && shouldInsertItem) {
			// Take statue item and put item from player hand into statue
			if (playerHeldItemStack.consumeItem(player)) {
				@NotNull ItemStack newStack = playerHeldItemStack.copy();
				newStack.stackSize = 1;
				// The statue's old item goes to the player's inventory before it is replaced, so
				// it is not lost.
				player.inventory.insertItem(statueHeldItemStack, true);
				statueEntity.setHeldItem(newStack);
				return true;
			} else {
				// Failed to use item
				return false;
			}
		} else if (shouldTakeItem) {
			// Grab statue item
			player.inventory.insertItem(statueHeldItemStack, true);
			statueEntity.setHeldItem(null);
			return true;
		} else if (shouldInsertItem) {
			// Insert item from player hand into statue hand
			if (playerHeldItemStack.consumeItem(player)) {
				@NotNull ItemStack newStack = playerHeldItemStack.copy();
				newStack.stackSize = 1;
				statueEntity.setHeldItem(newStack);
				return true;
			} else {
				return false;
			}
		} else if (shouldTakeArmor && shouldInsertArmor) {
			// Take statue armor and put armor from player hand into statue
			if (playerHeldItemStack.consumeItem(player)) {
				@NotNull ItemStack newStack = playerHeldItemStack.copy();
				newStack.stackSize = 1;
				player.inventory.insertItem(statueArmorItemStack, true);
				statueEntity.setItemInArmorSlot(interactSlot, newStack);
				return true;
			} else {
				// Failed to use item
				return false;
			}
		} else if (shouldTakeArmor) {
			// Grab statue armor
			player.inventory.insertItem(statueArmorItemStack, true);
			statueEntity.setItemInArmorSlot(interactSlot, null);
			return true;
		} else if (shouldInsertArmor) {
			// Insert armor from player hand into statue armor slot
			if (playerHeldItemStack.consumeItem(player)) {
				@NotNull ItemStack newStack = playerHeldItemStack.copy();
				newStack.stackSize = 1;
				statueEntity.setItemInArmorSlot(interactSlot, newStack);
				return true;
			} else {
				return false;
			}
		} else {
			// Don't interact with held item or armor, just rotate it
			statueEntity.nextPose();
			// The fallback rotation plays the same scrape at volume 1.0 with pitch 0.15 to 0.85.
			// The sneak branch uses 0.7 and 0.2 to 0.6.
			world.playSoundEffect(player, SoundCategory.WORLD_SOUNDS, tilePos.x() + 0.5, tilePos.y() + 0.5, tilePos.z() + 0.5, "tile.scrape", 1.0f, 0.15f + world.rand.nextFloat() * 0.7f);
			return true;
		}
	}

	@Override
	public boolean isCubeShaped() {
		return false;
	}

	@Override
	public boolean pushesEntities(@NotNull WorldSource source, @NotNull TilePosc tilePos, @NotNull Class<? extends Entity> entityClass) {
		return false;
	}

	@Override
	public boolean isSolidRender() {
		return false;
	}

	@Override
	@NotNull
	public ISupport getSupport(@NotNull World world, @NotNull TilePosc tilePos, @NotNull Side side) {
		return PartialSupport.INSTANCE;
	}

	@Nullable
	public TileEntityStatue getTileEntity(@NotNull World world, @NotNull TilePosc tilePos) {
		// The logic type is checked before the entity is read, so a non-statue block below the top
		// half yields null.
		TilePosc entPos = isBottom ? tilePos : tilePos.down(new TilePos());
		@Nullable Block<?> block = world.getBlockType(entPos);
		if (block != null && block.getLogic() instanceof BlockLogicStatue) {
			@Nullable TileEntity tileEntity = world.getTileEntity(entPos);
			if (!(tileEntity instanceof TileEntityStatue)) {
				return null;
			}
			return (TileEntityStatue)tileEntity;
		}

		return null;
	}

	@Override
	public void onRemoved(@NotNull World world, @NotNull TilePosc tilePos, int data) {
		// Drop stuff in statue inventory on bottom half break
		if (isBottom) {
			List<ItemStack> stacks = new ArrayList<>();
			@Nullable TileEntity tileEntity = world.getTileEntity(tilePos);
			if (tileEntity != null) {
				TileEntityStatue statueEntity = (TileEntityStatue)tileEntity;
				for (HumanArmorShape armorShape : HumanArmorShape.values()) {
					@Nullable ItemStack armorStack = statueEntity.getItemInArmorSlot(armorShape);
					if (armorStack != null) {
						stacks.add(armorStack);
					}
				}

				@Nullable ItemStack heldItemStack = statueEntity.getHeldItem();
				if (heldItemStack != null) {
					stacks.add(heldItemStack);
				}
			}

			for (ItemStack stack : stacks) {
				world.dropItem(tilePos, stack);
			}
		}
		// This runs for either half, so breaking the top also clears the bottom below it.
		removeOtherHalf(world, tilePos);
	}

	@Override
	public void onNeighborChanged(@NotNull World world, @NotNull TilePosc tilePos, @NotNull Block<?> block) {
		// This half turns to air once its partner position no longer holds a statue of the
		// opposite half.
		if (!isOtherHalf(world, getOtherHalfPos(tilePos))) {
			world.setBlockTypeNotify(tilePos, Blocks.AIR);
		}
	}

	private void removeOtherHalf(@NotNull World world, @NotNull TilePosc tilePos) {
		TilePos otherPos = getOtherHalfPos(tilePos);
		if (isOtherHalf(world, otherPos)) {
			world.setBlockTypeNotify(otherPos, Blocks.AIR);
		}
	}

	private boolean isOtherHalf(@NotNull World world, @NotNull TilePosc tilePos) {
		// The partner must differ in isBottom, so two stacked bottom halves never count as a pair.
		return world.getBlockType(tilePos).getLogic() instanceof BlockLogicStatue other && other.isBottom != isBottom;
	}

	@NotNull
	private TilePos getOtherHalfPos(@NotNull TilePosc tilePos) {
		return isBottom
			? tilePos.up(new TilePos())
			: tilePos.down(new TilePos());
	}

	@Override
	@NotNull
	public ItemStack @Nullable [] getBreakResult(@NotNull World world, @NotNull EnumDropCause dropCause, @NotNull TilePosc tilePos, int data, @Nullable TileEntity tileEntity) {
		// This yields one droppedItem unless the cause is IMPROPER_TOOL; the block data and the
		// entity are ignored.
		if (droppedItem == null) {
			return null;
		}

		if (dropCause != EnumDropCause.IMPROPER_TOOL) {
			return new ItemStack[] {new ItemStack(droppedItem.get())};
		} else {
			return null;
		}
	}

	@Override
	public boolean canPlaceAt(@NotNull World world, @NotNull TilePosc tilePos) {
		// The top layer is rejected because the upper half would have no room. For example, with a
		// height of 256, y = 255 fails.
		if (tilePos.y() >= world.getHeightBlocks() - 1) {
			return false;
		}

		return super.canPlaceAt(world, tilePos) && super.canPlaceAt(world, tilePos.up(new TilePos()));
	}

	@Override
	public int getPistonPushReaction(@NotNull World world, @NotNull TilePosc tilePos) {
		return 1;
	}

	@Override
	public boolean isEquivalent(@NotNull WorldSource world, @NotNull TilePosc thisPos, @NotNull TilePosc thatPos, @NotNull Block<?> thatBlock) {
		// Use same entity matcher for both parts
		return isBottom
			? super.isEquivalent(world, thisPos, thatPos, thatBlock)
			: super.isEquivalent(world, thisPos.down(new TilePos()), thatPos.down(new TilePos()), thatBlock);
	}

	@Override
	@NotNull
	public Class<TileEntityStatue> getEntityEquivalencyClass() {
		return TileEntityStatue.class;
	}

	@Override
	public boolean isEquivalentEntityForMatcherImpl(@NotNull TileEntityStatue thisStatue, @NotNull TileEntityStatue thatStatue) {
		// The first differing property ends the check with false.
		if (thisStatue.getPose() != thatStatue.getPose()) {
			return false;
		}

		if (!ItemStack.areItemsEqual(thisStatue.getHeldItem(), thatStatue.getHeldItem())) {
			return false;
		}

		for (HumanArmorShape slot : HumanArmorShape.values()) {
			if (!ItemStack.areItemsEqual(thisStatue.getItemInArmorSlot(slot), thatStatue.getItemInArmorSlot(slot))) {
				return false;
			}
		}

		return true;
	}
}
