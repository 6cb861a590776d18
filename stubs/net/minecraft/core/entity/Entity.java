// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.entity;

import net.minecraft.core.world.World;

public class Entity {
	public World world;
	public double x;
	public double y;
	public double z;

	public Entity(World world) {
		this.world = world;
	}
}
