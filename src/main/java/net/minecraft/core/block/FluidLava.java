/*
 * Supplies lava's fluid behaviour: a fixed 30-tick delay, surface and drip particles, hardening
 * passed to FluidHardening.hardenLava, and still lava randomly lighting fires above it. Flow decay
 * depends on the world's NETHER tag, and lava never becomes a source through this hook. Flowing
 * into a block fizzes, and spreading refuses water and acid materials.
 */
package net.minecraft.core.block;

import java.util.Random;

import net.minecraft.core.block.material.Material;
import net.minecraft.core.block.material.Materials;
import net.minecraft.core.data.gamerule.GameRules;
import net.minecraft.core.enums.EnumFireSpread;
import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.TilePos;
import net.minecraft.core.world.pos.TilePosc;
import net.minecraft.core.world.type.tag.WorldTypeTags;

import org.jetbrains.annotations.NotNull;

public class FluidLava implements Fluid {
    @Override
    public boolean equals(Object obj) {
        // Any FluidLava instance equals any other FluidLava, so equality checks treat lava as a
        // single fluid kind.
        return obj instanceof FluidLava;
    }

    @Override
    public int tickDelay() {
        return 30;
    }

    @Override
    public void animationTick(@NotNull BlockLogicFluid logicFluid, @NotNull World world, @NotNull TilePosc tilePos, @NotNull Random rand) {
        TilePos up = tilePos.up(new TilePos());
        // Lava counts as the surface only when the block above is air and is not an opaque cube.
        boolean isTop = world.getBlockMaterial(up) == Materials.AIR && !world.isBlockOpaqueCube(up);

        // Surface pops have a 1 in 100 chance per animation tick, starting at a random x and z
        // inside the block at the top of the fluid's bounds.
        if (isTop && rand.nextInt(100) == 0) {
            double px = (double) tilePos.x() + rand.nextFloat();
            double py = tilePos.y() + logicFluid.getBounds().maxY();
            double pz = (double) tilePos.z() + rand.nextFloat();
            world.spawnParticle("lava", px, py, pz, 0.0, 0.0, 0.0, 0, false);
        }

        // 1 in 4 chance
        Block<?> below;
        // A drip needs a solid block directly below and, two below, a block that is neither solid
        // nor fluid logic. The assignment to below runs only when the earlier tests pass, because
        // && short-circuits.
        if (rand.nextInt(4) == 0 && world.getBlockType(tilePos.down(new TilePos())).solid() && !(below = world.getBlockType(tilePos.down(new TilePos()).down())).solid() && !Block.hasLogicClass(below, BlockLogicFluid.class)) {
            // Each offset stays within 0.05 to 0.95, keeping the drip off the block's edges.
            float off1 = (rand.nextFloat() * 0.9F) + 0.05F;
            float off2 = (rand.nextFloat() * 0.9F) + 0.05F;
            world.spawnParticle("dripLava", tilePos.x() + off1, tilePos.y() - 1, tilePos.z() + off2, 0.0, 0.0, 0.0, 0, false);
        }
    }

    @Override
    public boolean checkForHarden(@NotNull BlockLogicFluid logicFluid, @NotNull World world, @NotNull TilePosc tilePos, @NotNull Material encountered) {
        return FluidHardening.hardenLava(world, tilePos, encountered);
    }

    @Override
    public boolean shouldTick() {
        return true;
    }

    @Override
    public void updateTickStill(@NotNull BlockLogicFluid logicFluid, @NotNull World world, @NotNull TilePosc tilePos, @NotNull Random rand) {
        // A NONE fire-spread rule turns off fire starting from still lava completely.
        if (world.getGameRuleValue(GameRules.FIRE_SPREAD) == EnumFireSpread.NONE) {
            return;
        }

        TilePos p = new TilePos(tilePos); // Working position
		TilePos queryPos = new TilePos(tilePos); // Temporary position used for neighbor checks

        // This takes 0, 1 or 2 steps. Each step climbs one block and drifts up to one block on x
        // and z, so two steps can end 2 up and 2 across.
        int count = rand.nextInt(3);
        for (int i = 0; i < count; i++) {
            p.x += rand.nextInt(3) - 1; // -1 to 1
            p.y++;
            p.z += rand.nextInt(3) - 1; // -1 to 1

            // An unloaded area skips only this step: p has already moved, so the next step
            // continues from there.
            if (!world.areBlocksLoaded(p, 2)) {
                continue;
            }

            @NotNull Block<?> block = world.getBlockType(p);
            if (block == Blocks.AIR) {
                // Air touching a flammable block on any of its six faces is set alight, and the
                // walk ends. Each check writes its neighbour into queryPos, so p itself is not
                // moved by the checks.
                if (isFlammable(world, p.west(queryPos)) || isFlammable(world, p.east(queryPos)) || isFlammable(world, p.north(queryPos)) || isFlammable(world, p.south(queryPos)) || isFlammable(world, p.down(queryPos)) || isFlammable(world, p.up(queryPos))) {
                    world.setBlockTypeNotify(p, Blocks.FIRE);
                    return;
                }
            } else if (block.getMaterial().blocksMotion()) {
                return;
            }
        }
    }

    private static boolean isFlammable(World world, @NotNull TilePos tilePos) {
        return BlockLogicFire.canBurn(world, tilePos);
    }

    @Override
    public byte getFlowDecayMod(@NotNull BlockLogicFluid logicFluid, @NotNull World world, @NotNull TilePosc tilePos) {
        if (world.getWorldType().hasTag(WorldTypeTags.NETHER)) {
            return 1;
        }

        return 2;
    }

    @Override
    public boolean canBecomeSource(@NotNull BlockLogicFluid logicFluid, @NotNull World world, @NotNull TilePosc tilePos, @NotNull Random rand) {
        // Lava never forms a new source through this hook, whatever the world, position or random
        // state.
        return false;
    }

    @Override
    public void onFlowIntoBlock(@NotNull BlockLogicFluid logicFluid, @NotNull World world, @NotNull TilePos tilePos, int meta) {
        BlockLogicFluid.fizz(world, tilePos);
    }

    @Override
    public boolean canSpreadTo(@NotNull BlockLogicFluid logicFluid, @NotNull World world, @NotNull TilePos tilePos, @NotNull Material material) {
        // Lava will not spread onto water material or onto the material of still acid.
        return material != Materials.WATER && material != Blocks.FLUID_ACID_STILL.getMaterial();
    }
}
