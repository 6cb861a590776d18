/*
 * Runs a cactus block that grows upward, breaks when it cannot stay, hurts things that touch it
 * and responds to bonemeal. Placement and every neighbour change go through canStay, and a failed
 * check drops the block as an item and replaces it with air. Growth in updateTick is paced by a
 * 4-bit counter kept in the block data and is capped by column height. Bonemeal skips the counter
 * and places a new cactus directly on top of the column.
 */
package net.minecraft.core.block;

import java.util.Random;

import net.minecraft.core.block.material.Materials;
import net.minecraft.core.block.support.ISupport;
import net.minecraft.core.block.support.PartialSupport;
import net.minecraft.core.block.tag.BlockTags;
import net.minecraft.core.entity.Entity;
import net.minecraft.core.entity.Mob;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.entity.vehicle.EntityBoat;
import net.minecraft.core.entity.vehicle.EntityMinecart;
import net.minecraft.core.enums.EnumDropCause;
import net.minecraft.core.item.IBonemealable;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.util.helper.DamageType;
import net.minecraft.core.util.helper.Direction;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.TilePos;
import net.minecraft.core.world.pos.TilePosc;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BlockLogicCactus extends BlockLogic implements IBonemealable {
	public BlockLogicCactus(@NotNull Block<?> block) {
		super(block, Materials.CACTUS);
		block.setTicking(true);
		// An inset of 0.0625 on x and z gives a column 14/16 wide at full height, so the bounding
		// box is narrower than the tile and isCubeShaped and isSolidRender report false.
		setBlockBounds(0.0625, 0.0, 0.0625, 0.9375, 1.0, 0.9375);
	}

	@Override
	public void onPlacedByWorld(@NotNull World world, @NotNull TilePosc tilePos) {
		// Running the neighbour check on world placement removes a cactus that is put somewhere it
		// could not stay, with no separate rule for placement.
		onNeighborChanged(world, tilePos, Blocks.AIR);
	}

	@Override
	public void updateTick(@NotNull World world, @NotNull TilePosc tilePos, @NotNull Random rand, boolean isRandomTick) {
		TilePos queryPos = new TilePos();
		if (world.isAirBlock(tilePos.add(Direction.UP, queryPos))) {
			//Count how high the cactus currently stands
			int cactusHeight;
			// This counts this block plus every cactus block directly under it, stepping down from
			// one below. For example, two cactus blocks below gives cactusHeight 3, so the column
			// stops growing.
			for (cactusHeight = 1; world.getBlockType(tilePos.sub(0, cactusHeight, 0, queryPos)) == block; cactusHeight++);

			//Cactus max height is 3
			if (cactusHeight < 3) {
				int data = world.getBlockData(tilePos);

				//Advance growth counter
				data = data+1 & 15;

				//Apply growth data
				world.setBlockData(tilePos, data);

				//Grow when counter overflows
				if (data == 0) {
					world.setBlockTypeNotify(tilePos.add(Direction.UP, queryPos), block);
				}
			}
		}
	}

	/**
	 * This skips every cactus block above this one to find the first block past the top of the
	 * column, and places a cactus there only if that spot is air. It returns whether a block was
	 * added. Unlike updateTick, it applies no height check.
	 */
	private boolean growCactusOnTop(@NotNull World world, @NotNull TilePosc tilePos) {
		@NotNull TilePos offsetPos = new TilePos(tilePos);
		offsetPos.y = tilePos.y()+1;
		while (world.getBlockType(offsetPos) == block) offsetPos.y ++;

		if (world.isAirBlock(offsetPos)) {
			world.setBlockTypeNotify(offsetPos, block);
			return true;
		}
		return false;
	}

	@Override
	public boolean isCubeShaped() {
		return false;
	}

	@Override
	public boolean isSolidRender() {
		return false;
	}

	@Override
	public @NotNull ISupport getSupport(@NotNull World world, @NotNull TilePosc tilePos, @NotNull Side side) {
		// The top and bottom faces give only the centred partial support, while the side faces
		// give the full partial support.
		if (side.isVertical()) {
			return PartialSupport.INSTANCE.center();
		}
		return PartialSupport.INSTANCE;
	}

	@Override
	public boolean canPlaceAt(@NotNull World world, @NotNull TilePosc tilePos) {
		if (!super.canPlaceAt(world, tilePos)) {
			return false;
		}

		return canStay(world, tilePos);
	}

	@Override
	public void onNeighborChanged(@NotNull World world, @NotNull TilePosc tilePos, @NotNull Block<?> block) {
		if (!canStay(world, tilePos)) {
			// The drop uses the current block data before the tile is replaced with air, so the
			// block data has to be read first.
			dropWithCause(world, EnumDropCause.WORLD, tilePos, world.getBlockData(tilePos), null, null);
			world.setBlockTypeNotify(tilePos, Blocks.AIR);
		}
	}

	@Override
	public boolean canStay(@NotNull World world, @NotNull TilePosc tilePos) {
		TilePos queryPos = new TilePos();
		// A solid material on any of the four horizontal sides stops the cactus from staying.
		// Above the block is never checked, and below only needs the GROWS_CACTI tag.
		if (world.getBlockMaterial(tilePos.add(Direction.WEST,queryPos)).isSolid()) {
			return false;
		}
		if (world.getBlockMaterial(tilePos.add(Direction.EAST,queryPos)).isSolid()) {
			return false;
		}
		if (world.getBlockMaterial(tilePos.add(Direction.NORTH,queryPos)).isSolid()) {
			return false;
		}
		if (world.getBlockMaterial(tilePos.add(Direction.SOUTH,queryPos)).isSolid()) {
			return false;
		}
		return world.getBlockType(tilePos.add(Direction.DOWN,queryPos)).hasTag(BlockTags.GROWS_CACTI);
	}

	@Override
	public void onEntityCollision(@NotNull World world, @NotNull TilePosc tilePos, @NotNull Entity entity) {
		if (entity instanceof Mob || entity instanceof EntityMinecart || entity instanceof EntityBoat) {
			// Only mobs, minecarts and boats are hurt, for 1 point of combat damage with a null
			// source.
			entity.hurt(null, 1, DamageType.COMBAT);
		}
	}

	@Override
	public boolean onBonemealUsed(@NotNull ItemStack itemStack, @Nullable Player player, @NotNull World world, @NotNull TilePosc tilePos, @NotNull Side side, double xHit, double yHit) {
		// Only the server changes the world. The bonemeal is used up only when a block was
		// actually added, yet the method returns true either way, so the click counts as handled
		// on both sides.
		if (!world.isClientSide && growCactusOnTop(world, tilePos)) {
			itemStack.consumeItem(player);
		}
		return true;
	}
}
