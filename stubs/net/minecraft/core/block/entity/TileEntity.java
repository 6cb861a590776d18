// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.block.entity;

import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.TilePos;

/** Extra state of one tile; the world sets its place when it stores it. */
public class TileEntity {
	public World worldObj;
	public final TilePos pos = new TilePos();

	public void tick() {}
}
