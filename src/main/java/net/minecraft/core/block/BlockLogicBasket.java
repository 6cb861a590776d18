/*
 * Basket block backed by a tile entity that counts stored units against a maximum. A player
 * interaction hands every stored item to the player, and an activator drops them into the world
 * instead. The block is a signal source that emits only while the basket is full. When a full
 * basket is moved, flung or finishes moving, shell blocks within radius 2 are notified so
 * neighbours recheck that signal. A 0–10 fill level derived from the contents decides whether two
 * baskets count as equivalent for matchers.
 */
package net.minecraft.core.block;

import java.util.Objects;

import net.minecraft.core.block.entity.TileEntity;
import net.minecraft.core.block.entity.TileEntityActivator;
import net.minecraft.core.block.entity.TileEntityBasket;
import net.minecraft.core.block.material.Material;
import net.minecraft.core.block.motion.CarriedBlock;
import net.minecraft.core.block.piston.IMovingBlock;
import net.minecraft.core.block.piston.MovingLine;
import net.minecraft.core.block.support.FullSupport;
import net.minecraft.core.block.support.ISupport;
import net.minecraft.core.block.support.PartialSupport;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.enums.EnumDropCause;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.item.Items;
import net.minecraft.core.util.helper.Direction;
import net.minecraft.core.util.helper.MathHelper;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.World;
import net.minecraft.core.world.WorldSource;
import net.minecraft.core.world.pos.TilePos;
import net.minecraft.core.world.pos.TilePosc;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BlockLogicBasket extends BlockLogic implements BlockLogic.MatcherEntityEquivalency<TileEntityBasket> {
	protected BlockLogicBasket(@NotNull final Block<?> block, @NotNull final Material material) {
		super(block, material);
		// Registers the basket tile entity factory, which the interaction methods below depend on
		// when they cast and require a tile entity at the position.
		block.withEntity(TileEntityBasket::new);
	}

	@Override
	public boolean onInteracted(@NotNull final World world, @NotNull final TilePosc tilePos, @NotNull final Player player,
								@Nullable final Side side, final double xHit, final double yHit) {
		// Throws if no tile entity exists here, and the cast fails if it is not a basket.
		@NotNull final TileEntityBasket tileEntity = (TileEntityBasket) Objects.requireNonNull(world.getTileEntity(tilePos));
		if (tileEntity.getNumUnitsInside() > 0) {
			tileEntity.givePlayerAllItems(world, player);
			return true;
		}

		// An empty basket reports the interaction as unhandled.
		return false;
	}

	@Override
	public void onActivatorInteracted(@NotNull final World world, @NotNull final TilePosc tilePos,
									  @NotNull final TileEntityActivator activator, @NotNull final Direction direction) {
		@NotNull final TileEntityBasket tileEntity = (TileEntityBasket) Objects.requireNonNull(world.getTileEntity(tilePos));
		if (tileEntity.getNumUnitsInside() > 0) {
			// Unlike a player interaction, an activator spills the contents at the block's
			// coordinates rather than giving them to anyone.
			tileEntity.dropContents(world, tilePos.x(), tilePos.y(), tilePos.z());
		}
	}

	@Override
	public boolean isCubeShaped() {
		return false;
	}

	@Override
	@NotNull
	public ISupport getSupport(@NotNull final World world, @NotNull final TilePosc tilePos, @NotNull final Side side) {
		// Only partial support on top, full support on every other side
		if (side == Side.TOP)  return PartialSupport.INSTANCE;
		return FullSupport.INSTANCE;
	}

	public int getFillLevel(@NotNull final WorldSource source, @NotNull final TilePosc tilePos) {
		// A missing or non-basket tile entity gives level 0.
		return source.getTileEntity(tilePos) instanceof TileEntityBasket basket ? getFillLevel(basket) : 0;
	}

	protected static int getFillLevel(@NotNull final TileEntityBasket tileEntity) {
		// The clamp keeps an overfilled basket at 1. With 7 of 64 units, fill is about 0.109, 10 ×
		// fill is 1.09, and ceil gives 2. Any nonzero content therefore yields at least 1, and
		// only a full basket reaches 10.
		final float fill = MathHelper.clamp((float) tileEntity.getNumUnitsInside() / tileEntity.getMaxUnits(), 0f, 1f);
		return (int) Math.ceil(10f * fill);
	}

	@Deprecated
	public final int getFillLevel(@NotNull final WorldSource source, final int x, final int y, final int z) {
		// Coordinate form of getFillLevel that wraps the coordinates in a TilePos.
		return getFillLevel(source, new TilePos(x, y, z));
	}

	@Override
	@NotNull
	public Class<TileEntityBasket> getEntityEquivalencyClass() {
		return TileEntityBasket.class;
	}

	@Override
	public boolean isEquivalentEntityForMatcherImpl(@NotNull TileEntityBasket thisBasket, @NotNull final TileEntityBasket thatBasket) {
		// Baskets match when their rounded fill levels agree, even if their exact contents differ.
		return getFillLevel(thisBasket) == getFillLevel(thatBasket);
	}

	@Override
	public boolean isSolidRender() {
		return false;
	}

	@Override
	public boolean isSignalSource() {
		// Emits a signal while the basket is full
		return true;
	}

	@Override
	public void onPlacedByWorld(@NotNull final World world, @NotNull final TilePosc tilePos) {
		// Intentionally does nothing
	}

	@Override
	public void onRemoved(@NotNull final World world, @NotNull final TilePosc tilePos, final int data) {
		// Intentionally does nothing
	}

	@Override
	public void onMoved(@NotNull final World world, @NotNull final TilePosc sourcePos, @NotNull final TilePosc targetPos,
						@NotNull final IMovingBlock block, final int indexInLine, @NotNull final MovingLine line) {
		if (block.getTileEntity() instanceof TileEntityBasket basket) {
			if (basket.getNumUnitsInside() >= basket.getMaxUnits()) {
				// The basket's old position is reported to neighbours as air, so blocks that read
				// its full signal update once it leaves. This happens only when full, since only
				// then does it emit.
				world.notifyShellBlocksInRadiusOfNeighborChange(2, sourcePos, Blocks.AIR);
			}
		}
	}

	@Override
	public void onFlung(@NotNull final World world, @NotNull final TilePosc sourcePos, final int data, @NotNull final CarriedBlock block) {
		if (block.entity instanceof TileEntityBasket basket) {
			if (basket.getNumUnitsInside() >= basket.getMaxUnits()) {
				// Same neighbour update as onMoved, for a basket carried off by flinging.
				world.notifyShellBlocksInRadiusOfNeighborChange(2, sourcePos, Blocks.AIR);
			}
		}
	}

	@Override
	public void onMoveComplete(@NotNull final World world, @NotNull final TilePosc tilePos) {
		if (world.getTileEntity(tilePos) instanceof TileEntityBasket basket) {
			if (basket.getNumUnitsInside() >= basket.getMaxUnits()) {
				// At the destination a full basket is announced to neighbours so they pick up its
				// signal there.
				world.notifyShellBlocksInRadiusOfNeighborChange(2, tilePos, Blocks.AIR);
			}
		}
	}

	@Override
	public boolean isEmittingSignal(@NotNull final WorldSource source, @NotNull final TilePosc tilePos, @NotNull final Side side) {
		if (source.getTileEntity(tilePos) instanceof TileEntityBasket basket) {
			// Full means the unit count has reached or exceeded the maximum.
			return basket.getNumUnitsInside() >= basket.getMaxUnits();
		}

		return false;
	}

	@Override
	public boolean isEmittingDirectSignal(@NotNull final World world, @NotNull final TilePosc tilePos, @NotNull final Side side) {
		// The direct signal matches the ordinary signal on every side.
		return isEmittingSignal(world, tilePos, side);
	}

	@Override
	public ItemStack[] getBreakResult(@NotNull World world, @NotNull EnumDropCause dropCause, int data, @Nullable TileEntity tileEntity) {
		// Ignores data and the tile entity, so the drop is always a single empty basket item.
		return new ItemStack[]{new ItemStack(Items.BASKET)};
	}
}
