package net.minecraft.client.render.terrain;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.render.camera.ICamera;
import net.minecraft.client.render.culling.CameraFrustum;
import net.minecraft.core.block.entity.TileEntity;
import net.minecraft.core.entity.Entity;
import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.TilePos;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.joml.Vector3i;
import org.joml.primitives.AABBd;

/**
 * The renderer for a single chunk of terrain, covering its blocks & tile entities
 */
public abstract class ChunkRenderer
{
	public static int updates = 0;

	// Instance //
	/** One bit per render pass, set while that pass is empty */
	public byte emptyBitSet = 0;
	public boolean visible = false;

	/** The ID of this chunk */
	public int id = -1;

	/** The current position of this chunk */
	@NotNull
	protected final TilePos pos = new TilePos();
	@NotNull
	protected final Vector3i size = new Vector3i();
	/** A list containing every renderable tile entities on this chunk */
	@NotNull
	protected final List<@NotNull TileEntity> renderableBlockEntities = new ArrayList<>();
	/** A list of global tile entities to render */
	@NotNull
	protected final List<@NotNull TileEntity> globalRenderableBlockEntities;

	protected boolean compiled = false;
	/** The max pass count of this terrain renderer */
	public static final int MAX_RENDER_PASSES = 2;
	/** The middle of this chunk */
	@NotNull
	private final Vector3i middlePos = new Vector3i();
	/** The bounding box of this chunk */
	@NotNull
	private final AABBd bb = new AABBd();
	/** The parent world in which we get TILEs & tile entities */
	@Nullable
	private World world;
	/**
	 * A new renderer starts dirty, so it counts as needing a rebuild before anything has been
	 * compiled.
	 */
	private boolean dirty = true;

	public ChunkRenderer(
		@NotNull World world, @NotNull List<@NotNull TileEntity> globalRenderableTileEntities,
		int x, int y, int z, int size
	)
	{
		this.world = world;
		// The list is kept by reference and shared with the caller, not copied.
		this.globalRenderableBlockEntities = globalRenderableTileEntities;
		this.size.set(size);
		// Size must be set before the position, because the middle point and the bounding box are
		// both computed from it.
		setPosInner(x, y, z);
	}

	@NotNull
	public World getWorld()
	{
		assert world != null;
		return world;
	}

	public void setPos(int x, int y, int z)
	{
		if (x != pos.x || y != pos.y || z != pos.z)
		{
			// Reset runs only when the position actually changes, so repeated calls with the same
			// coordinates keep the compiled state and the dirty flag.
			reset();
			setPosInner(x, y, z);
			setDirty(true);
		}
	}

	private void setPosInner(int x, int y, int z)
	{
		pos.x = x;
		pos.y = y;
		pos.z = z;
		middlePos.x = x + (size.y) / 2;
		middlePos.y = y + (size.y) / 2;
		middlePos.z = z + (size.z) / 2;
		// The culling box is padded by 6 blocks on every side. For example, x = 16 and size 16
		// give an x range of 10 to 38.
		final float radius = 6.0f;
		bb.setMin(x - radius, y - radius, z - radius);
		bb.setMax(
			x + size.x + radius,
			y + size.y + radius,
			z + size.z + radius
		);
	}

	/**
	 * Rebuilds all the terrain within this renderer.
	 */
	public abstract boolean rebuild(boolean cameraChunk);

	/** @return How far away the middle of this chunk is compared to the entity's center squared */
	public float distanceToEntitySquared(@NotNull Entity entity)
	{
		final float dx = (float) (entity.x - middlePos.x);
		final float dy = (float) (entity.y - middlePos.y);
		final float dz = (float) (entity.z - middlePos.z);
		// Squared distance skips the square root, so use it only for comparing distances.
		return dx * dx + dy * dy + dz * dz;
	}

	/** @return How far away the middle of this chunk is compared to the camera's position squared */
	public float distanceToCameraSquared(@NotNull ICamera camera)
	{
		final float dx = (float) (camera.getX(1) - middlePos.x);
		final float dy = (float) (camera.getY(1) - middlePos.y);
		final float dz = (float) (camera.getZ(1) - middlePos.z);
		return dx * dx + dy * dy + dz * dz;
	}

	/** Resets this renderer's internal variables */
	public void reset()
	{
		// Every pass starts marked empty. With two passes this sets emptyBitSet to 0b11.
		emptyBitSet = 0;
		for (var i = 0; i < MAX_RENDER_PASSES; i++)
			emptyBitSet |= (byte) (1 << i);
		visible = false;
		compiled = false;
	}

	/** Pseudo-destructor */
	public void delete()
	{
		reset();
		// After this, getWorld fails its assertion when assertions are enabled.
		world = null;
	}

	/** Updates whether this chunk is visible within the given frustum */
	public void cull(@NotNull CameraFrustum frustum, float partialTick)
	{
		visible = frustum.isVisible(bb, partialTick);
	}

	/**
	 * @return If the last rebuild resulted in a completely empty chunk.
	 * Always false while the chunk is not compiled.
	 */
	public final boolean isEmpty()
	{
		if (!compiled) return false;

		// 0b11 means every bit is set only while MAX_RENDER_PASSES is 2.
		return emptyBitSet == 0b11;
	}

	public void setDirty(boolean dirty)
	{
		this.dirty = dirty;
	}

	public boolean isDirty()
	{
		return dirty;
	}
}
