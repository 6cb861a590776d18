/*
 * Checks that an oak log stores its axis in the block data, taken from the clicked side or, when a
 * mob places it, from the mob. It also checks that decoding data back to an axis looks only at the
 * low two bits.
 */
package net.minecraft.core.block;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.core.entity.Mob;
import net.minecraft.core.util.helper.Axis;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.TilePos;

import org.junit.jupiter.api.Test;

class BlockLogicAxisAlignedTest {
	@Test
	void placedLogStoresTheAxisOfTheSideOrOfThePlacer() {
		World w = new World();
		TilePos p = new TilePos(0, 64, 0);
		w.setBlockTypeNotify(p, Blocks.LOG_OAK);
		Blocks.LOG_OAK.onPlacedOnSide(w, p, Side.EAST, 0.5, 0.5);
		assertEquals(2, w.getBlockData(p));
		Blocks.LOG_OAK.onPlacedByMob(w, p, Side.SOUTH, new Mob(w), 0.5, 0.5);
		assertEquals(1, w.getBlockData(p));
		Blocks.LOG_OAK.onPlacedOnSide(w, p, Side.TOP, 0.5, 0.5);
		assertEquals(0, w.getBlockData(p));
	}

	@Test
	void axisCodecReadsOnlyTheLowTwoBits() {
		assertEquals(Axis.X, BlockLogicAxisAligned.metaToAxis(BlockLogicAxisAligned.axisToMeta(Axis.X)));
		// 0b101 decodes through its low bits 01 to Z, and 0b11 decodes to Y, even though placing
		// on the top face stored 0.
		assertEquals(Axis.Z, BlockLogicAxisAligned.metaToAxis(0b101));
		assertEquals(Axis.Y, BlockLogicAxisAligned.metaToAxis(0b11));
	}
}
