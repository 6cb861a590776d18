// Stand-in for the host game's enum; holds only the members this project calls.
package net.minecraft.core.util.helper;

/** A face of a tile; ids equal the ids of the {@link Direction} out of that face. */
public enum Side {
	BOTTOM(0, 0, -1, 0), TOP(1, 0, 1, 0), NORTH(2, 0, 0, -1), SOUTH(3, 0, 0, 1), WEST(4, -1, 0, 0), EAST(5, 1, 0, 0), NONE(-1, 0, 0, 0);

	public static final Side[] sides = {BOTTOM, TOP, NORTH, SOUTH, WEST, EAST};

	public final int id;
	private final int dx, dy, dz;

	Side(int id, int dx, int dy, int dz) {
		this.id = id;
		this.dx = dx;
		this.dy = dy;
		this.dz = dz;
	}

	/** The side with this id, or NONE for any other number. */
	public static Side fromId(int id) {
		return id >= 0 && id < sides.length ? sides[id] : NONE;
	}

	public Side opposite() {
		return this == NONE ? NONE : sides[id ^ 1];
	}

	public Direction direction() {
		return this == NONE ? Direction.NONE : Direction.fromId(id);
	}

	public Axis axis() {
		return direction().axis();
	}

	public boolean isVertical() {
		return this == BOTTOM || this == TOP;
	}

	public boolean isHorizontal() {
		return this != NONE && !isVertical();
	}

	public int offsetX() {
		return dx;
	}

	public int offsetY() {
		return dy;
	}

	public int offsetZ() {
		return dz;
	}
}
