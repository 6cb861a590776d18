/*
 * Decides which solid block a fluid turns into when it meets another fluid material, and credits
 * nearby players with achievements for some of those conversions. Each of the three public entry
 * points dispatches on the encountered material to a private method for that pair. Any other
 * material returns false and leaves the world unchanged. Each pair method masks the block data to
 * its low four bits and checks the world's NETHER tag to pick the result. It then calls
 * BlockLogicFluid.fizz, except on the Nether paths of the two acid methods. The achievement
 * helpers run only off the client and credit a player whose last matching placement was recent and
 * close by.
 */
package net.minecraft.core.block;

import net.minecraft.core.achievement.Achievements;
import net.minecraft.core.block.material.Material;
import net.minecraft.core.block.material.Materials;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.TilePos;
import net.minecraft.core.world.pos.TilePosc;
import net.minecraft.core.world.type.tag.WorldTypeTags;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FluidHardening {
    /**
     * A placement older than 240 ticks earns no credit. The test is strictly greater than, so a
     * placement exactly 240 ticks old still counts.
     */
    private static final int RECENT_PLACEMENT_TICKS = 240;
    /**
     * This is compared with squared distance, so 256 admits placements up to 16 blocks away
     * inclusive, since 16 * 16 = 256.
     */
    private static final double RECENT_PLACEMENT_RADIUS_SQ = 256.0D;

    private FluidHardening() {
    }

    public static boolean hardenWater(@NotNull World world, @NotNull TilePosc tilePos, @NotNull Material encountered) {
        if (encountered == Materials.LAVA) {
            return hardenWaterWithLava(world, tilePos);
        }
        if (encountered == Materials.ACID) {
            return hardenWaterWithAcid(world, tilePos);
        }
        return false;
    }

    public static boolean hardenLava(@NotNull World world, @NotNull TilePosc tilePos, @NotNull Material encountered) {
        if (encountered == Materials.WATER) {
            return hardenLavaWithWater(world, tilePos);
        }
        if (encountered == Materials.ACID) {
            return hardenLavaWithAcid(world, tilePos);
        }
        return false;
    }

    public static boolean hardenAcid(@NotNull World world, @NotNull TilePosc tilePos, @NotNull Material encountered) {
        if (encountered == Materials.LAVA) {
            return hardenAcidWithLava(world, tilePos);
        }
        if (encountered == Materials.WATER) {
            return hardenAcidWithWater(world, tilePos);
        }
        return false;
    }

    private static boolean hardenWaterWithLava(@NotNull World world, @NotNull TilePosc tilePos) {
        // Water hardens against lava only when lava sits directly above it; lava beside it returns
        // false and the water stays.
        if (world.getBlockMaterial(tilePos.up(new TilePos())) != Materials.LAVA) {
            return false;
        }

        // Only the low four bits are kept: for example, data 0x13 becomes 3.
        int data = world.getBlockData(tilePos) & 0xF;
        if (world.getWorldType().hasTag(WorldTypeTags.NETHER)) {
            // In NETHER-tagged worlds, data 0 gives obsidian and any other value gives cobbled
            // gloomstone; elsewhere the value is not consulted.
            world.setBlockTypeNotify(tilePos, data == 0 ? Blocks.OBSIDIAN : Blocks.COBBLE_GLOOMSTONE);
        } else {
            world.setBlockTypeNotify(tilePos, Blocks.COBBLE_LIMESTONE);
        }
        BlockLogicFluid.fizz(world, tilePos);
        return true;
    }

    private static boolean hardenWaterWithAcid(@NotNull World world, @NotNull TilePosc tilePos) {
        // As with lava, acid must be directly above for the water to harden.
        if (world.getBlockMaterial(tilePos.up(new TilePos())) != Materials.ACID) {
            return false;
        }

        int data = world.getBlockData(tilePos) & 0xF;
        if (world.getWorldType().hasTag(WorldTypeTags.NETHER)) {
            world.setBlockTypeNotify(tilePos, data == 0 ? Blocks.OBSIDIAN : Blocks.GLOOMSTONE);
        } else {
            world.setBlockTypeNotify(tilePos, Blocks.LIMESTONE);
            // On this path, only the limestone result reports an achievement, and
            // notifyAcidStoneCreated additionally requires the block to use BlockLogicStone.
            notifyAcidStoneCreated(world, tilePos, Blocks.LIMESTONE);
        }
        BlockLogicFluid.fizz(world, tilePos);
        return true;
    }

    private static boolean hardenLavaWithWater(@NotNull World world, @NotNull TilePosc tilePos) {
        // There is no check of the block above, so any water contact hardens lava and this method
        // always returns true.
        int data = world.getBlockData(tilePos) & 0xF;
        if (world.getWorldType().hasTag(WorldTypeTags.NETHER)) {
            world.setBlockTypeNotify(tilePos, data == 0 ? Blocks.MAGMA : Blocks.COBBLE_NETHERRACK);
        } else if (data == 0) {
            world.setBlockTypeNotify(tilePos, Blocks.OBSIDIAN);
        } else if (data <= 2) {
            world.setBlockTypeNotify(tilePos, Blocks.COBBLE_GRANITE);
        } else if (data <= 4) {
            world.setBlockTypeNotify(tilePos, Blocks.COBBLE_STONE);
        } else {
            world.setBlockTypeNotify(tilePos, Blocks.COBBLE_BASALT);
        }
        BlockLogicFluid.fizz(world, tilePos);
        return true;
    }

    private static boolean hardenLavaWithAcid(@NotNull World world, @NotNull TilePosc tilePos) {
        int data = world.getBlockData(tilePos) & 0xF;
        if (world.getWorldType().hasTag(WorldTypeTags.NETHER)) {
            // This uses the same bands as hardenLavaWithWater, but with uncobbled variants, each
            // of which may earn the acid-to-stone achievement.
            world.setBlockTypeNotify(tilePos, data == 0 ? Blocks.MAGMA : Blocks.NETHERRACK);
        } else if (data == 0) {
            world.setBlockTypeNotify(tilePos, Blocks.OBSIDIAN);
        } else if (data <= 2) {
            world.setBlockTypeNotify(tilePos, Blocks.GRANITE);
            notifyAcidStoneCreated(world, tilePos, Blocks.GRANITE);
        } else if (data <= 4) {
            world.setBlockTypeNotify(tilePos, Blocks.STONE);
            notifyAcidStoneCreated(world, tilePos, Blocks.STONE);
        } else {
            world.setBlockTypeNotify(tilePos, Blocks.BASALT);
            notifyAcidStoneCreated(world, tilePos, Blocks.BASALT);
        }
        BlockLogicFluid.fizz(world, tilePos);
        return true;
    }

    private static boolean hardenAcidWithLava(@NotNull World world, @NotNull TilePosc tilePos) {
        int data = world.getBlockData(tilePos) & 0xF;
        // In NETHER-tagged worlds, acid becomes brimthaw at 0 and brimstone otherwise, with no
        // fizz and no achievement.
        if (world.getWorldType().hasTag(WorldTypeTags.NETHER)) {
            if (data == 0) {
                world.setBlockTypeNotify(tilePos, Blocks.BRIMTHAW);
            } else {
                world.setBlockTypeNotify(tilePos, Blocks.BRIMSTONE);
            }
        } else {
            if (data == 0) {
                // Outside the Nether, 0 still gives brimthaw, and only the higher bands produce
                // stone that can earn an achievement.
                world.setBlockTypeNotify(tilePos, Blocks.BRIMTHAW);
            } else if (data <= 2) {
                world.setBlockTypeNotify(tilePos, Blocks.GRANITE);
                notifyAcidStoneCreated(world, tilePos, Blocks.GRANITE);
            } else if (data <= 4) {
                world.setBlockTypeNotify(tilePos, Blocks.STONE);
                notifyAcidStoneCreated(world, tilePos, Blocks.STONE);
            } else {
                world.setBlockTypeNotify(tilePos, Blocks.BASALT);
                notifyAcidStoneCreated(world, tilePos, Blocks.BASALT);
            }
            // Fizz sits inside the else branch, so it runs only for non-Nether conversions.
            BlockLogicFluid.fizz(world, tilePos);
        }
        return true;
    }

    private static boolean hardenAcidWithWater(@NotNull World world, @NotNull TilePosc tilePos) {
        int data = world.getBlockData(tilePos) & 0xF;
        if (world.getWorldType().hasTag(WorldTypeTags.NETHER)) {
            if (data == 0) {
                world.setBlockTypeNotify(tilePos, Blocks.BRIMTHAW);
            } else {
                world.setBlockTypeNotify(tilePos, Blocks.BRIMSTONE);
            }
        } else {
            if (data == 0) {
                // Value 0 acid meeting water outside the Nether becomes sulfur, which is the only
                // path that reports CONVERT_ACID_TO_SULFUR.
                world.setBlockTypeNotify(tilePos, Blocks.SULFUR);
                notifyAcidConvertedToSulfur(world, tilePos);
            } else if (data <= 2) {
                world.setBlockTypeNotify(tilePos, Blocks.GRANITE);
                notifyAcidStoneCreated(world, tilePos, Blocks.GRANITE);
            } else if (data <= 4) {
                world.setBlockTypeNotify(tilePos, Blocks.STONE);
                notifyAcidStoneCreated(world, tilePos, Blocks.STONE);
            } else {
                world.setBlockTypeNotify(tilePos, Blocks.BASALT);
                notifyAcidStoneCreated(world, tilePos, Blocks.BASALT);
            }
            BlockLogicFluid.fizz(world, tilePos);
        }
        return true;
    }

    private static void notifyAcidStoneCreated(@NotNull World world, @NotNull TilePosc tilePos, @NotNull Block<?> block) {
        // Stats are awarded only off the client and only for blocks whose logic class is
        // BlockLogicStone.
        if (world.isClientSide || !Block.hasLogicClass(block, BlockLogicStone.class)) {
            return;
        }
        Player credit = findRecentPlacer(world, tilePos, true);
        if (credit != null) {
            credit.addStat(Achievements.CONVERT_ACID_TO_STONE, 1);
        }
    }

    private static void notifyAcidConvertedToSulfur(@NotNull World world, @NotNull TilePosc tilePos) {
        if (world.isClientSide) {
            return;
        }
        // Credit goes first to a recent acid placer and, if there is none, to a recent water
        // placer; stone results consult only acid placements.
        Player credit = findRecentPlacer(world, tilePos, true);
        if (credit == null) {
            credit = findRecentPlacer(world, tilePos, false);
        }
        if (credit != null) {
            credit.addStat(Achievements.CONVERT_ACID_TO_SULFUR, 1);
        }
    }

    @Nullable
    private static Player findRecentPlacer(@NotNull World world, @NotNull TilePosc tilePos, boolean acid) {
        // Returns the first qualifying player in world.players order, so when several qualify,
        // list order decides rather than distance.
        long now = world.getTotalWorldTime();
        int dimensionId = world.getDimension().id;
        for (Player player : world.players) {
            Player.FluidPlacement placement = acid ? player.lastAcidPlacement : player.lastWaterPlacement;
            // Placements recorded in another dimension are skipped even when their coordinates
            // match.
            if (placement == null || placement.dimensionId() != dimensionId) {
                continue;
            }
            // For example, at now 1000 a placement at tick 750 gives 250 > 240 and is skipped,
            // while one at tick 760 gives 240 and passes.
            if (now - placement.tick() > RECENT_PLACEMENT_TICKS) {
                continue;
            }
            // For example, an offset of dx 10, dy 6, dz 0 gives 100 + 36 = 136, which is within
            // 256 and qualifies.
            if (tilePos.distanceSquared(placement.x(), placement.y(), placement.z()) <= RECENT_PLACEMENT_RADIUS_SQ) {
                return player;
            }
        }
        return null;
    }
}
