/*
 * Abstract base for terrain drawing bound to one client instance; subclasses render solid and
 * translucent terrain as separate calls and create the per-chunk renderers.
 */
package net.minecraft.client.render.terrain;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.block.entity.TileEntity;
import net.minecraft.core.world.World;

import org.jetbrains.annotations.NotNull;

public abstract class TerrainRenderer
{
	@NotNull
	public final Minecraft mc;

	public TerrainRenderer(@NotNull Minecraft mc)
	{
		this.mc = mc;
	}

	public abstract void renderSolidTerrain(float renderPartialTicks);
	public abstract void renderTranslucentTerrain(float partialTick);

	/**
	 * Does nothing by default.
	 */
	@SuppressWarnings("EmptyMethod")
	public void resetChunkSorting()
	{
	}

	/**
	 * Factory for the renderer of one cube of terrain with corner x, y, z and edge length size.
	 */
	@NotNull
	public abstract ChunkRenderer createChunkRenderer(
		@NotNull World world,
		@NotNull List<@NotNull TileEntity> globalRenderableTileEntities,
		int x, int y, int z, int size
	);
}
