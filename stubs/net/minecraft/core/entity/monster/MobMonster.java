// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.entity.monster;

import net.minecraft.core.entity.Mob;
import net.minecraft.core.world.World;

public class MobMonster extends Mob {
	public MobMonster(World world) {
		super(world);
	}
}
