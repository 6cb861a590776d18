// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.item;

import net.minecraft.core.block.Block;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.TilePos;
import net.minecraft.core.world.pos.TilePosc;

/** The item form of a block, under the block's id and key. */
public class ItemBlock extends Item {
	public final Block<?> block;

	public ItemBlock(Block<?> block) {
		super(block.getKey(), block.namespaceId().toString(), block.id());
		this.block = block;
		this.key = block.getKey();
	}

	/**
	 * Places the block on the air tile beside the clicked face, if it may stand there, runs its
	 * placement hooks and spends one item.
	 */
	@Override
	public boolean onUseItemOnBlock(ItemStack selfStack, Player player, World world, TilePosc pos, Side side, double xPlaced, double yPlaced) {
		TilePos target = new TilePos(pos).add(side);
		if (!world.isAirBlock(target) || !block.canPlaceAt(world, target)) {
			return false;
		}
		world.setBlockTypeDataNotify(target, block, block.getPlacedData(player, selfStack, world, target, side, xPlaced, yPlaced));
		block.onPlacedOnSide(world, target, side, xPlaced, yPlaced);
		block.onPlacedByMob(world, target, side, player, xPlaced, yPlaced);
		selfStack.consumeItem(player);
		return true;
	}
}
