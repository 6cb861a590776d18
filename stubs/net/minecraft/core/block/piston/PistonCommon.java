// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.block.piston;

import net.minecraft.core.block.Block;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.util.PackedField;
import net.minecraft.core.util.helper.Direction;
import net.minecraft.core.world.World;
import net.minecraft.core.world.WorldSource;
import net.minecraft.core.world.pos.TilePosc;

import org.joml.primitives.AABBd;

/**
 * Piston data layout and helpers. Base data: direction bits 0-2, type bits 3-4, extended bit 5,
 * new-format signature bit 6. Head data holds direction and type only. Data without the
 * signature is the legacy layout: direction bits 0-2, extended bit 3.
 */
public final class PistonCommon {
	public static final PackedField DIRECTION = new PackedField(0, 3);
	public static final PackedField TYPE = new PackedField(3, 2);
	public static final PackedField IS_EXTENDED = new PackedField(5, 1);
	public static final PackedField NEW_FORMAT_SIGNATURE = new PackedField(6, 1);
	/** The fields a base shares with its head. */
	public static final PackedField PAIR_COMPARISON = new PackedField(0, 5);
	private static final PackedField LEGACY_EXTENDED = new PackedField(3, 1);

	@SuppressWarnings("unchecked")
	public static final Block<BlockLogicPistonHead>[] HEAD_BLOCK_MAP = new Block[]{Blocks.PISTON_HEAD, Blocks.PISTON_HEAD_STICKY, Blocks.PISTON_HEAD_STEEL};
	public static final Block<?>[] BASE_BLOCK_MAP = {Blocks.PISTON_BASE, Blocks.PISTON_BASE_STICKY, Blocks.PISTON_BASE_STEEL};

	public enum MovingType {
		EXTENDING_PISTON, RETRACTING_PISTON, EXTENDING, RETRACTING
	}

	private PistonCommon() {}

	/** New-format data as is; legacy data converted, taking the type from the logic. */
	public static int validateBaseData(int data, BlockLogicPistonBase logic) {
		if (NEW_FORMAT_SIGNATURE.bool(data)) {
			return data;
		}
		int fixed = NEW_FORMAT_SIGNATURE.mask | TYPE.set(0, logic.typeId) | DIRECTION.set(0, DIRECTION.get(data));
		return IS_EXTENDED.set(fixed, LEGACY_EXTENDED.get(data));
	}

	public static int getValidatedBaseData(WorldSource world, TilePosc pos, BlockLogicPistonBase logic) {
		return validateBaseData(world.getBlockData(pos), logic);
	}

	/** The base's data in the new format, written back when it was legacy. */
	public static int fixLegacyBaseData(World world, TilePosc pos) {
		int data = world.getBlockData(pos);
		return world.getBlockType(pos).getLogic() instanceof BlockLogicPistonBase base ? fixLegacyBaseData(world, pos, base, data) : data;
	}

	/** As above for the given data; written back only while the tile still holds that base. */
	public static int fixLegacyBaseData(World world, TilePosc pos, BlockLogicPistonBase logic, int data) {
		int fixed = validateBaseData(data, logic);
		if (fixed != data && world.getBlockType(pos) == logic.block) {
			world.setBlockData(pos, fixed);
		}
		return fixed;
	}

	/** Direction and type of head data, or -1 when they are out of range. */
	public static int validateHeadData(int data) {
		return DIRECTION.get(data) < 6 && TYPE.get(data) < 3 ? data & PAIR_COMPARISON.mask : -1;
	}

	public static int getValidatedHeadData(WorldSource world, TilePosc pos) {
		return validateHeadData(world.getBlockData(pos));
	}

	/** A new unit box cut short by the head's thickness on the side the piston faces. */
	public static AABBd getBaseCollision(Direction dir, double thickness) {
		AABBd box = new AABBd(0, 0, 0, 1, 1, 1);
		switch (dir) {
			case DOWN -> box.minY = thickness;
			case UP -> box.maxY = 1 - thickness;
			case NORTH -> box.minZ = thickness;
			case SOUTH -> box.maxZ = 1 - thickness;
			case WEST -> box.minX = thickness;
			case EAST -> box.maxX = 1 - thickness;
			default -> {}
		}
		return box;
	}
}
