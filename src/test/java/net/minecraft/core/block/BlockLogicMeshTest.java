/*
 * Checks that mesh lets dropped items pass while it blocks mobs, and that its animation tick adds
 * an event to the world only once its tile entity has a siphon direction.
 */
package net.minecraft.core.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Random;

import net.minecraft.core.block.entity.TileEntityMesh;
import net.minecraft.core.entity.EntityItem;
import net.minecraft.core.entity.Mob;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.item.Items;
import net.minecraft.core.util.helper.Direction;
import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.TilePos;

import org.junit.jupiter.api.Test;

class BlockLogicMeshTest {
	@Test
	void meshLetsItemsThroughAndShowsItsSiphon() {
		World w = new World();
		TilePos p = new TilePos(0, 64, 0);
		assertFalse(Blocks.MESH.collidesWithEntity(new EntityItem(w, 0, 65, 0, new ItemStack(Items.BOOK)), w, p));
		assertTrue(Blocks.MESH.collidesWithEntity(new Mob(w), w, p));
		// Placing the block creates the TileEntityMesh that the cast below reads.
		w.setBlockType(p, Blocks.MESH);
		Blocks.MESH.animationTick(w, p, new Random());
		assertTrue(w.events.isEmpty());
		((TileEntityMesh) w.getTileEntity(p)).siphonDirection = Direction.EAST;
		Blocks.MESH.animationTick(w, p, new Random());
		// With siphon EAST, one tick records event 1011 with data 5 at p.
		assertEquals(List.of("event 1011 5 at " + p), w.events);
	}
}
