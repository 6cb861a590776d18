/*
 * Chooses the block for each terrain sample once the lerp base class has a density for it, with
 * densities coming from a DensityGeneratorNether. The bottom and top of the world get bedrock
 * bands with randomly ragged edges, positive density gives the world filler, and open space below
 * oceanY gets a biome-specific fluid or block. That fluid is cached per column in thread-local
 * storage tied to the last chunk seen on the current thread.
 */
package net.minecraft.core.world.generate.chunk.perlin.nether;

import java.util.Arrays;

import net.minecraft.core.block.Blocks;
import net.minecraft.core.world.World;
import net.minecraft.core.world.biome.Biome;
import net.minecraft.core.world.biome.Biomes;
import net.minecraft.core.world.chunk.Chunk;
import net.minecraft.core.world.generate.chunk.perlin.DensityGenerator;
import net.minecraft.core.world.generate.chunk.perlin.TerrainGeneratorLerp;

import org.jetbrains.annotations.NotNull;

public class TerrainGeneratorNether extends TerrainGeneratorLerp {
    private static final int OCEAN_FLUID_UNCACHED = -1;
    private final DensityGenerator densityGenerator;
    private final int minY;
    private final int maxY;
    private final int quarterHeight;
    private final int bedrockId;
    private final int airId;
    private final int rubyglassId;
    private final int waterId;
    private final int oceanY;
    private final int fillerBlockId;
    private final int lavaId;
    private final int cobbleNetherrackId;
    private final int netherrackId;
    private final int obsidianId;
    /**
     * One slot per x, z column of a 16x16 chunk; each thread keeps its own array, so threads
     * generating different chunks do not overwrite each other.
     */
    private final ThreadLocal<int[]> oceanFluidByXZ = ThreadLocal.withInitial(() -> new int[256]);
    /**
     * Identifies the chunk whose columns fill the cache; a different chunk clears it.
     */
    private final ThreadLocal<Chunk> lastChunk = new ThreadLocal<>();

    public TerrainGeneratorNether(@NotNull World world) {
        super(world);
        densityGenerator = new DensityGeneratorNether(world);
        minY = world.getWorldType().getMinY(world);
        maxY = world.getWorldType().getMaxY(world);
        quarterHeight = maxY / 4;
        bedrockId = Blocks.BEDROCK.id();
        airId = Blocks.AIR.id();
        rubyglassId = Blocks.RUBYGLASS_CRYSTAL.id();
        waterId = Blocks.FLUID_WATER_STILL.id();
        lavaId = Blocks.FLUID_LAVA_STILL.id();
        cobbleNetherrackId = Blocks.COBBLE_NETHERRACK.id();
        netherrackId = Blocks.NETHERRACK.id();
        obsidianId = Blocks.OBSIDIAN.id();
        oceanY = world.getWorldType().getOceanY();
        fillerBlockId = world.getWorldType().getFillerBlockId();
    }

    /**
     * Shelf gives solid cobbled netherrack and old world gives obsidian; biomes not listed return
     * 0.
     */
    private int getFluidForBiome(Biome biome) {
        if (biome == Biomes.NETHER_VOLCANIC_ISLANDS || biome == Biomes.NETHER_SULFUR_POOLS || biome == Biomes.NETHER_CRAG) {
            return lavaId;
        }
        if (biome == Biomes.NETHER_CRYSTAL_FOREST || biome == Biomes.NETHER_CRYSTAL_PLAINS) {
            return waterId;
        }
        if (biome == Biomes.NETHER_SHELF) {
            return cobbleNetherrackId;
        }
        if (biome == Biomes.NETHER_OLD_WORLD) {
            return obsidianId;
        }
        return 0;
    }

    private int getCachedOceanFluid(@NotNull Chunk chunk, int x, int z) {
        int[] cache = oceanFluidByXZ.get();
        if (chunk != lastChunk.get()) {
            Arrays.fill(cache, OCEAN_FLUID_UNCACHED);
            lastChunk.set(chunk);
        }
        // Indexes x * 16 + z, so x = 3 and z = 7 use slot 55; the biome is read once per column at
        // oceanY.
        int idx = (x << 4) | z;
        int cached = cache[idx];
        if (cached == OCEAN_FLUID_UNCACHED) {
            cached = getFluidForBiome(chunk.getBlockBiome(x, oceanY, z));
            cache[idx] = cached;
        }
        return cached;
    }

    @Override
    protected int getBlockAt(@NotNull Chunk chunk, int x, int y, int z, double density) {
        if (y < quarterHeight) return bedrockId;
        // The draw of 0 to 9 makes the ceiling ragged: row maxY - 9 is bedrock only when the draw
        // is 9.
        if (y >= maxY - rand.nextInt(10)) return bedrockId;
        if (y <= quarterHeight + rand.nextInt(10)) return bedrockId;

        if (density > 0) return fillerBlockId;

        if (y < oceanY) {
            int fluidId = getCachedOceanFluid(chunk, x, z);
            // Water biomes get rubyglass on the top fluid row, capping the water.
            if (fluidId == waterId && y == oceanY - 1) return rubyglassId;
            // The shelf's filler alternates at random between smooth and cobbled netherrack.
            if (fluidId == cobbleNetherrackId) {
                return rand.nextInt(2) == 0 ? netherrackId : cobbleNetherrackId;
            }
            return fluidId;
        }

        // Above oceanY, any sample without positive density is air.
        return airId;
    }

    @Override
    @NotNull
    public DensityGenerator getDensityGenerator() {
        return densityGenerator;
    }
}
