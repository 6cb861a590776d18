// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.entity.animal;

import net.minecraft.core.world.World;

public class MobCow extends MobAnimal {
	public MobCow(World world) {
		super(world);
	}
}
