// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.world.biome.provider;

import java.util.List;

import net.minecraft.core.world.biome.Biome;
import net.minecraft.core.world.biome.Biomes;

/**
 * A plain overworld biome source: temperature and humidity come from smooth seeded noise over the
 * x/z plane, and each position gets the overworld biome whose climate lies nearest.
 */
public class BiomeProviderOverworld extends BiomeProvider {
	private static final List<Biome> BIOMES = List.of(Biomes.OVERWORLD_PLAINS, Biomes.OVERWORLD_TAIGA, Biomes.OVERWORLD_DESERT, Biomes.OVERWORLD_FOREST);
	private static final double SCALE = 256.0;
	private final long seed;

	public BiomeProviderOverworld(long seed) {
		super(seed, BIOMES.toArray(new Biome[0]));
		this.seed = seed;
	}

	@Override
	public Biome getBiome(int x, int y, int z) {
		double temperature = noise(seed, x / SCALE, z / SCALE);
		double humidity = noise(seed * 31 + 17, x / SCALE, z / SCALE);
		Biome best = null;
		double bestDistance = Double.MAX_VALUE;
		for (Biome biome : BIOMES) {
			double dt = biome.defaultTemperature - temperature;
			double dh = biome.defaultHumidity - humidity;
			if (dt * dt + dh * dh < bestDistance) {
				bestDistance = dt * dt + dh * dh;
				best = biome;
			}
		}
		return best;
	}

	/** Value noise in [0, 1): seeded lattice values, smoothly blended between lattice points. */
	private static double noise(long seed, double x, double z) {
		int x0 = (int) Math.floor(x);
		int z0 = (int) Math.floor(z);
		double fx = smooth(x - x0);
		double fz = smooth(z - z0);
		double top = lerp(fx, lattice(seed, x0, z0), lattice(seed, x0 + 1, z0));
		double bottom = lerp(fx, lattice(seed, x0, z0 + 1), lattice(seed, x0 + 1, z0 + 1));
		return lerp(fz, top, bottom);
	}

	private static double lattice(long seed, int x, int z) {
		long h = seed ^ (x * 0x9E3779B97F4A7C15L) ^ (z * 0xC2B2AE3D27D4EB4FL);
		h = (h ^ (h >>> 33)) * 0xFF51AFD7ED558CCDL;
		h = (h ^ (h >>> 33)) * 0xC4CEB9FE1A85EC53L;
		return ((h ^ (h >>> 33)) >>> 11) / (double) (1L << 53);
	}

	private static double smooth(double t) {
		return t * t * (3 - 2 * t);
	}

	private static double lerp(double t, double a, double b) {
		return a + t * (b - a);
	}
}
