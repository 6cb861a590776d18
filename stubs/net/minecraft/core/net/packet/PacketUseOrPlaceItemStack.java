// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.net.packet;

import net.minecraft.core.item.ItemStack;
import net.minecraft.core.util.helper.Direction;

/**
 * Holds a use or place request: target tile, face, held stack, hit offsets and kind.
 */
public class PacketUseOrPlaceItemStack extends Packet {
	public final int x;
	public final int y;
	public final int z;
	public final Direction direction;
	public final ItemStack stack;
	public final double xPlaced;
	public final double yPlaced;
	public final byte kind;

	public PacketUseOrPlaceItemStack(int x, int y, int z, Direction direction, ItemStack stack, double xPlaced, double yPlaced, byte kind) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.direction = direction;
		this.stack = stack;
		this.xPlaced = xPlaced;
		this.yPlaced = yPlaced;
		this.kind = kind;
	}
}
