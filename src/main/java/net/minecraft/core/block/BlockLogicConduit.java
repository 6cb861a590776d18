/*
 * Runs the conduit block: it decodes the packed metadata into open faces, power, and cap or inert
 * markers, picks a shape when the block is placed or clicked, answers signal queries from
 * neighbors, and compares conduits for matchers. Each server-side shape change is written with
 * setBlockDataNotify and then passed to the world's wire handler through onNeighborChanged.
 * Registration with that handler happens on world placement and removal. The power nibble is only
 * decoded here, and withPower is the helper for rewriting it. The static helpers share STATE_TABLE
 * and CAP_SIDES, and the order of their rows is part of the metadata format.
 */
package net.minecraft.core.block;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.core.block.entity.TileEntityActivator;
import net.minecraft.core.block.material.Material;
import net.minecraft.core.block.piston.BlockLogicPistonBase;
import net.minecraft.core.block.piston.BlockLogicPistonHead;
import net.minecraft.core.block.piston.PistonCommon;
import net.minecraft.core.current.util.BlockState;
import net.minecraft.core.entity.Entity;
import net.minecraft.core.entity.Mob;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.sound.SoundCategory;
import net.minecraft.core.util.helper.Direction;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.World;
import net.minecraft.core.world.WorldSource;
import net.minecraft.core.world.pos.TilePos;
import net.minecraft.core.world.pos.TilePosc;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Visual, physical, and signal behavior for {@link Blocks#CONDUIT}.
 * <p>
 * The block has four shapes:
 * <ul>
 *   <li><b>Closed</b> — no open face.</li>
 *   <li><b>Capped</b> — a single open face.</li>
 *   <li><b>Straight</b> — two opposite open faces.</li>
 *   <li><b>Corner</b> — two perpendicular open faces.</li>
 * </ul>
 * </p>
 *
 * <p>Metadata layout:</p>
 * <pre>
 * bits 0-3: open-face state id
 *           0 = closed, capped or inert (see upper nibble)
 *           1-3 = straight states
 *           4-15 = corner states
 *
 * 1 = straight Y axis: sides BOTTOM + TOP
 * 2 = straight Z axis: sides NORTH + SOUTH
 * 3 = straight X axis: sides WEST + EAST
 * 4 = corner: BOTTOM + NORTH
 * 5 = corner: BOTTOM + SOUTH
 * 6 = corner: BOTTOM + WEST
 * 7 = corner: BOTTOM + EAST
 * 8 = corner: TOP + NORTH
 * 9 = corner: TOP + SOUTH
 * 10 = corner: TOP + WEST
 * 11 = corner: TOP + EAST
 * 12 = corner: NORTH + WEST
 * 13 = corner: NORTH + EAST
 * 14 = corner: SOUTH + WEST
 * 15 = corner: SOUTH + EAST
 *
 * bits 4-7: for straight/corner states, redstone power 0-15
 *           for state 0: 0 = closed, 15 = inert,
 *           otherwise a cap with open face id = (nibble & 7) - 1 and powered flag = (nibble & 8)
 * </pre>
 *
 * <p>Interaction rules:</p>
 * <ul>
 *   <li>Sneak right-clicking a closed conduit with an empty hand turns it inert; doing it again on an
 *       inert conduit turns it back into a closed conduit.</li>
 *   <li>Right-clicking a face with an empty hand or a conduit opens that face, or closes it if it is already
 *       open. Inert conduits cannot be changed this way.</li>
 *   <li>Activators cycle the face they point at.</li>
 * </ul>
 * </p>
 */
public class BlockLogicConduit extends BlockLogic implements BlockLogic.MatcherDataEquivalency {

	// straight orientations
	public static final Side[][] STATE_TABLE = {
		{}, // 0
		{Side.BOTTOM, Side.TOP}, // 1
		{Side.NORTH, Side.SOUTH}, // 2
		{Side.WEST, Side.EAST}, // 3
		// corners
		{Side.BOTTOM, Side.NORTH},// 4
		{Side.BOTTOM, Side.SOUTH},// 5
		{Side.BOTTOM, Side.WEST}, // 6
		{Side.BOTTOM, Side.EAST}, // 7
		{Side.TOP, Side.NORTH}, // 8
		{Side.TOP, Side.SOUTH}, // 9
		{Side.TOP, Side.WEST}, // 10
		{Side.TOP, Side.EAST}, // 11
		{Side.NORTH, Side.WEST}, // 12
		{Side.NORTH, Side.EAST}, // 13
		{Side.SOUTH, Side.WEST}, // 14
		{Side.SOUTH, Side.EAST} // 15
	};
	
	/**
	 * Upper bound used by signalConverter; wire strength read from a neighbor is clamped to it
	 * before the one-step loss is applied.
	 */
	private static final int PROPAGATION_LENGTH = 15;

	
	// state/data implementation
	
	public static final int STATE_COUNT = 16;
	/**
	 * The low nibble selects a row of STATE_TABLE, and state 0 hands interpretation to the upper
	 * nibble (closed, cap or inert).
	 */
	public static final int STATE_MASK = STATE_COUNT - 1;
	
	/**
	 * Power occupies bits 4-7 only for states 1-15, so stored data is power times 16 plus the
	 * state; for example, power 7 on state 4 is 0x74.
	 */
	public static final int POWER_MASK = 15;
	public static final int POWER_SHIFT = 4;

	// capped implementation

	private static final Side[][] CAP_SIDES = {
		{Side.BOTTOM},
		{Side.TOP},
		{Side.NORTH},
		{Side.SOUTH},
		{Side.WEST},
		{Side.EAST}
	};
	
	/**
	 * Cap nibble layout: bit 3 is the powered flag and bits 0-2 hold side id + 1. So 1-6 are
	 * unpowered caps and 9-14 powered caps. 15 has side bits 7 and decodes as inert rather than as
	 * a cap.
	 */
	public static final int CAP_POWERED = 8; // flag within the upper nibble
	public static final int CAP_SIDE_MASK = 7; // cap side id + 1 within the upper nibble
	public static final int INERT_MARKER = 15; // upper nibble value of an inert conduit
		
	// connection priorities for placement heuristics
	private static int pc = -1; // priority counter
	/**
	 * pc starts at -1 and each declaration takes the next value, so CONNECT_NONE is -1 and every
	 * later constant ranks one higher, up to CONNECT_CONDUIT at 17. Placement prefers higher
	 * values, so reordering these lines changes which neighbors a new conduit joins. pc must stay
	 * above them because static fields initialize in textual order.
	 */
	private static final int CONNECT_NONE = pc++;
	private static final int CONNECT_RAIL_POWERED = pc++;
	private static final int CONNECT_NOTEBLOCK = pc++;
	private static final int CONNECT_SPIKES = pc++;
	private static final int CONNECT_DISPENSER = pc++;
	private static final int CONNECT_PISTON = pc++;
	private static final int CONNECT_ACTIVATOR = pc++;
	private static final int CONNECT_BUTTON = pc++;
	private static final int CONNECT_LEVER = pc++;
	private static final int CONNECT_TORCH = pc++;
	private static final int CONNECT_REDSTONE_LANTERN = pc++;
	private static final int CONNECT_REDSTONE_ORE = pc++;
	private static final int CONNECT_REDSTONE_BLOCK = pc++;
	private static final int CONNECT_MOTION_SENSOR = pc++;
	private static final int CONNECT_MATCHER = pc++;
	private static final int CONNECT_TIMER = pc++;
	private static final int CONNECT_REPEATER = pc++;
	private static final int CONNECT_REDSTONE_DUST = pc++;
	private static final int CONNECT_CONDUIT = pc++;
	
	// shape categories for matcher comparison
	private static final int SHAPE_CLOSED = 0;
	/**
	 * These values are only compared for equality; orientation is ignored, so all straights share
	 * one category and all twelve corners another.
	 */
	private static final int SHAPE_CAPPED = 1;
	private static final int SHAPE_STRAIGHT = 2;
	private static final int SHAPE_CORNER = 3;

	public BlockLogicConduit(@NotNull Block<?> block, @NotNull Material material) {
		super(block, material);
	}

	@Override
	public int tickDelay() {
		return 0;
	}

	@Override
	public void updateTick(@NotNull World world, @NotNull TilePosc tilePos, @NotNull Random rand, boolean isRandomTick) {
		// Random ticks are ignored; a scheduled tick runs the same wire-network update that a
		// neighbor change would.
		if (isRandomTick) return;
		onNeighborChanged(world, tilePos, block);
	}

	// powered conduits send a block event every animation tick
	@Override
	public void animationTick(@NotNull World world, @NotNull TilePosc tilePos, @NotNull Random rand) {
		// Uses the world-aware getPower, so inert conduits (read as 15) and powered caps also send
		// the event, while unpowered and closed ones do not.
		int power = getPower(world, tilePos);
		if (power > 0) world.playBlockEvent(tilePos, 1009, BlockLogicConduit.packEventConduitData(null, power));
	}
	
	
	// override default 
	
	@Override
	public boolean isSolidRender() {
		return true;
	}
	
	@Override
	public boolean isCubeShaped() {
		return false;
	}

	@Override
	public boolean suffocatesEntities(@NotNull WorldSource source, @NotNull TilePosc tilePos, @NotNull Class<? extends Entity> entityClass) {
		return true;
	}

	/**
	 * Reported unconditionally; whether a given face carries signal is decided per query in
	 * isEmitting.
	 */
	@Override
	public boolean isSignalSource() {
		return true;
	}

	// when we're updated inform the wire network
	@Override
	public void onNeighborChanged(@NotNull World world, @NotNull TilePosc cTilePos, @NotNull Block<?> block) {
		// Only the server-side world drives the wire network.
		if (world.isClientSide) return;
		world.getWireHandler().onWireUpdated(cTilePos);
	}

	@Override
	public void onPlacedByWorld(@NotNull World world, @NotNull TilePosc tilePos) {
		super.onPlacedByWorld(world, tilePos);
		// register with the wire network
		if (!world.isClientSide) world.getWireHandler().onWireAdded(tilePos);
	}
	
	@Override
	public void onRemoved(@NotNull World world, @NotNull TilePosc tilePos, int data) {
		super.onRemoved(world, tilePos, data);
		// deregister with the wire network
		if (!world.isClientSide) world.getWireHandler().onWireRemoved(tilePos, new BlockState(block, data));
	}
	
	/**
	 * Picks the initial shape of a placed conduit. Sneaking connects toward the clicked block (and opens the
	 * clicked conduit's face toward us); otherwise the two best-ranked neighbors are connected.
	 * If nothing fits, the conduit stays closed.
	 */
	@Override
	public void onPlacedByMob(@NotNull World world, @NotNull TilePosc cTilePos, @NotNull Side sidePlacedOnto, @NotNull Mob mob, double xHit, double yHit) {
		// The conduit face pointing back toward the placer, taken as the opposite of the placer's
		// lockable facing direction.
		Side sideFacingPlayer = Direction.getLockable(mob).opposite().side();
		// sidePlacedOnto is a face of the clicked block, so its opposite is the new conduit's face
		// toward that block.
		Side sideClickedAgainst = sidePlacedOnto.opposite();

		// 0 means closed; if no rule below picks a shape, nothing is written and the conduit keeps
		// that value.
		int stateToPlaceAs = 0;

		if (mob.isSneaking()) {
			// connects in the direction the player clicked the block
			TilePos clickedPos = new TilePos(cTilePos.x() + sideClickedAgainst.offsetX(), cTilePos.y() + sideClickedAgainst.offsetY(), cTilePos.z() + sideClickedAgainst.offsetZ());

			if (world.getBlockType(clickedPos) == block) {
				int clickedData = world.getBlockData(clickedPos);
				// Only a non-inert conduit whose face toward the new block is still shut gets
				// reshaped; getNextDataForFace may drop one of its two open faces to make room.
				if (!isInert(clickedData) && !isSideOpen(clickedData, sidePlacedOnto)) {
					int newClickedData = getNextDataForFace(world, clickedPos, clickedData, sidePlacedOnto);

					// An unchanged value means the clicked conduit could not take another face,
					// for example a straight whose two ends tie on both priority and air; then
					// nothing is written.
					if (newClickedData != clickedData) {
						world.setBlockDataNotify(clickedPos, newClickedData);
						onNeighborChanged(world, clickedPos, block);
					}
				}
			}

			// Joins the clicked-against face with the player-facing face, or caps toward the
			// clicked block when those are the same face.
			stateToPlaceAs = connectTowardPlayer(sideClickedAgainst, sideFacingPlayer);
		}
		else {
			// find the best sides to connect to by using difference priorities and tie breakers.
			int[] priorities = new int[Side.sides.length];
			List<Side> validNeighbors = new ArrayList<>();

			for (Side side : Side.sides) {
				int priority = connectionPriority(world, cTilePos, side);
				priorities[side.id] = priority;

				if (priority > CONNECT_NONE) validNeighbors.add(side);
			}

			if (validNeighbors.size() == 1) {
				stateToPlaceAs = connectTowardPlayer(validNeighbors.get(0), sideFacingPlayer);
			}
			else if (validNeighbors.size() >= 2) {
				// Sort order is higher priority first, then lower tiebreakRank, then lower side
				// id, so the ordering is total. Example: wire below (16), a repeater north along
				// its axis (15) and a lever east (7) give BOTTOM and NORTH, which is state 4.
				validNeighbors.sort((side1, side2) -> {
					if (priorities[side1.id] != priorities[side2.id])
						return Integer.compare(priorities[side2.id], priorities[side1.id]);

					int rank1 = tiebreakRank(side1, sideClickedAgainst, sideFacingPlayer);
					int rank2 = tiebreakRank(side2, sideClickedAgainst, sideFacingPlayer);
	
					if (rank1 != rank2) return Integer.compare(rank1, rank2);
					return Integer.compare(side1.id, side2.id);
				});
				
				// Two distinct sides always give a non-zero state, because STATE_TABLE rows 1-15
				// cover all fifteen unordered pairs of the six sides.
				stateToPlaceAs = getStateFromTwoSides(validNeighbors.get(0), validNeighbors.get(1));
			}
		}

		// The written value holds no power bits; the wire handler is told immediately afterwards.
		if (stateToPlaceAs != 0) {
			world.setBlockDataNotify(cTilePos, stateToPlaceAs);
			onNeighborChanged(world, cTilePos, block);
		}
	}

	@Override
	public boolean onInteracted(@NotNull World world, @NotNull TilePosc cTilePos, @NotNull Player player, @Nullable Side side, double xHit, double yHit) {
		// Without a side there is no face to toggle, so the click is left unhandled.
		if (side == null) return false;

		boolean holdingNothing = player.getHeldItem() == null;
		boolean holdingConduit = !holdingNothing && player.getHeldItem().itemID == block.id();
		// Any other held item is left to its own use.
		if (!holdingNothing && !holdingConduit) return false;

		int cData = world.getBlockData(cTilePos);
		int cState = cData & STATE_MASK;

		// The inert toggle needs an empty hand and a state-0 value that is not a cap; holding a
		// conduit never triggers it.
		if (holdingNothing && player.isSneaking() && cState == 0 && !isCap(cData)) {
			int inertValue = getUpperNibble(cData);

			// Upper nibble 0 is a plain closed conduit and becomes 15 << 4 = 240. Other non-cap
			// state-0 values match neither branch and fall through to face cycling.
			if (inertValue == 0) {
				world.setBlockDataNotify(cTilePos, INERT_MARKER << POWER_SHIFT);
				world.playSoundEffect(player, SoundCategory.WORLD_SOUNDS, cTilePos.x(), cTilePos.y(), cTilePos.z(), "random.fizz", 0.5F, 2.6F + (world.rand.nextFloat() - world.rand.nextFloat()) * 0.8F);
				world.playSoundEffect(player, SoundCategory.WORLD_SOUNDS, cTilePos.x(), cTilePos.y(), cTilePos.z(), "tile.activator.use", 1.0F, 1.2F);
				world.playSoundEffect(player, SoundCategory.WORLD_SOUNDS, cTilePos.x(), cTilePos.y(), cTilePos.z(), "note.hat", 0.7F, 0.4F);
				return true;
			}
			else if (inertValue == INERT_MARKER) {
				world.setBlockDataNotify(cTilePos, 0);
				world.playSoundEffect(player, SoundCategory.WORLD_SOUNDS, cTilePos.x(), cTilePos.y(), cTilePos.z(), "tile.activator.use", 1.0F, 1.2F);
				world.playSoundEffect(player, SoundCategory.WORLD_SOUNDS, cTilePos.x(), cTilePos.y(), cTilePos.z(), "note.hat", 0.7F, 0.4F);
				return true;
			}
		}

		// Every other case becomes a face toggle; cycleFace itself refuses inert conduits.
		return cycleFace(world, cTilePos, player, side, holdingConduit);
	}
	
	/**
	 * Toggles one face and reports whether the metadata changed; player is null for activator use
	 * and is only passed to the sound calls.
	 */
	private boolean cycleFace(@NotNull World world, @NotNull TilePosc cTilePos, @Nullable Player player, @NotNull Side side, boolean holdingConduit) {
		int cData = world.getBlockData(cTilePos);
		// Inert conduits keep their faces for both players and activators.
		if (isInert(cData)) return false;
		
		Side[] openSides = getOpenSides(cData);
		boolean clickedSideOpen = isSideOpen(cData, side);
		
		// When a conduit is held, clicking an open face that leads into air returns false without
		// changing the block.
		if (holdingConduit && clickedSideOpen && world.isAirBlock(new TilePos(cTilePos).add(side)))
			return false;
		
		int nextData;
		
		if (clickedSideOpen) {
			// Closing the only open face leaves a closed conduit. Closing one of two leaves an
			// unpowered cap on the other: a BOTTOM+NORTH corner clicked on NORTH becomes a BOTTOM
			// cap.
			if (openSides.length <= 1)
				nextData = 0;
			else {
				Side newSide = openSides[0] == side ? openSides[1] : openSides[0];
				nextData = makeCap(newSide, false);
			}
		}
		else
			nextData = getNextDataForFace(world, cTilePos, cData, side);
		
		// Unchanged data means a two-face conduit found no face to drop, so nothing is written and
		// no sound plays.
		if (nextData == cData)
			return false;
		
		world.setBlockDataNotify(cTilePos, nextData);
		onNeighborChanged(world, cTilePos, block);
		world.playSoundEffect(player, SoundCategory.WORLD_SOUNDS, cTilePos.x(), cTilePos.y(), cTilePos.z(), "tile.activator.use", 1.0F, 1.2F);
		world.playSoundEffect( player, SoundCategory.WORLD_SOUNDS, cTilePos.x(), cTilePos.y(), cTilePos.z(), "note.hat", 0.7F, 0.4F);
		// The event carries the toggled side and the power read after the write, so it reflects
		// the new shape.
		world.playBlockEvent(cTilePos, 1008, packEventConduitData(side, getPower(world, cTilePos)));
		return true;
	}

	@Override
	public void onActivatorInteracted(@NotNull World world, @NotNull TilePosc tilePos, @NotNull TileEntityActivator activator, @NotNull Direction direction) {
		// The activator's direction points into the conduit, so its opposite is the conduit face
		// toward the activator.
		cycleFace(world, tilePos, null, direction.opposite().side(), false);
	}

	// data sent to the client through a block event
	// 8 bits: upper 4 = side id (0 when none), lower 4 = power (0-15)
	public static byte packEventConduitData(@Nullable Side side, int strength) {
		// Strength is clamped so it fits the low nibble; side id 3 with strength 20 packs as (3 <<
		// 4) | 15 = 63.
		int s = Math.max(0, Math.min(15, strength));
		int sideId = (side == null) ? 0 : (side.id & 7);
		return (byte) ((sideId << 4) | (s & 0x0F));
	}

	
	// signal implementation
	
	@Override
	public boolean isEmittingSignal(@NotNull WorldSource world, @NotNull TilePosc tilePos, @NotNull Side side) {
		return isEmitting(world, tilePos, side);
	}
	
	@Override
	public boolean isEmittingDirectSignal(@NotNull World world, @NotNull TilePosc tilePos, @NotNull Side side) {
		return isEmitting(world, tilePos, side);
	}
	
	/**
	 * Return true if the conduit is powered and the queried side is one of its open faces.
	 */
	private static boolean isEmitting(@NotNull WorldSource world, @NotNull TilePosc tilePos, @NotNull Side side) {
		// The querying block is taken to sit past side.opposite() of this conduit, and only that
		// face is tested for openness.
		int data = world.getBlockData(tilePos);
		// closed and inert conduits have no open face and cannot emit signals
		if (getOpenSides(data).length == 0) return false;
		
		// This is data-only power, so a powered cap counts as 1 and can emit. Inert conduits have
		// no open face and were already rejected.
		int currentPower = getPower(data);
		if (currentPower == 0) return false; // don't give power if unpowered state
		
		Side sideAgainst = side.opposite();
		
		// Conduits read each other through getAndConvertNeighborSignal with its one-step loss, not
		// through this full signal.
		Block<?> redstoneType = world.getBlockType(new TilePos(tilePos).add(sideAgainst));
		
		// don't power other wires
		if (redstoneType == Blocks.WIRE_REDSTONE || redstoneType == Blocks.CONDUIT) return false;
		
		return isSideOpen(data, sideAgainst);
	}

	
	// static helper methods
	
	/**
	 * Returns the next cycled metadata value for the clicked side.
	 */
	public static int getNextDataForFace(@NotNull World world, @NotNull TilePosc cTilePos, int cData, @NotNull Side side) {
		// Starts from the plain cycle; only a two-face conduit clicked on a closed face needs the
		// extra choice below.
		int nextData = getNextData(cData, side);
		
		Side[] openSides = getOpenSides(cData);
		// A two-face conduit cannot gain a third face, so one face is dropped: the one with lower
		// connectionPriority or, on a tie, the one facing air. Example: BOTTOM+TOP (state 1) with
		// wire below and air above, clicked on NORTH, keeps BOTTOM and becomes state 4. If neither
		// test separates the faces, the data stays unchanged.
		if (nextData == cData && (cData & STATE_MASK) != 0 && openSides.length == 2) {
			int priority1 = connectionPriority(world, cTilePos, openSides[0]);
			int priority2 = connectionPriority(world, cTilePos, openSides[1]);
			
			if (priority1 != priority2) {
				Side keptSide = (priority2 > priority1) ? openSides[1] : openSides[0];
				// The result comes from getStateFromTwoSides alone, so its power nibble is 0.
				nextData = getStateFromTwoSides(keptSide, side);
			}
			else {
				boolean air1 = world.isAirBlock(new TilePos(cTilePos).add(openSides[0]));
				boolean air2 = world.isAirBlock(new TilePos(cTilePos).add(openSides[1]));
				
				if (air1 != air2) {
					Side keptSide = air1 ? openSides[1] : openSides[0];
					nextData = getStateFromTwoSides(keptSide, side);
				}
			}
		}
		
		return nextData;
	}
	
	/**
	 * Returns the next cycled metadata value for the clicked side.
	 * If this used on an occupied face then it will return the same value.
	 */
	public static int getNextData(int data, @NotNull Side side) {
		Side[] openSides = getOpenSides(data);
		
		for (Side s : openSides) {
			if (s == side) return data;
		}

		// Any value with no open face, inert included, gains an unpowered cap on the clicked face.
		// A cap grows into the straight or corner joining its face and the clicked one, with power
		// 0.
		if (openSides.length == 0) return makeCap(side, false);
		else if (openSides.length == 1) return getStateFromTwoSides(openSides[0], side);

		// Two faces are already open, so the value is returned unchanged and the choice is left to
		// getNextDataForFace.
		return data;
	}
	
	private static int getStateFromTwoSides(@NotNull Side s1, @NotNull Side s2) {
		// Equal sides have no table row, so the result is 0 (closed). Rows match in either order,
		// so (NORTH, BOTTOM) also gives 4.
		if (s1 == s2) return 0;
		
		// Row 0 is empty and must be skipped, or reading pair[0] would go out of bounds.
		for (int i = 1; i < STATE_TABLE.length; i++) {
			Side[] pair = STATE_TABLE[i];

			boolean match1 = pair[0] == s1 || pair[1] == s1;
			boolean match2 = pair[0] == s2 || pair[1] == s2;

			if (match1 && match2)
				return i;
		}

		return 0;
	}
	
	/**
	 * Returns the strength entering through the given face: wire and conduits lose one step, other
	 * sources give a full 15, and 0 means no input. cStrength is this conduit's stored power and
	 * blocks back-flow between conduits.
	 */
	public static int getAndConvertNeighborSignal(@NotNull WorldSource world, @NotNull TilePosc cTilePos, @NotNull Side side) {
		TilePos nTilePos = new TilePos(cTilePos.x() + side.offsetX(), cTilePos.y() + side.offsetY(), cTilePos.z() + side.offsetZ());
		Block<?> nBlockType = world.getBlockType(nTilePos);
		int cStrength = getPower(world.getBlockData(cTilePos));
		
		if (nBlockType == Blocks.WIRE_REDSTONE) {
			int nData = world.getBlockData(nTilePos);
			// Wire keeps its strength in the low nibble; wire at 10 yields 9, and wire at 0 stays
			// 0 through the max.
			int nStrength = nData & 15;
			return Math.max(0, signalConverter(nStrength) - 1);
		}
		
		if (nBlockType == Blocks.CONDUIT) {
			int nData = world.getBlockData(nTilePos);
			// Only counts if the neighbor's face toward us is open and the neighbor is strictly
			// stronger. With this conduit at 8, a neighbor at 9 gives 8 and a neighbor at 8 gives
			// 0, so equal conduits do not feed each other.
			if (isSideOpen(nData, side.opposite())) {
				int nStrength = getPower(nData);
				if (nStrength <= cStrength) return 0;
				else return nStrength - 1;
			}
			return 0;
		}
		
		// The relay checks need a full World for isBlockNormalCube and direct-signal queries; a
		// plain WorldSource goes to the simpler last branch.
		if (world instanceof World fullWorld) {
			// Redstone blocks, redstone pumpkins and active matchers skip the relay branch even
			// when they are normal cubes.
			boolean isPowerCube = nBlockType == Blocks.BLOCK_REDSTONE || nBlockType == Blocks.PUMPKIN_REDSTONE || nBlockType == Blocks.MATCHER_ACTIVE;
			
			// A normal cube gives 15 if any neighbor other than wire or a conduit drives it
			// directly, or if the cube itself emits toward this conduit.
			if (fullWorld.isBlockNormalCube(nTilePos) && !isPowerCube) {
				// solid blocks pass on direct signals from their non-wire neighbors
				for (Side s : Side.sides) {
					TilePos queryPos = new TilePos(nTilePos.x() + s.offsetX(), nTilePos.y() + s.offsetY(), nTilePos.z() + s.offsetZ());
					Block<?> queryBlock = fullWorld.getBlockType(queryPos);
					if (queryBlock != Blocks.WIRE_REDSTONE && queryBlock != Blocks.CONDUIT && queryBlock.isEmittingDirectSignal(fullWorld, queryPos, s))
						return 15;
				}
				
				if (nBlockType.isEmittingSignal(fullWorld, nTilePos, side))
					return 15;
			} else {
				// A redstone pumpkin takes direct signals from the five sides other than the one
				// its data names, then is checked as an emitter itself.
				if (nBlockType == Blocks.PUMPKIN_REDSTONE) {
					Side pumpkinFace = Side.fromId(fullWorld.getBlockData(nTilePos));
					
					for (Side s : Side.sides) {
						if (s != pumpkinFace) {
							TilePos queryPos = new TilePos(nTilePos.x() + s.offsetX(), nTilePos.y() + s.offsetY(), nTilePos.z() + s.offsetZ());
							Block<?> queryBlock = fullWorld.getBlockType(queryPos);
							if (queryBlock != Blocks.WIRE_REDSTONE && queryBlock != Blocks.CONDUIT && queryBlock.isEmittingDirectSignal(fullWorld, queryPos, s))
								return 15;
						}
					}
				}
				
				if (nBlockType.isEmittingSignal(fullWorld, nTilePos, side))
					return 15;
			}
		}
		else if (nBlockType.isSignalSource() && nBlockType.isEmittingSignal(world, nTilePos, side))
			return 15;
		
		return 0;
	}

	/**
	 * @param cData metadata
	 * @param side
	 * @return True if the given side is marked as open as indicated by the meta value.
	 */
	public static boolean isSideOpen(int cData, @NotNull Side side) {
		for (Side s : getOpenSides(cData)) {
			if (s == side) return true;
		}
		
		return false;
	}

	private static int getUpperNibble(int data) {
		return (data >> POWER_SHIFT) & 15;
	}

	/**
	 * Only state 0 with side bits 1-6 is a cap, so closed, inert (side bits 7) and a bare powered
	 * flag all return -1. Example: data 0xC0 has nibble 12, side bits 4, so index 3.
	 */
	private static int capSideIndex(int data) {
		if ((data & STATE_MASK) != 0) return -1;
		int sideBits = getUpperNibble(data) & CAP_SIDE_MASK;
		return (sideBits >= 1 && sideBits <= 6) ? (sideBits - 1) : -1;
	}

	/**
	 * @return Signal strength encoded directly into the conduit metadata.
	 */
	public static int getPower(int data) {
		// For caps the nibble is a flag, not a strength, so this gives 1 or 0; inert and closed
		// values read 0 here.
		if ((data & STATE_MASK) != 0) return getUpperNibble(data);
		if (isCap(data)) return isCapPowered(data) ? 1 : 0;
		return 0;
	}

	/**
	 * Returns the power of the conduit at the given position; powered caps read the signal of the block
	 * in front of their open face and fall back to 15.
	 */
	public static int getPower(@NotNull WorldSource world, @NotNull TilePosc tilePos) {
		int data = world.getBlockData(tilePos);
		if (isCap(data)) {
			if (!isCapPowered(data)) return 0;
			// A powered cap reports whatever enters through its open face, and a 0 from that read
			// becomes 15.
			int signal = getAndConvertNeighborSignal(world, tilePos, getCapSide(data));
			return signal > 0 ? signal : 15;
		}
		// Inert conduits read 15 through this method, although the data-only getPower gives them
		// 0.
		if (isInert(data)) return 15;
		return getPower(data);
	}

	public static boolean isInert(int data) {
		// Upper nibble 15 only means inert when the state is 0; a straight or corner at power 15
		// is not inert.
		return (data & STATE_MASK) == 0 && getUpperNibble(data) == INERT_MARKER;
	}

	/**
	 * Creates capped metadata (state 0): the upper nibble holds the cap side id + 1 and the powered flag.
	 * The side id is the 0-based index into {@link #CAP_SIDES}.
	 */
	public static int makeCap(@NotNull Side side, boolean powered) {
		// Must stay consistent with capSideIndex and CAP_SIDES: getOpenSides indexes CAP_SIDES
		// with the decoded id, so row i must hold the side whose id is i. Example: side id 3,
		// powered, gives nibble 8 | 4 = 12, so the data is 192.
		int nibble = (powered ? CAP_POWERED : 0) | (side.id + 1);
		return nibble << POWER_SHIFT;
	}

	@NotNull
	public static Side getCapSide(int data) {
		// Callers check isCap first; for a non-cap value the index passed to Side.fromId is -1.
		return Side.fromId(capSideIndex(data));
	}

	public static boolean isCapPowered(int data) {
		return (getUpperNibble(data) & CAP_POWERED) != 0;
	}
	
	public static boolean isCap(int data) {
		return capSideIndex(data) >= 0;
	}

	/**
	 * Straights and corners clamp power to 0-15, so state 5 with 20 becomes 0xF5. Caps keep their
	 * side and only record whether newPower is above 0. Closed and inert data is returned
	 * unchanged.
	 */
	public static int withPower(int data, int newPower) {
		int state = data & STATE_MASK;
		if (state != 0) {
			int p = Math.max(0, Math.min(POWER_MASK, newPower));
			return (p << POWER_SHIFT) | state;
		}
		if (isCap(data)) return makeCap(getCapSide(data), newPower > 0);
		return data;
	}

	/**
	 * Connects the anchor side with the side facing the player, or caps toward the anchor when both are the same.
	 */
	private static int connectTowardPlayer(@NotNull Side anchor, @NotNull Side sideFacingPlayer) {
		if (anchor == sideFacingPlayer) return makeCap(anchor, false);
		return getStateFromTwoSides(anchor, sideFacingPlayer);
	}

	/**
	 * Scores the neighbor across side for placement and face choice; higher is preferred and
	 * CONNECT_NONE (-1) means no link. against is the neighbor's face pointing back at this
	 * conduit.
	 */
	private static int connectionPriority(@NotNull World world, @NotNull TilePosc cTilePos,
			@NotNull Side side) {
		TilePos nTilePos = new TilePos(
			cTilePos.x() + side.offsetX(),
			cTilePos.y() + side.offsetY(),
			cTilePos.z() + side.offsetZ());
		Block<?> nBlock = world.getBlockType(nTilePos);
		int nData = world.getBlockData(nTilePos);
		BlockLogic logic = nBlock.getLogic();
		Side against = side.opposite();

		// A conduit neighbor links only through an open face aimed back here, and inert ones never
		// link.
		if (nBlock == Blocks.CONDUIT) {
			if (isInert(nData)) return CONNECT_NONE;
			return isSideOpen(nData, against) ? CONNECT_CONDUIT : CONNECT_NONE;
		}

		// never connect to piston head
		if (logic instanceof BlockLogicPistonHead) return CONNECT_NONE;

		// pistons don't connect when their head faces us
		if (logic instanceof BlockLogicPistonBase) {
			// The piston's direction comes from its data, and a head pointing at this conduit
			// blocks the link.
			Side head = Direction.fromId(PistonCommon.DIRECTION.get(nData)).side();
			return head == against ? CONNECT_NONE : CONNECT_PISTON;
		}

		// Activator
		if (logic instanceof BlockLogicActivator) {
			Side face = BlockLogicVeryRotatable.metaToDirection(nData).side();
			return face == against ? CONNECT_NONE : CONNECT_ACTIVATOR;
		}

		// dispensers don't connect when facing us
		if (logic instanceof BlockLogicDispenser) {
			Side face = BlockLogicVeryRotatable.metaToDirection(nData).side();
			return face == against ? CONNECT_NONE : CONNECT_DISPENSER;
		}
		
		// motion sensors don't connect when facing us
		if (logic instanceof BlockLogicMotionSensor ) {
			Side face = BlockLogicVeryRotatable.metaToDirection(nData).side();
			return face == against ? CONNECT_NONE : CONNECT_MOTION_SENSOR;
		}

		// redstone dust/wire next highest priority to connect to
		if (nBlock == Blocks.WIRE_REDSTONE) return CONNECT_REDSTONE_DUST;
		
		// lanterns only connect when facing us
		if (logic instanceof BlockLogicPumpkinRedstone) {
			Side face = BlockLogicVeryRotatable.metaToDirection(nData).side();
			return face == against ? CONNECT_REDSTONE_LANTERN : CONNECT_NONE;
		}
		
		if (nBlock == Blocks.BLOCK_REDSTONE) return CONNECT_REDSTONE_BLOCK;
		if (logic instanceof BlockLogicOreRedstone) return CONNECT_REDSTONE_ORE;

		// repeaters and timers only connect along their axis
		if (logic instanceof BlockLogicRepeater) {
			// The repeater's data gives an axis side; both ends of that axis link, and the other
			// four sides do not.
			Side axis = BlockLogicRepeater.getSideFromMeta(nData);
			return (side == axis || side == axis.opposite()) ? CONNECT_REPEATER : CONNECT_NONE;
		}
		if (logic instanceof BlockLogicTimer) {
			Side axis = BlockLogicTimer.getSideFromMeta(nData);
			return (side == axis || side == axis.opposite()) ? CONNECT_TIMER : CONNECT_NONE;
		}
		// Matchers link on any side whose axis differs from their own, which is four of the six
		// sides.
		if (nBlock == Blocks.MATCHER || nBlock == Blocks.MATCHER_ACTIVE)
			return (side.axis() != BlockLogicAxisAligned.metaToAxis(nData)) ? CONNECT_MATCHER : CONNECT_NONE;

		// These remaining cases link from any side at a fixed priority, with no facing test.
		if (logic instanceof BlockLogicTorchRedstone) return CONNECT_TORCH;
		if (logic instanceof BlockLogicLever) return CONNECT_LEVER;
		if (logic instanceof BlockLogicButton) return CONNECT_BUTTON;
		if (nBlock == Blocks.SPIKES) return CONNECT_SPIKES;
		if (nBlock == Blocks.NOTEBLOCK) return CONNECT_NOTEBLOCK;
		if (nBlock == Blocks.RAIL_POWERED) return CONNECT_RAIL_POWERED;

		return CONNECT_NONE;
	}

	/**
	 * Bulk placement tie-breaker: lower rank wins.
	 * Rank 0 = block you clicked against, rank 1 = face toward player, rank 2 = anything else.
	 */
	private static int tiebreakRank(@NotNull Side side, @NotNull Side sideClickedAgainst,
			@NotNull Side sideFacingPlayer) {
		if (side == sideClickedAgainst) return 0;
		if (side == sideFacingPlayer) return 1;
		return 2;
	}
	

	/**
	 * Returns shared rows of STATE_TABLE or CAP_SIDES rather than new arrays, so callers must
	 * treat the result as read-only; closed and inert values get the empty row 0.
	 */
	public static Side[] getOpenSides(int cData) {
		int state = cData & STATE_MASK;
		if (state != 0) return STATE_TABLE[state];
		int capSide = capSideIndex(cData);
		return capSide >= 0 ? CAP_SIDES[capSide] : STATE_TABLE[0];
	}

	/**
	 * Limits signal strength output to 0-15.
	 */
	public static int signalConverter(int strength) {
		return Math.max(0, Math.min(PROPAGATION_LENGTH, strength));
	}

	// matching logic implementation
	@Override
	public boolean isEquivalent(@NotNull WorldSource world, @NotNull TilePosc thisPos, @NotNull TilePosc thatPos, @NotNull Block<?> thatBlock) {
		// A cap's data holds only a powered flag, so caps also compare their world-read power,
		// which follows the block in front of the open face.
		if (!super.isEquivalent(world, thisPos, thatPos, thatBlock)) return false;
		if (isCap(world.getBlockData(thisPos))) return getPower(world, thisPos) == getPower(world, thatPos);
		return true;
	}

	@Override
	public boolean isEquivalentDataForMatcherImpl(int thisData, int thatData) {
		// Both shape category and power must match, and orientation is ignored: a BOTTOM+NORTH
		// corner at power 7 (0x74) equals a SOUTH+EAST corner at power 7 (0x7F).
		return getMatcherShape(thisData) == getMatcherShape(thatData)
			&& getMatcherPower(thisData) == getMatcherPower(thatData);
	}

	private static int getMatcherShape(int data) {
		int state = data & STATE_MASK;
		// States 1-3 are the straights and 4-15 the corners.
		if (state != 0) return (state <= 3) ? SHAPE_STRAIGHT : SHAPE_CORNER;
		return isCap(data) ? SHAPE_CAPPED : SHAPE_CLOSED;
	}

	
	// a 4 bit number always 0 to 15
	private static int getMatcherPower(int data) {
		// Inert maps to 15 so that it is told apart from a closed conduit, which reads 0.
		if (isInert(data)) return INERT_MARKER;
		return getPower(data);
	}

}
