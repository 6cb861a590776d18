// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.entity;

import net.minecraft.core.block.entity.TileEntity;
import net.minecraft.core.block.motion.CarriedBlock;
import net.minecraft.core.world.World;

/** A block in flight, carrying its id, data and tile entity. */
public class EntityFallingBlock extends Entity {
	public final CarriedBlock carriedBlock;
	/** True when the block's tile was already cleared by whoever launched it. */
	public boolean hasRemovedBlock;

	public EntityFallingBlock(World world, double x, double y, double z, int blockId, int data, TileEntity tileEntity) {
		super(world);
		setSize(0.95f, 0.95f);
		setPos(x, y, z);
		this.carriedBlock = new CarriedBlock(blockId, data, tileEntity);
	}
}
