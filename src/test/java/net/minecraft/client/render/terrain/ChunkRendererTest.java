/*
 * Tests ChunkRenderer's bookkeeping through an anonymous subclass whose rebuild only marks itself
 * compiled with both layer bits set in emptyBitSet. This lets the base class's position, distance,
 * frustum culling and dirty/empty state be checked without building any geometry.
 */
package net.minecraft.client.render.terrain;

import java.util.ArrayList;

import net.minecraft.client.render.camera.ICamera;
import net.minecraft.client.render.culling.CameraFrustum;
import net.minecraft.core.entity.Entity;
import net.minecraft.core.world.World;

import org.joml.Matrix4f;
import org.joml.primitives.AABBdc;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class ChunkRendererTest {
	@Test
	void chunkRendererTracksPositionCullBoxDistanceAndState() {
		// A section of size 16 at 16,0,32, whose centre is therefore 24,8,40.
		ChunkRenderer c = new ChunkRenderer(new World(), new ArrayList<>(), 16, 0, 32, 16) {
			@Override
			public boolean rebuild(boolean cameraChunk) {
				compiled = true;
				emptyBitSet = 0b11;
				return true;
			}
		};
		assertTrue(c.isDirty());
		assertFalse(c.isEmpty());
		Entity e = new Entity(c.getWorld());
		e.x = 24;
		e.y = 8;
		e.z = 40;
		assertEquals(0.0f, c.distanceToEntitySquared(e), "middle of the chunk");
		e.x = 27;
		e.y = 12;
		// From the centre 24,8,40 to 27,12,40 the squared distance is 3² + 4² = 25.
		assertEquals(25.0f, c.distanceToEntitySquared(e));
		assertEquals(24 * 24 + 8 * 8 + 40 * 40, c.distanceToCameraSquared(new ICamera() {
			public double getX(float pt) { return 0; }
			public double getY(float pt) { return 0; }
			public double getZ(float pt) { return 0; }
		}));

		AABBdc[] seen = new AABBdc[1];
		c.cull(new CameraFrustum() {
			@Override
			public boolean isVisible(AABBdc box, float partialTick) {
				seen[0] = box;
				return true;
			}
		}, 0);
		assertTrue(c.visible);
		// The cull box is the section grown by 6 on every side: on x, 16 - 6 = 10 to 32 + 6 = 38.
		assertArrayEquals(new double[]{10, -6, 26, 38, 22, 54}, new double[]{seen[0].minX(), seen[0].minY(), seen[0].minZ(), seen[0].maxX(), seen[0].maxY(), seen[0].maxZ()});
		c.cull(new CameraFrustum().set(new Matrix4f().ortho(-1, 1, -1, 1, -1, 1)), 0);
		assertFalse(c.visible, "outside the frustum");

		c.setDirty(false);
		c.rebuild(false);
		assertTrue(c.isEmpty());
		c.setPos(16, 0, 32);
		assertTrue(c.isEmpty(), "same place: nothing reset");
		assertFalse(c.isDirty());
		// Moving to a new place marks the section dirty and not empty again, while emptyBitSet
		// keeps its old 0b11.
		c.setPos(0, 0, 0);
		assertTrue(c.isDirty());
		assertFalse(c.isEmpty());
		assertEquals(0b11, c.emptyBitSet);
		e.x = e.y = e.z = 8;
		assertEquals(0.0f, c.distanceToEntitySquared(e));
		c.delete();
		assertThrows(AssertionError.class, c::getWorld);
	}
}
