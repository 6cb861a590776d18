// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.world.generate.chunk.perlin;

import java.util.Random;

import net.minecraft.core.world.World;
import net.minecraft.core.world.chunk.Chunk;
import net.minecraft.core.world.generate.chunk.ChunkGeneratorResult;

/**
 * Terrain from a coarse density grid (cells 4 wide and 8 high), interpolated to every block,
 * each block picked by the subclass from its density.
 */
public abstract class TerrainGeneratorLerp {
	public static final int CELL_WIDTH = 4;
	public static final int CELL_HEIGHT = 8;
	protected final World world;
	protected Random rand;

	protected TerrainGeneratorLerp(World world) {
		this.world = world;
		this.rand = new Random(world.getRandomSeed());
	}

	protected abstract int getBlockAt(Chunk chunk, int x, int y, int z, double density);

	public abstract DensityGenerator getDensityGenerator();

	public void generateTerrain(Chunk chunk, ChunkGeneratorResult result) {
		int minY = world.getWorldType().getMinY(world);
		int maxY = world.getWorldType().getMaxY(world);
		int sizeXZ = 16 / CELL_WIDTH + 1;
		int sizeY = (maxY - minY + 1) / CELL_HEIGHT + 1;
		rand.setSeed(world.getRandomSeed() ^ (chunk.pos.x * 341873128712L + chunk.pos.z * 132897987541L));
		double[] density = getDensityGenerator().generateDensityMap(chunk, sizeXZ, sizeY, sizeXZ);
		for (int x = 0; x < 16; x++) {
			for (int z = 0; z < 16; z++) {
				for (int y = minY; y <= maxY; y++) {
					int cx = x / CELL_WIDTH, cy = (y - minY) / CELL_HEIGHT, cz = z / CELL_WIDTH;
					double fx = (x % CELL_WIDTH) / (double) CELL_WIDTH;
					double fy = ((y - minY) % CELL_HEIGHT) / (double) CELL_HEIGHT;
					double fz = (z % CELL_WIDTH) / (double) CELL_WIDTH;
					double d = 0.0;
					for (int corner = 0; corner < 8; corner++) {
						int ox = corner & 1, oy = (corner >> 1) & 1, oz = corner >> 2;
						int iy = Math.min(cy + oy, sizeY - 1);
						double weight = (ox == 1 ? fx : 1 - fx) * (oy == 1 ? fy : 1 - fy) * (oz == 1 ? fz : 1 - fz);
						d += weight * density[((cx + ox) * sizeY + iy) * sizeXZ + cz + oz];
					}
					result.setBlock(x, y, z, getBlockAt(chunk, x, y, z, d));
				}
			}
		}
	}
}
