// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.block.motion;

import net.minecraft.core.block.entity.TileEntity;

/** A block carried by an entity: id, data and tile entity. */
public class CarriedBlock {
	public int blockId;
	public int data;
	public TileEntity entity;

	public CarriedBlock(int blockId, int data, TileEntity entity) {
		this.blockId = blockId;
		this.data = data;
		this.entity = entity;
	}
}
