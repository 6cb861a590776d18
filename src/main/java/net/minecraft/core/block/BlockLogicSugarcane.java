/*
 * Sugarcane sits on another cane, or on a block tagged to grow it with water directly beside it on
 * one of the four sides. The top cane counts growth in its block data and adds a block above every
 * 16 ticks while its column is under three tall. A failed support check drops the cane and clears
 * it, and that change reaches the cane above through the neighbour update. Bonemeal instead adds a
 * block on top of the column with no height limit.
 */
package net.minecraft.core.block;

import java.util.Random;

import net.minecraft.core.block.entity.TileEntity;
import net.minecraft.core.block.material.Materials;
import net.minecraft.core.block.support.ISupport;
import net.minecraft.core.block.support.PartialSupport;
import net.minecraft.core.block.tag.BlockTags;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.enums.EnumDropCause;
import net.minecraft.core.item.IBonemealable;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.item.Items;
import net.minecraft.core.util.helper.Direction;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.World;
import net.minecraft.core.world.WorldSource;
import net.minecraft.core.world.pos.TilePos;
import net.minecraft.core.world.pos.TilePosc;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.joml.primitives.AABBdc;

public class BlockLogicSugarcane extends BlockLogic implements IBonemealable {
	public BlockLogicSugarcane(@NotNull Block<?> block) {
		super(block, Materials.PLANT);
		// The bounds run from 0.125 to 0.875 on x and z and cover the full height.
		float halfWidth = 0.375F;
		this.setBlockBounds(0.5F - halfWidth, 0.0, 0.5F - halfWidth, 0.5F + halfWidth, 1.0, 0.5F + halfWidth);
		// Ticking must be enabled, or updateTick never runs and the cane never grows.
		block.setTicking(true);
	}

	@Override
	public void updateTick(@NotNull World world, @NotNull TilePosc tilePos, @NotNull Random rand, boolean isRandomTick) {
		TilePos up = tilePos.up(new TilePos());
		// Only a cane with air directly above it grows.
		if (world.isAirBlock(up)) {
			int reedHeight = 0;

			// Canes are counted downward from this one, itself included, and the method returns on
			// reaching 3. Example: the top of a 3-tall column counts 1, 2, 3 and stops, while a
			// 2-tall column ends the walk at its base and goes on.
			TilePos p = new TilePos(tilePos);
			while (world.getBlockType(p) == block) {
				p.y--;
				if (++reedHeight >= 3) {
					return;
				}
			}

			// Data counts growth ticks; a new segment grows when it wraps to 0
			int data = world.getBlockData(tilePos);
			// The counter is masked to 4 bits, so 15 becomes 16 & 15 = 0. A new block therefore
			// grows once every 16 ticks.
			data = data + 1 & 15;
			world.setBlockData(tilePos, data);
			if (data == 0)
				world.setBlockTypeNotify(up, block);
		}
	}

	public void growReedOnTop(@NotNull World world, @NotNull TilePosc tilePos) {
		// This walks up to the first non-cane block above and places one there only if it is air.
		// No height limit is applied.
		TilePos p = new TilePos(tilePos);
		while (world.getBlockType(p) == block) {
			p.y++;
		}
		if (world.isAirBlock(p))
			world.setBlockTypeNotify(p, block);
	}

	@Override
	public boolean canPlaceAt(@NotNull World world, @NotNull TilePosc tilePos) {
		TilePos queryPos = new TilePos();
		Block<?> blockBelow = world.getBlockType(tilePos.down(queryPos));
		if (blockBelow == null) return false;
		// Any cane block below is enough; water is not checked in that case.
		if (blockBelow.id() == this.id()) {
			return true;
		}

		if (!blockBelow.hasTag(BlockTags.GROWS_SUGAR_CANE)) {
			return false;
		} else {
			// Only the four horizontal neighbours of the block below are checked for water;
			// diagonals do not count. queryPos is reused and rebuilt for each check.
			return world.getBlockType(tilePos.down(queryPos).add(Direction.WEST, queryPos)).hasTag(BlockTags.IS_WATER)
					|| world.getBlockType(tilePos.down(queryPos).add(Direction.EAST, queryPos)).hasTag(BlockTags.IS_WATER)
					|| world.getBlockType(tilePos.down(queryPos).add(Direction.NORTH, queryPos)).hasTag(BlockTags.IS_WATER)
					|| world.getBlockType(tilePos.down(queryPos).add(Direction.SOUTH, queryPos)).hasTag(BlockTags.IS_WATER);
		}
	}

	@Override
	public void onNeighborChanged(@NotNull World world, @NotNull TilePosc tilePos, @NotNull Block<?> block) {
		this.checkCanStay(world, tilePos);
	}

	protected final void checkCanStay(@NotNull World world, @NotNull TilePosc tilePos) {
		if (!canStay(world, tilePos)) {
			// The cane drops its item with cause WORLD before it is set to air.
			this.dropWithCause(world, EnumDropCause.WORLD, tilePos, world.getBlockData(tilePos), null, null);
			world.setBlockTypeNotify(tilePos, Blocks.AIR);
		}
	}

	@Override
	public ItemStack[] getBreakResult(@NotNull World world, @NotNull EnumDropCause dropCause, int data, @Nullable TileEntity tileEntity) {
		return new ItemStack[]{new ItemStack(Items.SUGARCANE)};
	}

	@Override
	public boolean canStay(@NotNull World world, @NotNull TilePosc tilePos) {
		// Staying needs the same support as placing, so a cane whose support goes away is removed
		// on the next neighbour update.
		return this.canPlaceAt(world, tilePos);
	}

	@Override
	public @Nullable AABBdc getCollisionAABB(@NotNull WorldSource source, @NotNull TilePosc tilePos) {
		// A null box means entities pass through the cane.
		return null;
	}

	@Override
	public boolean isSolidRender() {
		return false;
	}

	@Override
	public boolean isCubeShaped() {
		return false;
	}

	@Override
	public @NotNull ISupport getSupport(@NotNull World world, @NotNull TilePosc tilePos, @NotNull Side side) {
		return PartialSupport.INSTANCE;
	}

	@Override
	public boolean onBonemealUsed(@NotNull ItemStack itemStack, @Nullable Player player, World world, @NotNull TilePosc tilePos, @NotNull Side side, double xHit, double yHit) {
		// Growth and stack use run only on the server, yet the method returns true on both sides.
		// The stack shrinks when there is no player or the gamemode consumes blocks.
		if (!world.isClientSide) {
			this.growReedOnTop(world, tilePos);
			if (player == null || player.getGamemode().hasBlockConsumption()) itemStack.stackSize--;
		}

		return true;
	}
}
