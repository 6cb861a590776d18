// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.world.generate.chunk.perlin.nether;

import net.minecraft.core.world.World;
import net.minecraft.core.world.chunk.Chunk;
import net.minecraft.core.world.generate.chunk.perlin.DensityGenerator;
import net.minecraft.core.world.noise.FractalNoise3D;
import net.minecraft.core.world.noise.ImprovedPerlinNoise;

/**
 * Caverns: world-seeded noise plus a bias that is solid at the floor (a quarter up the world) and
 * at the roof, and open in between.
 */
public class DensityGeneratorNether implements DensityGenerator {
	private final World world;
	private final FractalNoise3D<ImprovedPerlinNoise> noise;

	public DensityGeneratorNether(World world) {
		this.world = world;
		this.noise = new FractalNoise3D<>(ImprovedPerlinNoise.genOctaves(world.getRandomSeed(), 4, 16));
	}

	@Override
	public double[] generateDensityMap(Chunk chunk, int sizeX, int sizeY, int sizeZ) {
		int minY = world.getWorldType().getMinY(world);
		int maxY = world.getWorldType().getMaxY(world);
		double floorY = maxY / 4.0;
		double[] density = noise.getRegion(null, chunk.pos.x * (sizeX - 1), 0, chunk.pos.z * (sizeZ - 1), sizeX, sizeY, sizeZ, 0.3, 0.4, 0.3);
		for (int iy = 0; iy < sizeY; iy++) {
			double y = minY + iy * (maxY - minY + 1) / (double) (sizeY - 1);
			double t = Math.max(0.0, Math.min(1.0, (y - floorY) / (maxY - floorY))) * 2.0 - 1.0;
			double bias = 5.0 * t * t * t * t - 0.6;
			for (int ix = 0; ix < sizeX; ix++) {
				for (int iz = 0; iz < sizeZ; iz++) {
					int i = (ix * sizeY + iy) * sizeZ + iz;
					density[i] = density[i] / 2.0 + bias;
				}
			}
		}
		return density;
	}
}
