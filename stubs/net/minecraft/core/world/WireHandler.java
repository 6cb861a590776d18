// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.world;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.block.BlockLogicConduit;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.current.util.BlockState;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.pos.TilePosc;

/**
 * The world's wire network. Redstone wire runs its own algorithm (onWireUpdated answers false
 * for it); conduits get their power here: the strongest signal entering an open face.
 */
public class WireHandler {
	private final World world;
	/** The states of the wires and conduits taken away, in order. */
	public final List<BlockState> removed = new ArrayList<>();

	public WireHandler(World world) {
		this.world = world;
	}

	public void onWireAdded(TilePosc pos) {
		onWireUpdated(pos);
	}

	public void onWireRemoved(TilePosc pos, BlockState state) {
		removed.add(state);
	}

	/**
	 * True when the handler took care of the tile: a conduit is given the power entering its open
	 * faces, and a change is written with a notify, so linked conduits follow.
	 */
	public boolean onWireUpdated(TilePosc pos) {
		if (world.getBlockType(pos) != Blocks.CONDUIT) {
			return false;
		}
		int data = world.getBlockData(pos);
		int power = 0;
		for (Side side : BlockLogicConduit.getOpenSides(data)) {
			power = Math.max(power, BlockLogicConduit.getAndConvertNeighborSignal(world, pos, side));
		}
		int newData = BlockLogicConduit.withPower(data, power);
		if (newData != data) {
			world.setBlockDataNotify(pos, newData);
		}
		return true;
	}
}
