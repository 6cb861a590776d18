// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.block.entity;

public class TileEntityFurnaceBlast extends TileEntity {
}
