// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.world.biome.provider;

import net.minecraft.core.world.biome.Biome;

/** Says which biome lies at a block position. */
public abstract class BiomeProvider {
	public abstract Biome getBiome(int x, int y, int z);
}
