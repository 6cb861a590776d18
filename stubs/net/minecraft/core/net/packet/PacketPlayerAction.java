// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.net.packet;

import net.minecraft.core.util.helper.Side;

public class PacketPlayerAction extends Packet {
	public final int action;
	public final int x;
	public final int y;
	public final int z;
	public final Side side;
	public final double xHit;
	public final double yHit;

	public PacketPlayerAction(int action, int x, int y, int z, Side side, double xHit, double yHit) {
		this.action = action;
		this.x = x;
		this.y = y;
		this.z = z;
		this.side = side;
		this.xHit = xHit;
		this.yHit = yHit;
	}
}
