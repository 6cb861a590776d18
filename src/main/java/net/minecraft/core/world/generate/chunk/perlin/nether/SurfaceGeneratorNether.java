/*
 * Turns the raw filler blocks left by nether terrain generation into surface, soil and stone
 * blocks, one 16x16 chunk at a time, column by column. Three fractal noise fields seeded from the
 * world seed give each column two beach flags and a soil thickness. A Random seeded from the chunk
 * coordinates adds jitter, so a chunk comes out the same when the same calls run in the same
 * order. Each column is scanned from maxY down to minY, re-reading the biome once per 8-block
 * vertical cell and counting down a layer depth that restarts below each air gap.
 */
package net.minecraft.core.world.generate.chunk.perlin.nether;

import java.util.Random;

import net.minecraft.core.block.Blocks;
import net.minecraft.core.world.World;
import net.minecraft.core.world.biome.Biome;
import net.minecraft.core.world.biome.BiomeTags;
import net.minecraft.core.world.biome.Biomes;
import net.minecraft.core.world.chunk.Chunk;
import net.minecraft.core.world.generate.chunk.ChunkGeneratorResult;
import net.minecraft.core.world.generate.chunk.perlin.SurfaceGenerator;
import net.minecraft.core.world.noise.FractalNoise3D;
import net.minecraft.core.world.noise.ImprovedPerlinNoise;
import net.minecraft.core.world.pos.ChunkTilePos;

import org.jetbrains.annotations.NotNull;

public class SurfaceGeneratorNether implements SurfaceGenerator {
    @NotNull private final World world;

    @NotNull private final FractalNoise3D<ImprovedPerlinNoise> beachNoise;
    @NotNull private final FractalNoise3D<ImprovedPerlinNoise> soilNoise;
    @NotNull private final FractalNoise3D<ImprovedPerlinNoise> mainNoise;

    /**
     * Always true, so the stone branch in the column loop runs whenever the layer depth has
     * dropped to zero or below.
     */
    private final boolean generateStoneVariants = true;
    private final short soulSandId = (short) Blocks.SOULSAND.id();
    private final short sulfurId = (short) Blocks.SULFUR.id();
    private final short brimsandId = (short) Blocks.BRIMSAND.id();
    private final short brimstoneId = (short) Blocks.BRIMSTONE.id();
    private final short netherrackId = (short) Blocks.NETHERRACK.id();
    private final short cobbleNetherrackId = (short) Blocks.COBBLE_NETHERRACK.id();
    private final short cobbleNetherrackCrystallineId = (short) Blocks.COBBLE_NETHERRACK_CRYSTALLINE.id();
    private final short cobbleGloomstoneId = (short) Blocks.COBBLE_GLOOMSTONE.id();
    private final short gloomstoneId = (short) Blocks.GLOOMSTONE.id();
    private final short glowstoneId = (short) Blocks.GLOWSTONE.id();
    private final short ashId = (short) Blocks.BLOCK_ASH.id();
    private final short slateId = (short) Blocks.SLATE.id();

    public SurfaceGeneratorNether(@NotNull World world){
        this.world = world;
        // All three fields use the same world seed and differ only in the two numeric arguments
        // passed to genOctaves.
        this.beachNoise = new FractalNoise3D<>(ImprovedPerlinNoise.genOctaves(world.getRandomSeed(),  4, 40));
        this.soilNoise = new FractalNoise3D<>(ImprovedPerlinNoise.genOctaves(world.getRandomSeed(),  4, 44));
        this.mainNoise = new FractalNoise3D<>(ImprovedPerlinNoise.genOctaves(world.getRandomSeed(),  8, 32));
    }

    @Override
    public void generateSurface(@NotNull Chunk chunk, @NotNull ChunkGeneratorResult result) {
        int oceanY = world.getWorldType().getOceanY();
        int minY = world.getWorldType().getMinY(world);
        int maxY = world.getWorldType().getMaxY(world);

        int chunkX = chunk.pos.x;
        int chunkZ = chunk.pos.z;

        int absoluteOceanY = minY + oceanY;
        int chunkWorldX = chunkX * 16;
        int chunkWorldZ = chunkZ * 16;

        int oceanBlock = world.getWorldType().getOceanBlockIds()[0];
        int worldFillBlock = world.getWorldType().getFillerBlockId();

        // The seed depends only on the chunk position, so repeated generation of one chunk draws
        // the same random sequence.
        Random rand = new Random((long) chunkX * 341873128712L + (long) chunkZ * 132897987541L);
        double beachScale = 1.0 / 32;

        // The sand and soil samples lie in a plane with chunkWorldZ as the second coordinate,
        // while the gravel sample uses a fixed 109.0134 on the middle axis; each returns 256
        // values read below by z + x * 16.
        double[] sandBeachNoise = this.beachNoise.getRegion(null, chunkWorldX, chunkWorldZ, 0.0, 16, 16, 1, beachScale, beachScale, 1.0);
        double[] gravelBeachNoise = this.beachNoise.getRegion(null, chunkWorldX, 109.0134, chunkWorldZ, 16, 1, 16, beachScale, 1.0, beachScale);
        double[] soilThicknessNoise = this.soilNoise.getRegion(null, chunkWorldX, chunkWorldZ, 0.0, 16, 16, 1, beachScale * 2, beachScale * 2, beachScale * 2);

        ChunkTilePos biomeQueryPos = new ChunkTilePos();
        for (int z = 0; z < 16; z++) {
            for (int x = 0; x < 16; x++) {
                // For example, x = 2 and z = 5 read entry 37.
                int noiseIndex = z + x * 16;
                // The random 0 to 0.2 added to the noise blurs the zero threshold, so columns near
                // a beach edge flip at random.
                boolean generateSoulSandBeach = sandBeachNoise[noiseIndex] + rand.nextDouble() * 0.2D > 0.0;
                boolean generateGravelBeach = gravelBeachNoise[noiseIndex] + rand.nextDouble() * 0.2D > 0.0;
                // The cast truncates toward zero, so thickness is 0 whenever the sum is below 1;
                // for example noise -7 with a draw of 0.1 gives -2.33 + 3 + 0.025 = 0.69, hence 0
                // and the thin-soil branch.
                int soilThickness = (int) (soilThicknessNoise[noiseIndex] / 3.0 + 3.0 + rand.nextDouble() * 0.25);
                // -1 means no surface has started since the last air block; a positive value is
                // the number of filler blocks still to place.
                int currentLayerDepth = -1;

                short topBlock = -1;
                short fillerBlock = -1;

                Biome lastBiome = null;
                int worldX = chunkWorldX + x;
                int worldZ = chunkWorldZ + z;

                // These hold the current biome's surface data and are refreshed only when the
                // biome object changes.
                short cachedBiomeTopBlock = -1;
                short cachedBiomeFillerBlock = -1;
                boolean cachedBiomeGeneratesSulfur = false;
                int cachedBiomeStoneBlockId = worldFillBlock;

                Biome biome = null;
                int lastBiomeCellY = Integer.MIN_VALUE;
                for (int y = maxY; y >= minY; y--) {
                    // For example, y from 56 to 63 shares cell 7, so the biome is looked up once
                    // for those 8 rows; the provider fallback gets the cell index, not the block
                    // y.
                    int biomeCellY = y >> 3;
                    if (biomeCellY != lastBiomeCellY) {
                        lastBiomeCellY = biomeCellY;
                        biome = chunk.getBlockBiome(biomeQueryPos.set(x, y, z));
                        if (biome == null) {
                            biome = world.getBiomeProvider().getBiome(worldX, biomeCellY, worldZ);
                        }
                    }

                    if (biome != lastBiome) {
                        cachedBiomeTopBlock = (short) biome.getSurfaceProperties().getTopBlock().id();
                        cachedBiomeFillerBlock = (short) biome.getSurfaceProperties().getFillerBlock().id();
                        cachedBiomeGeneratesSulfur = biome.hasTag(BiomeTags.HAS_SULFUR_POOLS);
                        cachedBiomeStoneBlockId = computeBiomeStoneBlock(biome, worldFillBlock);
                        lastBiome = biome;
                    }

                    int block = result.getBlock(x, y, z);

                    // Top and filler are taken from the biome at the first air block; until then
                    // topBlock stays -1, so solid rock above the first air gets only stone, never
                    // a surface.
                    if ((topBlock == -1 || fillerBlock == -1) && block == 0) {
                        topBlock = cachedBiomeTopBlock;
                        fillerBlock = cachedBiomeFillerBlock;
                    }

                    if (block == 0) {
                        currentLayerDepth = -1;
                    } else if (block == worldFillBlock) {
                        // The first filler block under air starts a new surface layer.
                        if (currentLayerDepth == -1 && topBlock != -1) {
                            // Thin soil leaves no top block and picks a filler by biome.
                            if (soilThickness <= 0) {
                                topBlock = 0;
                                if (biome == Biomes.NETHER_VOLCANIC_ISLANDS) {
                                    fillerBlock = brimsandId;
                                } else if (biome == Biomes.NETHER_SULFUR_POOLS) {
                                    fillerBlock = sulfurId;
                                } else if (biome == Biomes.NETHER_OLD_WORLD || biome == Biomes.NETHER_OLD_WORLD_DESERT) {
                                    fillerBlock = rand.nextInt(2) == 0 ? gloomstoneId : cobbleGloomstoneId;
                                } else {
                                    fillerBlock = netherrackId;
                                }
                            } else if (y >= absoluteOceanY - 4 && y <= absoluteOceanY + 1) {
                                topBlock = cachedBiomeTopBlock;
                                fillerBlock = cachedBiomeFillerBlock;

                                if (generateGravelBeach || generateSoulSandBeach) {
                                    topBlock = soulSandId;
                                    fillerBlock = soulSandId;
                                }
                            } else if (y <= absoluteOceanY && cachedBiomeGeneratesSulfur) {
                                topBlock = brimsandId;
                                fillerBlock = brimstoneId;
                            }

                            // A missing top below ocean level becomes the world type's first ocean
                            // block.
                            if (y < absoluteOceanY && topBlock == 0) {
                                topBlock = (short) oceanBlock;
                            }

                            // For example, a soil thickness of 3 leaves 5 filler blocks to place
                            // under this one.
                            currentLayerDepth = soilThickness + 2;
                            // Surfaces at or above one row below ocean level show the top block;
                            // deeper ones show the filler.
                            if (y >= absoluteOceanY - 1) {
                                result.setBlock(x, y, z, mixStoneVariant(biome, topBlock, rand));
                            } else {
                                result.setBlock(x, y, z, mixStoneVariant(biome, fillerBlock, rand));
                            }
                        } else {
                            if (currentLayerDepth > 0) {
                                result.setBlock(x, y, z, mixStoneVariant(biome, fillerBlock, rand));
                                currentLayerDepth--;
                            }

                            // Old world ash layers are followed by a slate layer of random depth
                            if (currentLayerDepth == 0 && biome == Biomes.NETHER_OLD_WORLD && fillerBlock == ashId) {
                                currentLayerDepth = rand.nextInt(8) + 2;
                                fillerBlock = slateId;
                            }

                            // Once the layer is used up, or no surface has started, the remaining
                            // filler becomes the biome's stone.
                            if (this.generateStoneVariants && currentLayerDepth <= 0) {
                                int stoneBlockId = cachedBiomeStoneBlockId;

                                // These biomes draw a fresh coin flip per block, overriding the
                                // cached stone.
                                if (biome == Biomes.NETHER_CRAG || biome == Biomes.NETHER_SHELF) {
                                    stoneBlockId = rand.nextInt(2) == 0 ? netherrackId : cobbleNetherrackId;
                                } else if (biome == Biomes.NETHER_OLD_WORLD || biome == Biomes.NETHER_OLD_WORLD_DESERT) {
                                    stoneBlockId = rand.nextInt(2) == 0 ? gloomstoneId : cobbleGloomstoneId;
                                }

                                result.setBlock(x, y, z, stoneBlockId);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Only cobbled netherrack in the four netherrack biomes, or either gloomstone form in the two
     * old world biomes, gets a coin flip between smooth and cobbled; any other id is returned
     * unchanged and uses no random draw.
     */
    private short mixStoneVariant(@NotNull Biome biome, short blockId, @NotNull Random rand) {
        if ((biome == Biomes.NETHER_CRAG || biome == Biomes.NETHER_SHELF || biome == Biomes.NETHER_CRYSTAL_PLAINS || biome == Biomes.NETHER_CRYSTAL_FOREST) && blockId == cobbleNetherrackId) {
            return rand.nextInt(2) == 0 ? netherrackId : cobbleNetherrackId;
        }
        if ((biome == Biomes.NETHER_OLD_WORLD || biome == Biomes.NETHER_OLD_WORLD_DESERT) && (blockId == cobbleGloomstoneId || blockId == gloomstoneId)) {
            return rand.nextInt(2) == 0 ? gloomstoneId : cobbleGloomstoneId;
        }
        return blockId;
    }

    /**
     * Gives the default stone for a biome; the column loop caches it whenever the biome changes,
     * and crag and shelf fall through to the world filler here because the loop randomizes them
     * itself.
     */
    private int computeBiomeStoneBlock(Biome biome, int worldFillBlock) {
        if (biome == Biomes.NETHER_VOLCANIC_ISLANDS) return brimsandId;
        if (biome == Biomes.NETHER_SULFUR_POOLS) return brimstoneId;
        if (biome == Biomes.NETHER_CRYSTAL_PLAINS || biome == Biomes.NETHER_CRYSTAL_FOREST) {
            return cobbleNetherrackId;
        }
        if (biome == Biomes.NETHER_OLD_WORLD || biome == Biomes.NETHER_OLD_WORLD_DESERT) {
            return cobbleGloomstoneId;
        }
        return worldFillBlock;
    }
}
