/*
 * Magma variant that ticks, sets non-item entities touching it alight with sulfuric fire, and
 * turns into flowing acid on a tick when it touches acid but neither water nor lava.
 */
package net.minecraft.core.block;

import java.util.Random;

import net.minecraft.core.block.material.Material;
import net.minecraft.core.block.material.Materials;
import net.minecraft.core.entity.Entity;
import net.minecraft.core.entity.EntityItem;
import net.minecraft.core.util.helper.Direction;
import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.TilePos;
import net.minecraft.core.world.pos.TilePosc;

import org.jetbrains.annotations.NotNull;

public class BlockLogicBrimthaw extends BlockLogicMagma {
	public BlockLogicBrimthaw(@NotNull Block<?> block) {
		super(block);
		// Ticking is enabled so that updateTick gets the chance to melt the block.
		block.setTicking(true);
	}

	@Override
	public boolean canMelt(@NotNull World world, @NotNull TilePosc tilePos) {
		// A water or lava neighbour vetoes melting at once, even after acid was seen; otherwise a
		// single acid neighbour is enough.
		boolean canMelt = false;
		TilePos queryPos = new TilePos();
		for (Direction dir : Direction.all) {
			Block<?> block = world.getBlockType(tilePos.add(dir, queryPos));
			Material adjacentMaterial = block.getMaterial();
			// Cannot melt if touching water or lava
			if (adjacentMaterial == Materials.WATER || adjacentMaterial == Materials.LAVA) {
				return false;
			}

			// Can melt if touching acid
			canMelt |= adjacentMaterial == Materials.ACID;
		}

		return canMelt;
	}

	@Override
	public void onEntityCollision(@NotNull World world, @NotNull TilePosc tilePos, @NotNull Entity entity) {
		// Dropped items are not burned.
		if (entity instanceof EntityItem) {
			return;
		}

		entity.fireHurt(Blocks.FIRE_SULFURIC);
	}

	@Override
	public void updateTick(@NotNull World world, @NotNull TilePosc tilePos, @NotNull Random rand, boolean isRandomTick) {
		// Melt if touching acid
		if (this.canMelt(world, tilePos)) {
			// Scheduled and random ticks both take this path.
			world.setBlockTypeNotify(tilePos, Blocks.FLUID_ACID_FLOWING);
		}
	}
}
