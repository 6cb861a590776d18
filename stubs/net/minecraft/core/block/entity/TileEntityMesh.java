// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.block.entity;

import net.minecraft.core.util.helper.Direction;

/** A mesh's state: the way it siphons, or null for none. */
public class TileEntityMesh extends TileEntity {
	public Direction siphonDirection;

	public Direction getSiphonDirection() {
		return siphonDirection;
	}
}
