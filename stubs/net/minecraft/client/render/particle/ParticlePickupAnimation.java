// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.render.particle;

import net.minecraft.core.entity.Entity;
import net.minecraft.core.world.World;

/** An item flying into the one who picked it up. */
public class ParticlePickupAnimation extends Particle {
	public final Entity item;
	public final Entity collector;

	public ParticlePickupAnimation(World world, Entity item, Entity collector, float yOffset) {
		this.item = item;
		this.collector = collector;
	}
}
