// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.world;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.block.material.Material;

public class World {
	public Dimension dimension = new Dimension(0);
	public long worldTime;
	private final Map<Long, Material> materials = new HashMap<>();

	/** Sun angle as a fraction of the day, 0 at noon, from a 24000-tick day. */
	public float getCelestialAngle(float partialTicks) {
		return ((this.worldTime % 24000L) + partialTicks) / 24000f;
	}

	public void setBlockMaterial(int x, int y, int z, Material material) {
		this.materials.put(key(x, y, z), material);
	}

	public Material getBlockMaterial(int x, int y, int z) {
		return this.materials.get(key(x, y, z));
	}

	private static long key(int x, int y, int z) {
		return ((long) x & 0x3FFFFFF) << 38 | ((long) z & 0x3FFFFFF) << 12 | (long) y & 0xFFF;
	}
}
