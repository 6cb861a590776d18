/*
 * Describes the behaviour that differs between kinds of fluid, with each hook receiving the fluid
 * block's logic, the world and the position. The hooks cover tick timing, hardening on contact
 * with another material, still-tick updates, flow decay, source formation, flowing into a block
 * and where spreading is allowed. Each coordinate overload only wraps x, y and z in a new TilePos
 * and calls the matching position overload, so an implementation supplies the abstract
 * position-based methods.
 */
package net.minecraft.core.block;

import java.util.Random;

import net.minecraft.core.block.material.Material;
import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.TilePos;
import net.minecraft.core.world.pos.TilePosc;

import org.jetbrains.annotations.NotNull;

public interface Fluid {
    int tickDelay();

    /**
     * By default this ignores its arguments and returns the fixed tickDelay(), so an override can
     * vary the delay by world or position.
     */
    default int getTickDelay(@NotNull BlockLogicFluid logicFluid, @NotNull World world, @NotNull TilePosc tilePos) {
        return tickDelay();
    }

    /**
     * Any fluid that does not override this gets a horizontal spread limit of 4, whatever the
     * world or position.
     */
    default int getMaxHorizontalSpread(@NotNull BlockLogicFluid logicFluid, @NotNull World world, @NotNull TilePosc tilePos) {
        return 4;
    }

    @Deprecated
    default void animationTick(@NotNull BlockLogicFluid logicFluid, @NotNull World world, int x, int y, int z, @NotNull Random rand) {
        animationTick(logicFluid, world, new TilePos(x, y, z), rand);
    }

    void animationTick(@NotNull BlockLogicFluid logicFluid, @NotNull World world, @NotNull TilePosc tilePos, @NotNull Random rand);

    @Deprecated
    default void checkForHarden(@NotNull BlockLogicFluid logicFluid, @NotNull World world, int x, int y, int z, @NotNull Material encountered) {
        // The boolean from the position overload is not passed back, because this legacy form is
        // declared void.
        checkForHarden(logicFluid, world, new TilePos(x ,y, z), encountered);
    }

    /**
     * In FluidHardening's implementations, true means the fluid block at tilePos was replaced by a
     * solid block, and false means the world was left unchanged.
     */
    boolean checkForHarden(@NotNull BlockLogicFluid logicFluid, @NotNull World world, @NotNull TilePosc tilePos, @NotNull Material encountered);

    boolean shouldTick();

    @Deprecated
    default void updateTickStill(@NotNull BlockLogicFluid logicFluid, @NotNull World world, int x, int y, int z, @NotNull Random rand) {
        updateTickStill(logicFluid, world, new TilePos(x, y, z), rand);
    }

    void updateTickStill(@NotNull BlockLogicFluid logicFluid, @NotNull World world, @NotNull TilePosc tilePos, @NotNull Random rand);

    default byte getFlowDecayMod(@NotNull BlockLogicFluid logicFluid, @NotNull World world, int x, int y, int z) {
        return getFlowDecayMod(logicFluid, world, new TilePos(x, y, z));
    }

    /**
     * This is a per-fluid flow decay modifier: for example, FluidLava returns 1 in NETHER-tagged
     * worlds and 2 elsewhere.
     */
    byte getFlowDecayMod(@NotNull BlockLogicFluid logicFluid, @NotNull World world, @NotNull TilePosc tilePos);

    default boolean canBecomeSource(@NotNull BlockLogicFluid logicFluid, @NotNull World world, int x, int y, int z, @NotNull Random rand) {
        return canBecomeSource(logicFluid, world, new TilePos(x, y, z), rand);
    }

    boolean canBecomeSource(@NotNull BlockLogicFluid logicFluid, @NotNull World world, @NotNull TilePosc tilePos, @NotNull Random rand);

    @Deprecated
    default void onFlowIntoBlock(@NotNull BlockLogicFluid logicFluid, @NotNull World world, int x, int y, int z, int meta) {
        onFlowIntoBlock(logicFluid, world, new TilePos(x, y, z), meta);
    }

    /**
     * This takes a mutable TilePos, unlike the read-only TilePosc used by most other hooks.
     */
    void onFlowIntoBlock(@NotNull BlockLogicFluid logicFluid, @NotNull World world, @NotNull TilePos tilePos, int meta);

    @Deprecated
    default boolean canSpreadTo(@NotNull BlockLogicFluid logicFluid, @NotNull World world, int x, int y, int z, @NotNull Material material) {
        return canSpreadTo(logicFluid, world, new TilePos(x, y, z), material);
    }

    /**
     * FluidLava returns false here for water and acid materials.
     */
    boolean canSpreadTo(@NotNull BlockLogicFluid logicFluid, @NotNull World world, @NotNull TilePos tilePos, @NotNull Material material);
}
