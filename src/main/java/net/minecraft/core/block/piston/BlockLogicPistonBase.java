/*
 * Drives a piston base block: on placement, neighbour changes and finished moves, server-side code
 * compares the redstone signal with the extended flag held in block data. If they differ and the
 * measured line isn't obstructed, it raises a block event carrying the packed line info.
 * triggerEvent then performs the extension or retraction and, off the dedicated server, plays the
 * sound. Extension flings entities, then either launches a lone front block or breaks the line's
 * tail and shifts the line before placing a moving head. Retraction turns the base into a moving
 * block and pulls a line back. Collision, support and push reaction all follow the extended flag.
 */
package net.minecraft.core.block.piston;

import java.util.List;

import net.minecraft.core.Global;
import net.minecraft.core.block.Block;
import net.minecraft.core.block.BlockLogic;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.block.entity.TileEntity;
import net.minecraft.core.block.material.Materials;
import net.minecraft.core.block.support.FullSupport;
import net.minecraft.core.block.support.ISupport;
import net.minecraft.core.block.support.PartialSupport;
import net.minecraft.core.block.tag.BlockTags;
import net.minecraft.core.entity.Entity;
import net.minecraft.core.entity.EntityFallingBlock;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.enums.EnumDropCause;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.sound.SoundCategory;
import net.minecraft.core.util.PackedField;
import net.minecraft.core.util.helper.Direction;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.IVehicle;
import net.minecraft.core.world.World;
import net.minecraft.core.world.WorldSource;
import net.minecraft.core.world.pos.TilePos;
import net.minecraft.core.world.pos.TilePosc;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.joml.Vector3d;
import org.joml.primitives.AABBd;
import org.joml.primitives.AABBdc;

/**
 * Per-type limits are fixed at construction, while facing, type and extended state live in block
 * data fields read through PistonCommon.
 */
public class BlockLogicPistonBase extends BlockLogic implements BlockLogic.MatcherDataEquivalency.Masked {
	/**
	 * Asserted to be 0 to 2; it indexes HEAD_BLOCK_MAP and is written into the TYPE field by
	 * getPlacedData.
	 */
	public final byte typeId;

	/**
	 * Read through LINE_LENGTH, so only its six-bit field counts; a limit of zero makes
	 * testPushLine return 0, an unobstructed empty line.
	 */
	final byte pushLimit;
	/**
	 * Zero makes testPullLine return 0, so retraction pulls nothing.
	 */
	final byte pullLimit;
	/**
	 * Highest line index at which a crushing block may still crush; a crushing block further out
	 * obstructs instead.
	 */
	final byte crushLimit;
	/**
	 * Null disables crushing, so a crushing block in the line obstructs.
	 */
	@Nullable
	final EnumDropCause crushAction;
	/**
	 * NaN disables both entity and block flinging in extend.
	 */
	final double flingStrength;

	/**
	 * The asserts run only with assertions enabled; otherwise the limits are narrowed to bytes
	 * unchecked.
	 */
	public BlockLogicPistonBase(@NotNull Block<? extends BlockLogicPistonBase> block, byte typeId,
		int pushLimit, int pullLimit, int crushLimit, @Nullable EnumDropCause crushAction, double flingStrength) {
		super(block, Materials.PISTON);
		block.withHardness(0.5f);
		this.typeId = typeId;
		assert typeId >= 0 && typeId < 3;
		assert pushLimit <= 64; // extended data uses up to 6 bits to store line length.
		this.pushLimit = (byte)pushLimit;
		this.pullLimit = (byte)pullLimit;
		this.crushLimit = (byte)crushLimit;
		this.crushAction = crushAction;
		this.flingStrength = flingStrength;
	}

	@Override
	public int getMatcherDataEquivalencyMask() {
		return ~PistonCommon.DIRECTION.mask; // direction is ignored when matching.
	}

	private final boolean signalUpdate(@NotNull World world, @NotNull TilePosc tilePos) {
		return signalUpdate(world, tilePos, world.getBlockData(tilePos));
	}

	/**
	 * Returns true only when a block event was raised. Example: powered and retracted raises event
	 * 0 with push line info; unpowered and extended raises event 1 with pull line info.
	 */
	private final boolean signalUpdate(@NotNull World world, @NotNull TilePosc tilePos, int data) {
		data = PistonCommon.validateBaseData(data, this);
		// Passing the facing direction makes the face the piston points at ignore signals.
		boolean powered = hasNeighborSignal(world, tilePos, Direction.fromId(PistonCommon.DIRECTION.get(data)));
		boolean extended = PistonCommon.IS_EXTENDED.bool(data);

		Direction dir = Direction.fromId(PistonCommon.DIRECTION.get(data));

		// nothing to do if the extension state already matches the signal.
		if (powered == extended) return false;

		// Bit 0 of the event index selects the motion; the bits above it select the event kind,
		// which triggerEvent requires to be 0.
		int event = 0;
		event |= powered ? 0 : 1; // 0 extends, 1 retracts

		// event data is the push line info when extending,
		// the pull line info when retracting.
		int lineInfo = powered ?
			testPushLine(world, tilePos, dir) :
			testPullLine(world, tilePos, dir);

		// Line info fits eight bits: six for length, bit 6 for crushing, bit 7 for obstruction.
		assert (lineInfo & ~0xff) == 0; // upper bits shouldn't be set.
		// if line is obstructed, ignore this update.

		if (LINE_OBSTRUCTED.bool(lineInfo)) return false;

		// The movement itself happens in triggerEvent, which receives event as the index and
		// lineInfo as the event data.
		world.triggerEvent(tilePos, event, lineInfo);

		return true;
	}

	@Override
	public void triggerEvent(@NotNull World world, @NotNull TilePosc tilePos, int index, int eventData) {
		assert (eventData & ~0xff) == 0;
		double x = tilePos.x() + 0.5;
		double y = tilePos.y() + 0.5;
		double z = tilePos.z() + 0.5;
		// Block data is reread here rather than taken from the moment the signal was tested.
		int data = PistonCommon.getValidatedBaseData(world, tilePos, this);
		boolean isOut = (index & 1) == 0;

		switch (index & ~1) {
			case 0: // extend/retract
				if (isOut) {
					if (!extend(world, tilePos, data, eventData)) return;
				} else {
					// On the client, legacy data is rewritten in the world before retract reads
					// the neighbouring blocks.
					if (world.isClientSide) PistonCommon.fixLegacyBaseData(world, tilePos);
					retract(world, tilePos, data, eventData);
				}
				break;
			// Unknown event kinds return before any sound is played.
			default: return;
		}
		// The dedicated server plays no sound; any other side does.
		if (Global.isServer) return;

		switch (index & ~1) {
			case 0: {
				@NotNull String sound = isOut ? "tile.piston.out" : "tile.piston.in";
				float volume = 0.5f;
				// Pitch lies between 0.6 and 0.85.
				float pitch = world.rand.nextFloat() * 0.25f + 0.6f;
				world.playSoundEffect(null, SoundCategory.WORLD_SOUNDS, x, y, z, sound, volume, pitch);
			} break;
			default: assert false; break;
		}
	}

	/**
	 * Checks each of the six neighbours, skipping the one in front, and then the block above each
	 * neighbour as well. Example: for a north-facing piston the north neighbour is skipped, yet
	 * the block above it is still tested.
	 */
	private static boolean hasNeighborSignal(@NotNull World world, @NotNull TilePosc tilePos, @NotNull Direction dir) {
		TilePos queryPos = new TilePos();

		for (Direction search : Direction.all) {
			// queryPos is reset from tilePos each pass because up() below moves it.
			queryPos.set(tilePos).add(search);

			if (search != dir && world.hasSignal(queryPos, search.side())) return true;

			// The block above the down neighbour is the piston itself; for an up-facing piston,
			// the block above the up neighbour is skipped too.
			if (search == Direction.DOWN || (dir == Direction.UP && search == Direction.UP)) continue;

			queryPos.up();
			if (world.hasSignal(queryPos, search.side())) return true;
		}
		return false;
	}

	// region [misc serialized data]
	private static final PackedField LINE_LENGTH = new PackedField(0,6);
	/**
	 * LINE_LENGTH takes bits 0 to 5; this bit says the last block of the line is destroyed with
	 * crushAction.
	 */
	private static final PackedField CRUSH_EOL = new PackedField(6,1);
	/**
	 * Set when the piston must not extend; signalUpdate drops the event on it.
	 */
	private static final PackedField LINE_OBSTRUCTED = new PackedField(7,1);
	// endregion

	// region [piston line tracing logic]
	private static final ISupport[] SUPPORT_LUT;

	static {
		// 6 support types
		FullSupport F = FullSupport.INSTANCE;
		PartialSupport P = PartialSupport.INSTANCE;
		// The four shifted partial supports are derived from the centred one.
		PartialSupport U = P.center().up();
		PartialSupport D = P.center().down();
		PartialSupport L = P.center().left();
		PartialSupport R = P.center().right();

		// Index is side id * 6 + facing id, e.g. side 2 facing 3 gives index 15, F; only read
		// while extended. In each row of six the plain P sits where side id equals facing id.
		SUPPORT_LUT = new ISupport[] {
			// indexed by side * 6 + direction.
			P, F, U, D, R, L, F, P, D, U, R, L, U, D, P, F, R, L, U, D, F, P, R, L, U, D, L, R, P, F, U, D, L, R, F, P,
		};
	}

	/**
	 * Measures the line of blocks an extending piston would push.
	 * Does not modify {@code tilePos}.
	 * @return the line length, with the obstructed bit set if the piston can't extend
	 * and the crush bit set if the block at the end of the line is crushed.
	 */
	public int testPushLine(@NotNull World world, @NotNull TilePosc tilePos, @NotNull Direction dir) {
		// Scanning starts at the block in front; i counts the blocks already accepted before pos.
		TilePos pos = new TilePos(tilePos).add(dir);
		int limit = LINE_LENGTH.get(pushLimit); // pushLimit is set in the constructor.
		if (limit == 0) return 0;
		int i = 0;
		while (true) {
			if (i > limit) { assert false : "unreachable"; return 0; }
			switch (Movability.test(world, pos, dir)) {
				case PUSHES: {
					// A movable block at index limit means the line is longer than the piston can
					// push.
					if (i >= limit) return LINE_OBSTRUCTED.mask | i;
				} break;
				case PULLS: {
					if (i >= limit) return LINE_OBSTRUCTED.mask | i;
				} break;
				case OBSTRUCTED: return LINE_OBSTRUCTED.mask | i;
				// The i blocks before pos move and the block at pos is broken by breakTail at
				// offset i.
				case BREAKS: return i;
				case CRUSHES: {
					if (crushAction == null) return LINE_OBSTRUCTED.mask | i;
					if (i == 0) return LINE_OBSTRUCTED.mask | i; // if this is the immediate front block, don't crush.
					if (i > crushLimit) return LINE_OBSTRUCTED.mask | i;
					// The returned length stops one short, so breakTail destroys the last pushed
					// block against the crusher. Example: pushable blocks at 0 and 1, crusher at 2
					// gives length 1: block 1 is crushed and block 0 moves into its place.
					return CRUSH_EOL.mask | (i - 1); // we can crush stuff here
				}
				default: assert false : "unreachable";
			}
			i++;
			pos.add(dir);
		}
	}

	/**
	 * Measures the line of blocks a retracting piston would pull.
	 * Does not modify {@code tilePos}.
	 * @return the number of blocks pulled.
	 */
	public int testPullLine(@NotNull World world, @NotNull TilePosc tilePos, @NotNull Direction dir) {
		// Starts two blocks out, the first block beyond the head.
		TilePos pos = new TilePos(tilePos).add(dir).add(dir);
		int limit = LINE_LENGTH.get(pullLimit); // pullLimit is set in the constructor.
		if (limit == 0) return 0;
		int i = 0;
		while (true) {
			if (i > limit) { assert false : "unreachable"; return 0; }
			switch (Movability.test(world, pos, dir)) {
				case PUSHES: {
					if (i >= limit) return 0;
					// A pushable block ends the line but is itself pulled, hence i + 1.
					return i + 1;
				}
				case PULLS: {
					// A line reaching the limit yields 0, so the piston retracts without pulling
					// rather than being blocked.
					if (i >= limit) return 0;
				} break;
				// The block at pos stays put; only the i blocks before it move.
				case BREAKS: case OBSTRUCTED: case CRUSHES: return i;
				default: assert false : "unreachable";
			}
			i++;
			pos.add(dir);
		}
	}

	public enum Movability { OBSTRUCTED, PUSHES, PULLS, BREAKS, CRUSHES;
		/**
		 * Classifies how the block at the position reacts to a piston. */
		@NotNull
		public static Movability test(@NotNull World world, @NotNull TilePosc tilePos, @NotNull Direction direction) {
			// Positions outside the world's height obstruct.
			if (tilePos.y() < 0 || tilePos.y() >= world.getHeightBlocks()) return OBSTRUCTED;

			Block<?> block = world.getBlockType(tilePos);

			// The crushing tag is checked first, so tagged blocks never move whatever their push
			// reaction.
			if (block.hasTag(BlockTags.PISTON_CRUSHING)) return CRUSHES;
			// Reaction 1 breaks, 2 obstructs and any other value pushes.
			return switch (block.getPistonPushReaction(world, tilePos)) {
				case 1 -> BREAKS;
				case 2 -> OBSTRUCTED;
				default -> PUSHES;
			};
		}
	}
	// endregion

	// region [extension logic]
	private boolean extend(@NotNull World world, @NotNull TilePosc basePos, int data, int lineInfo) {
		// Order matters: the base is flagged extended, entities and blocks leave the head
		// position, and only then is the moving head written there before neighbours are notified.
		data = PistonCommon.validateBaseData(data, this);
		Direction dir = Direction.fromId(PistonCommon.DIRECTION.get(data));
		TilePos query1 = new TilePos();
		TilePos query2 = new TilePos();
		TilePosc headPos = new TilePos(basePos).add(dir); // Computes head position.

		// From here on this base reports push reaction 2 and no longer pushes entities.
		world.setBlockData(basePos, PistonCommon.IS_EXTENDED.set(data, 1));
		world.markBlockNeedsUpdate(basePos);

		boolean canFling = !Double.isNaN(flingStrength);

		// Fling any entity thats in the head position
		if (canFling) flingEntity(world, headPos, dir);

		int len = LINE_LENGTH.get(lineInfo);
		boolean shouldCrush = CRUSH_EOL.bool(lineInfo);
		// Example: a line of length 1 without crushing launches the front block as a falling
		// entity; the breakable block behind it is left in place.
		boolean shouldFling = !shouldCrush && canFling && len == 1;

		@Nullable MovingLine line;

		if (shouldFling) {
			flingBlock(world, headPos, dir);
			line = null;
		} else {
			// A crushed tail drops with crushAction; a plain tail drops with WORLD.
			EnumDropCause tailAction = shouldCrush ? crushAction : EnumDropCause.WORLD;

			// Break the block at the end of the line
			breakTail(tailAction, world, headPos, dir, len);

			// Build the line of blocks to move
			line = len > 0
				? new MovingLine(len, world, dir, headPos, true)
				: null;
		}

		// Shift the blocks forward (and populate notification masks)
		if (line != null) {
			line.init(query1);
			line.computeSignalMask();
			line.move(query1);
		}

		// head data holds direction and type
		int headData = PistonCommon.DIRECTION.set(0, dir.id);
		headData |= PistonCommon.TYPE.getNoShift(data); // type does not go in a shifted field
		TileEntityMovingPistonBlock headMoving = new TileEntityMovingPistonBlock(
			PistonCommon.MovingType.EXTENDING_PISTON, PistonCommon.HEAD_BLOCK_MAP[PistonCommon.TYPE.get(data)],
			headData, null, dir
		);
		// Written after the line has moved off the head position, so the moving head isn't
		// overwritten.
		world.setBlockTypeDataEntity(headPos, Blocks.PISTON_MOVING, headData, headMoving);

		// Fix surroundings
		world.notifyBlocksOfNeighborChange(basePos, block);

		// The moved line's neighbours are notified after the base's.
		if (line != null) line.notify(query1, query2);

		return true;
	}

	private void breakTail(@NotNull EnumDropCause cause, @NotNull World world, @NotNull TilePosc headPos, @NotNull Direction dir, int off) {
		// Offset 0 is the head position itself; offset len is the block just past the line.
		TilePos target = dir.offsetScaled(new TilePos(headPos), off);
		Block<?> block = world.getBlockType(target);
		if (block != Blocks.AIR)
			world.playBlockEvent(null, target, 2001, block.id());
		block.dropWithCause(world, cause, target, world.getBlockData(target), world.getTileEntity(target), null);
		world.setBlockType(target, Blocks.AIR);
	}

	private void flingEntity(@NotNull World world, @NotNull TilePosc headPos, @NotNull Direction dir) {
		// Entity motion is applied only on the server.
		if (world.isClientSide) return;
		double vx = dir.offsetX() * flingStrength;
		double vy = dir.offsetY() * flingStrength;
		double vz = dir.offsetZ() * flingStrength;
		// Collects entities in the unit box at the head; velocity is the direction's offsets times
		// flingStrength, e.g. offsets (0,1,0) and strength 2 give (0,2,0).
		List<Entity> entities = world.getEntitiesWithinAABBExcludingEntity(null, new AABBd(new Vector3d(headPos.vec()), new Vector3d(headPos.vec()).add(1,1,1)));
		for (Entity entity : entities) {
			// Entities without physics are skipped.
			if (entity.hasNoPhysics()) continue;
			entity.fling(vx, vy, vz, 1.0f);
		}
	}

	private void flingBlock(@NotNull World world, @NotNull TilePosc headPos, @NotNull Direction dir) {
		double vx = dir.offsetX() * flingStrength;
		double vy = dir.offsetY() * flingStrength;
		double vz = dir.offsetZ() * flingStrength;
		Block<?> block = world.getBlockType(headPos);

		if (block == Blocks.AIR) return;

		int blockMeta = world.getBlockData(headPos);
		TileEntity tileEntity = world.getTileEntity(headPos);
		world.removeTileEntity(headPos);
		// The block is cleared on both sides; only the server spawns the entity below.
		world.setBlockTypeRaw(headPos, Blocks.AIR);
		world.notifyBlocksOfNeighborChange(headPos, Blocks.AIR);

		if (world.isClientSide) return;

		EntityFallingBlock flungBlock = new EntityFallingBlock(world, headPos.x() + 0.5, headPos.y() + 0.5, headPos.z() + 0.5, block.id(), blockMeta, tileEntity);
		// Marks that the source block was already removed above.
		flungBlock.hasRemovedBlock = true;

		// check for rider.
		if (tileEntity instanceof IVehicle vehicle) {
			// A rider of a vehicle tile entity is moved onto the flung block.
			Entity rider = vehicle.ejectRider();
			if (rider != null) rider.startRiding(flungBlock);
		}

		world.entityJoinedWorld(flungBlock);
		flungBlock.fling(vx, vy, vz, 1.0F);
		block.onFlung(world, headPos, blockMeta, flungBlock.carriedBlock);
	}
	// endregion

	// region [retraction logic]
	private void retract(@NotNull World world, @NotNull TilePosc basePos, int data, int lineInfo) {
		// clear extended flag.
		int rData = PistonCommon.IS_EXTENDED.set(PistonCommon.validateBaseData(data, this), 0);
		Direction dir = Direction.fromId(PistonCommon.DIRECTION.get(data));
		TilePos query1 = new TilePos();
		TilePos query2 = new TilePos();
		TilePos headPos = new TilePos(basePos).add(dir); // Computes head position.
		// Written into a fresh TilePos, so headPos keeps the head position and sourcePos is the
		// first block beyond it, where testPullLine started.
		TilePosc sourcePos = headPos.add(dir, new TilePos());
		int len = LINE_LENGTH.get(lineInfo);

		// The head is cleared without notifications; neighbours are notified at the end.
		world.setBlockTypeRaw(headPos, Blocks.AIR);
		world.removeTileEntity(headPos);

		TileEntityMovingPistonBlock moving = new TileEntityMovingPistonBlock(PistonCommon.MovingType.RETRACTING_PISTON, block, rData, null, dir);
		world.setBlockTypeRaw(basePos, Blocks.AIR);
		world.setBlockTypeDataEntity(basePos, Blocks.PISTON_MOVING, data, moving);

		// An extending move still sitting beyond the head is finished at once, so its block is
		// placed before the pull line is moved.
		if (world.getTileEntity(sourcePos) instanceof TileEntityMovingPistonBlock zeroTicker)
				if (zeroTicker.isExtending) zeroTicker.finalTick(); // finish an extension still in progress.

		// Shift the blocks backwards (and populate notification masks)
		if (len > 0) {
			MovingLine line = new MovingLine(len, world, dir, sourcePos, false);
			line.init(query1);
			line.computeSignalMask();
			line.move(query1);
			line.notify(query1, query2);
		}

		// Fix surroundings
		world.notifyBlocksOfNeighborChange(basePos, block);
		// The cleared head position is notified with a null block.
		world.notifyBlocksOfNeighborChange(headPos, null);
	}
	// endregion

	@Override public boolean isSolidRender() { return false; }

	@Override
	public int getPlacedData(@Nullable Player player, @NotNull ItemStack itemStack, @NotNull World world, @NotNull TilePosc tilePos, @NotNull Side side, double xHit, double yHit) {
		int meta = 0;
		meta |= PistonCommon.TYPE.set(meta, typeId);
		meta |= PistonCommon.NEW_FORMAT_SIGNATURE.mask; // definitely new format now

		// facing direction of the piston.
		int dir = player != null ? player.getPlacementDirection(side).opposite().id : side.id;

		meta |= PistonCommon.DIRECTION.set(meta, dir);
		return meta;
	}

	@Override
	public void onPlacedByWorld(@NotNull World world, @NotNull TilePosc tilePos) {
		// Signal checks run only on the server; clients follow through block events.
		if (world.isClientSide) return;
		signalUpdate(world, tilePos);
	}

	@Override
	public void onNeighborChanged(@NotNull World world, @NotNull TilePosc tilePos, @NotNull Block<?> block) {
		if (world.isClientSide) return;
		// Legacy data is rewritten before the signal check so the fields read are in the current
		// format.
		int data = PistonCommon.fixLegacyBaseData(world, tilePos);
		signalUpdate(world, tilePos, data);
	}

	@Override
	@NotNull
	public AABBdc getBoundsFromState(@NotNull WorldSource source, @NotNull TilePosc tilePos) {
		int data = PistonCommon.getValidatedBaseData(source, tilePos, this);

		if (!PistonCommon.IS_EXTENDED.bool(data)) {
			// A retracted base uses the full block bounds; an extended one uses a shorter box
			// based on its head type's thickness.
			return bounds; // just use default
		}

		Direction dir = Direction.fromId(PistonCommon.DIRECTION.get(data));
		double thickness = PistonCommon.HEAD_BLOCK_MAP[typeId].getLogic().headThickness;

		return PistonCommon.getBaseCollision(dir, thickness);
	}

	@Override public boolean isCubeShaped() { return false; }

	@Override public boolean pushesEntities(@NotNull WorldSource source, @NotNull TilePosc tilePos, @NotNull Class<? extends Entity> entityClass) {
		int data = PistonCommon.getValidatedBaseData(source, tilePos, this);
		// Only a retracted base pushes entities.
		return !PistonCommon.IS_EXTENDED.bool(data);
	}

	@NotNull
	@Override
	public ISupport getSupport(@NotNull World world, @NotNull TilePosc tilePos, @NotNull Side side) {
		int data = PistonCommon.getValidatedBaseData(world, tilePos, this);
		int dir = Direction.fromId(PistonCommon.DIRECTION.get(data)).id;

		// A retracted base gives full support on every side.
		return !PistonCommon.IS_EXTENDED.bool(data) ? FullSupport.INSTANCE : SUPPORT_LUT[(side.id * 6) + dir];
	}

	@Override
	public int getPistonPushReaction(@NotNull World world, @NotNull TilePosc tilePos) {
		int data = PistonCommon.fixLegacyBaseData(world, tilePos);
		// Reaction 2 maps to OBSTRUCTED in Movability, so an extended base can't be moved by
		// another piston.
		return PistonCommon.IS_EXTENDED.bool(data) ? 2 : super.getPistonPushReaction(world, tilePos);
	}

	@Override
	public void onMoveComplete(@NotNull World world, @NotNull TilePosc tilePos) {
		if (world.isClientSide) return;
		// Rechecks the signal once movement ends, so a change made during the move is acted on.
		signalUpdate(world, tilePos);
	}

	/**
	 * Removes the head logic respecting the one-of-the-pair logic.
	 */
	@Override public void onRemoved(@NotNull World world, @NotNull TilePosc tilePos, int data) {
		data = PistonCommon.fixLegacyBaseData(world, tilePos, this, data);
		Direction dir = Direction.fromId(PistonCommon.DIRECTION.get(data));
		TilePos hpos = new TilePos(tilePos).add(dir);
		BlockLogic head = world.getBlockType(hpos).getLogic();

		if (head instanceof BlockLogicPistonHead) {
			// piston head! disappear when base is broken.
			int hdat = PistonCommon.getValidatedHeadData(world, hpos);
			// -1 marks head data that can't be read; the head is then left alone.
			if (hdat == -1) return;
			// The head is removed only when the PAIR_COMPARISON bits of both data values match.
			if (PistonCommon.PAIR_COMPARISON.get(data ^ hdat) != 0) return;
			world.setBlockTypeNotify(hpos, Blocks.AIR);
		} else if (head instanceof BlockLogicPistonMoving) {
			// This is either a source or companion ticker.
			if (!(world.getTileEntity(hpos) instanceof TileEntityMovingPistonBlock moving))
				return;
			// Only the source ticker facing this piston's direction is cleared, ending its move at
			// once.
			if (!moving.isSourcePiston)
				return; // only the source ticker is removed here.
			if (moving.direction != dir)
				return; // not this piston's ticker.

			// Is the source ticker. Break it immediately.
			world.removeTileEntity(hpos);
			world.setBlockTypeNotify(hpos, Blocks.AIR);
		}
	}
}
