// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.entity.vehicle;

import net.minecraft.core.entity.Entity;
import net.minecraft.core.world.World;

public class EntityBoat extends Entity {
	public EntityBoat(World world) {
		super(world);
	}

	public float forwardControl, strafeControl;

	/** Steering input for this tick. */
	public void controlBoat(float forward, float strafe) {
		this.forwardControl = forward;
		this.strafeControl = strafe;
	}
}
