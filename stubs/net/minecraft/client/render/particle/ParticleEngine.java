// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.render.particle;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.pos.TilePosc;

/** Holds the particles; block cracks are only counted. */
public class ParticleEngine {
	public final List<Particle> particles = new ArrayList<>();
	public int cracks;

	public void add(Particle particle) {
		particles.add(particle);
	}

	public void crack(TilePosc pos, Side side) {
		cracks++;
	}
}
