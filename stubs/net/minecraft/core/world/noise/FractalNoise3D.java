// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.world.noise;

/**
 * Sum of octaves: octave i samples at half the frequency of octave i-1 with twice its weight, so
 * the first octave gives the finest detail.
 */
public class FractalNoise3D<T extends ImprovedPerlinNoise> {
	private final T[] octaves;

	public FractalNoise3D(T[] octaves) {
		this.octaves = octaves;
	}

	/**
	 * Samples a sizeX*sizeY*sizeZ grid starting at (x, y, z) in steps of one, each coordinate
	 * multiplied by its scale; index {@code (ix * sizeY + iy) * sizeZ + iz}. Fills out if it is
	 * large enough, else a new array.
	 */
	public double[] getRegion(double[] out, double x, double y, double z, int sizeX, int sizeY, int sizeZ, double scaleX, double scaleY, double scaleZ) {
		int size = sizeX * sizeY * sizeZ;
		if (out == null || out.length < size) {
			out = new double[size];
		}
		for (int ix = 0; ix < sizeX; ix++) {
			for (int iy = 0; iy < sizeY; iy++) {
				for (int iz = 0; iz < sizeZ; iz++) {
					double sum = 0.0;
					double frequency = 1.0;
					for (T octave : octaves) {
						sum += octave.noise((x + ix) * scaleX * frequency, (y + iy) * scaleY * frequency, (z + iz) * scaleZ * frequency) / frequency;
						frequency /= 2.0;
					}
					out[(ix * sizeY + iy) * sizeZ + iz] = sum;
				}
			}
		}
		return out;
	}
}
