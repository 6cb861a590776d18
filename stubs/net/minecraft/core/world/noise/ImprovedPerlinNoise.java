// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.world.noise;

import java.util.Random;

/**
 * Gradient noise on the integer lattice: a shuffled permutation picks one of twelve edge
 * gradients per corner, blended with the quintic fade; zero at lattice points, about -1..1.
 * Each instance has its own shuffle and a random offset.
 */
public class ImprovedPerlinNoise {
	private static final int[][] GRADIENTS = {
		{1, 1, 0}, {-1, 1, 0}, {1, -1, 0}, {-1, -1, 0}, {1, 0, 1}, {-1, 0, 1},
		{1, 0, -1}, {-1, 0, -1}, {0, 1, 1}, {0, -1, 1}, {0, 1, -1}, {0, -1, -1}
	};
	private final int[] perm = new int[512];
	private final double offsetX;
	private final double offsetY;
	private final double offsetZ;

	public ImprovedPerlinNoise(Random rand) {
		offsetX = rand.nextDouble() * 256.0;
		offsetY = rand.nextDouble() * 256.0;
		offsetZ = rand.nextDouble() * 256.0;
		for (int i = 0; i < 256; i++) {
			perm[i] = i;
		}
		for (int i = 255; i > 0; i--) {
			int j = rand.nextInt(i + 1);
			int t = perm[i];
			perm[i] = perm[j];
			perm[j] = t;
		}
		System.arraycopy(perm, 0, perm, 256, 256);
	}

	/** The given number of octaves from one random source seeded by the world seed and a salt. */
	public static ImprovedPerlinNoise[] genOctaves(long seed, int octaves, int salt) {
		Random rand = new Random(seed * 341873128712L + salt);
		ImprovedPerlinNoise[] result = new ImprovedPerlinNoise[octaves];
		for (int i = 0; i < octaves; i++) {
			result[i] = new ImprovedPerlinNoise(rand);
		}
		return result;
	}

	public double noise(double x, double y, double z) {
		x += offsetX;
		y += offsetY;
		z += offsetZ;
		int fx = (int) Math.floor(x), fy = (int) Math.floor(y), fz = (int) Math.floor(z);
		x -= fx;
		y -= fy;
		z -= fz;
		int X = fx & 255, Y = fy & 255, Z = fz & 255;
		double u = fade(x), v = fade(y), w = fade(z);
		int a = perm[X] + Y, aa = perm[a] + Z, ab = perm[a + 1] + Z;
		int b = perm[X + 1] + Y, ba = perm[b] + Z, bb = perm[b + 1] + Z;
		return lerp(w,
			lerp(v, lerp(u, grad(perm[aa], x, y, z), grad(perm[ba], x - 1, y, z)),
				lerp(u, grad(perm[ab], x, y - 1, z), grad(perm[bb], x - 1, y - 1, z))),
			lerp(v, lerp(u, grad(perm[aa + 1], x, y, z - 1), grad(perm[ba + 1], x - 1, y, z - 1)),
				lerp(u, grad(perm[ab + 1], x, y - 1, z - 1), grad(perm[bb + 1], x - 1, y - 1, z - 1))));
	}

	private static double fade(double t) {
		return t * t * t * (t * (t * 6 - 15) + 10);
	}

	private static double lerp(double t, double a, double b) {
		return a + t * (b - a);
	}

	private static double grad(int hash, double x, double y, double z) {
		int[] g = GRADIENTS[hash % 12];
		return g[0] * x + g[1] * y + g[2] * z;
	}
}
