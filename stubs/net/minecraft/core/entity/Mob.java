// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.entity;

import net.minecraft.core.enums.PlacementMode;
import net.minecraft.core.util.helper.DamageType;
import net.minecraft.core.util.helper.Direction;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.World;

public class Mob extends Entity {
	protected int health = 20;
	public int hurtTime;
	/** When set, placement faces this way instead of the look direction. */
	public Direction rotationLockHorizontal;

	public Mob(World world) {
		super(world);
	}

	public int getHealth() {
		return health;
	}

	public int getMaxHealth() {
		return 20;
	}

	public void setHealthRaw(int health) {
		this.health = health;
	}

	@Override
	public boolean hurt(Entity attacker, int damage, DamageType type) {
		if (removed || health <= 0) {
			return false;
		}
		damageEntity(damage, type);
		hurtTime = 10;
		return true;
	}

	protected void damageEntity(int damage, DamageType type) {
		health -= damage;
		if (health <= 0) {
			remove();
		}
	}

	/** The horizontal direction the mob looks along, or its lock when set. */
	public Direction getHorizontalPlacementDirection(Side side) {
		return rotationLockHorizontal != null ? rotationLockHorizontal : Direction.fromYaw(yRot);
	}

	/** SIDE: out of the clicked side; FACING: the way the mob looks. */
	public Direction getPlacementDirection(Side side, PlacementMode mode) {
		return mode == PlacementMode.SIDE ? side.direction() : Direction.getLockable(this);
	}

	/** UP for a block that should hang from above: placed under a face or on a side's upper half. */
	public Direction getVerticalPlacementDirection(Side side, double yHit) {
		if (side == Side.BOTTOM || side == Side.TOP) {
			return side == Side.BOTTOM ? Direction.UP : Direction.DOWN;
		}
		return yHit > 0.5 ? Direction.UP : Direction.DOWN;
	}
}
