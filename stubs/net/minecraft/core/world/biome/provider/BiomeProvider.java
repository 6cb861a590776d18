// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.world.biome.provider;

import net.minecraft.core.world.biome.Biome;

/** Picks one of the biomes per 64-block square, from the seed and the square. */
public class BiomeProvider {
	private final long seed;
	private final Biome[] biomes;

	public BiomeProvider(long seed, Biome... biomes) {
		this.seed = seed;
		this.biomes = biomes;
	}

	/** x and z in blocks, y in 8-block cells (unused: biomes reach the full height). */
	public Biome getBiome(int x, int y, int z) {
		long h = seed ^ ((x >> 6) * 341873128712L + (z >> 6) * 132897987541L);
		h ^= h >>> 29;
		h *= 0xBF58476D1CE4E5B9L;
		h ^= h >>> 32;
		return biomes[(int) Math.floorMod(h, (long) biomes.length)];
	}
}
