// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.world.chunk;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import com.mojang.nbt.NbtIo;
import com.mojang.nbt.tags.CompoundTag;

import net.minecraft.core.data.registry.Registries;
import net.minecraft.core.world.World;
import net.minecraft.core.world.biome.Biome;
import net.minecraft.core.world.pos.ChunkPos;

/**
 * One gzip NBT file per chunk in the world's folder, {@code c.<x>.<z>.dat}, holding position,
 * decoration flag, save time, block ids (two bytes each) and biome ids (one byte each).
 */
public class ChunkLoaderFiles implements ChunkLoader {
	private final File directory;

	public ChunkLoaderFiles(File directory) {
		this.directory = directory;
	}

	private File file(int chunkX, int chunkZ) {
		return new File(directory, "c." + chunkX + "." + chunkZ + ".dat");
	}

	@Override
	public Chunk loadChunk(World world, int chunkX, int chunkZ) throws IOException {
		File file = file(chunkX, chunkZ);
		if (!file.exists()) {
			return null;
		}
		CompoundTag tag;
		try (InputStream in = new FileInputStream(file)) {
			tag = NbtIo.readCompressed(in).getCompound("Level");
		}
		Chunk chunk = new Chunk(world, new ChunkPos(tag.getInteger("xPos"), tag.getInteger("zPos")));
		if (chunk.pos.x != chunkX || chunk.pos.z != chunkZ) {
			throw new IOException("Chunk file " + file + " holds chunk " + chunk.pos);
		}
		chunk.isTerrainPopulated = tag.getBoolean("TerrainPopulated");
		chunk.lastSaveTime = tag.getLong("LastUpdate");
		short[] blocks = chunk.getBlocks();
		byte[] blockBytes = tag.getByteArray("Blocks");
		Biome[] biomes = chunk.getBiomes();
		byte[] biomeBytes = tag.getByteArray("Biomes");
		if (blockBytes.length != blocks.length * 2 || biomeBytes.length != biomes.length) {
			throw new IOException("Chunk file " + file + " has the wrong size");
		}
		for (int i = 0; i < blocks.length; i++) {
			blocks[i] = (short) ((blockBytes[2 * i] << 8) | (blockBytes[2 * i + 1] & 0xFF));
		}
		for (int i = 0; i < biomes.length; i++) {
			biomes[i] = biomeBytes[i] < 0 ? null : Registries.BIOMES.getItemByNumericId(biomeBytes[i]);
		}
		return chunk;
	}

	@Override
	public void saveChunk(World world, Chunk chunk) throws IOException {
		CompoundTag tag = new CompoundTag();
		tag.putInt("xPos", chunk.pos.x);
		tag.putInt("zPos", chunk.pos.z);
		tag.putBoolean("TerrainPopulated", chunk.isTerrainPopulated);
		tag.putLong("LastUpdate", chunk.lastSaveTime);
		short[] blocks = chunk.getBlocks();
		byte[] blockBytes = new byte[blocks.length * 2];
		for (int i = 0; i < blocks.length; i++) {
			blockBytes[2 * i] = (byte) (blocks[i] >> 8);
			blockBytes[2 * i + 1] = (byte) blocks[i];
		}
		tag.putByteArray("Blocks", blockBytes);
		Biome[] biomes = chunk.getBiomes();
		byte[] biomeBytes = new byte[biomes.length];
		for (int i = 0; i < biomes.length; i++) {
			biomeBytes[i] = (byte) (biomes[i] == null ? -1 : Registries.BIOMES.getNumericIdOfItem(biomes[i]));
		}
		tag.putByteArray("Biomes", biomeBytes);
		CompoundTag root = new CompoundTag();
		root.putCompound("Level", tag);
		if (!directory.isDirectory() && !directory.mkdirs()) {
			throw new IOException("Cannot create " + directory);
		}
		try (OutputStream out = new FileOutputStream(file(chunk.pos.x, chunk.pos.z))) {
			NbtIo.writeCompressed(root, out);
		}
	}

	@Override
	public boolean chunkExists(World world, int chunkX, int chunkZ) {
		return file(chunkX, chunkZ).exists();
	}

	@Override
	public boolean isSaving() {
		return false;
	}
}
