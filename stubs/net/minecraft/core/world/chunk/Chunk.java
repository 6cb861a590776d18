// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.world.chunk;

import net.minecraft.core.world.World;
import net.minecraft.core.world.biome.Biome;
import net.minecraft.core.world.pos.ChunkPos;
import net.minecraft.core.world.pos.ChunkTilePos;

/**
 * A 16-wide column of block ids over the world type's height, and a biome per column and 8-block
 * cell of height. x and z are 0..15, y is absolute.
 */
public class Chunk {
	public static final int CELL_HEIGHT = 8;
	public final World world;
	public final ChunkPos pos;
	public final int minY;
	public final int height;
	public boolean isTerrainPopulated;
	public boolean isModified;
	public long lastSaveTime;
	public boolean isLoaded;
	private final short[] blocks;
	private final Biome[] biomes;

	public Chunk(World world, ChunkPos pos) {
		this.world = world;
		this.pos = pos;
		this.minY = world.getWorldType().getMinY(world);
		this.height = world.getWorldType().getMaxY(world) - minY + 1;
		this.blocks = new short[16 * 16 * height];
		this.biomes = new Biome[16 * 16 * ((height + CELL_HEIGHT - 1) / CELL_HEIGHT)];
	}

	public int getBlockID(int x, int y, int z) {
		return y < minY || y >= minY + height ? 0 : blocks[blockIndex(x, y, z)];
	}

	public void setBlockID(int x, int y, int z, int id) {
		blocks[blockIndex(x, y, z)] = (short) id;
		isModified = true;
	}

	public Biome getBlockBiome(int x, int y, int z) {
		int cell = Math.max(0, Math.min(height - 1, y - minY)) / CELL_HEIGHT;
		return biomes[(x * 16 + z) * (biomes.length / 256) + cell];
	}

	public Biome getBlockBiome(ChunkTilePos pos) {
		return getBlockBiome(pos.x, pos.y, pos.z);
	}

	public void setBlockBiome(int x, int y, int z, Biome biome) {
		biomes[(x * 16 + z) * (biomes.length / 256) + (y - minY) / CELL_HEIGHT] = biome;
	}

	/** Block ids in (x * 16 + z) * height + (y - minY) order, for the loader. */
	public short[] getBlocks() {
		return blocks;
	}

	/** Biomes in (x * 16 + z) * cells + cell order, for the loader. */
	public Biome[] getBiomes() {
		return biomes;
	}

	public void setChunkModified() {
		isModified = true;
	}

	/** Modified chunks, and when not saving at once only those unsaved for 600 ticks. */
	public boolean needsSaving(boolean saveImmediately) {
		return isModified && (saveImmediately || world.getWorldTime() >= lastSaveTime + 600);
	}

	public void onLoad() {}

	public void onUnload() {
		isLoaded = false;
	}

	/** False for a chunk that holds the world's blocks; true for a blank stand-in. */
	public boolean isChunkEmpty() {
		return false;
	}

	public void checkForLightGaps() {}

	public void fixMissingBlocks() {}

	private int blockIndex(int x, int y, int z) {
		return (x * 16 + z) * height + (y - minY);
	}
}
