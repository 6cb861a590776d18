// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.entity;

import net.minecraft.core.world.World;

public class Mob extends Entity {
	public Mob(World world) {
		super(world);
	}
}
