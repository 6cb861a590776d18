// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.world.generate.chunk;

/** Block ids of one chunk while it is generated: x and z 0..15, y from minY to maxY inclusive. */
public class ChunkGeneratorResult {
	private final int minY;
	private final int height;
	private final short[] blocks;

	public ChunkGeneratorResult(int minY, int maxY) {
		this.minY = minY;
		this.height = maxY - minY + 1;
		this.blocks = new short[16 * 16 * height];
	}

	public int getBlock(int x, int y, int z) {
		return blocks[(x * 16 + z) * height + (y - minY)];
	}

	public void setBlock(int x, int y, int z, int blockId) {
		blocks[(x * 16 + z) * height + (y - minY)] = (short) blockId;
	}
}
