// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.render.culling;

import org.joml.FrustumIntersection;
import org.joml.Matrix4f;
import org.joml.primitives.AABBdc;

/** The volume a camera sees, from its projection times view matrix. */
public class CameraFrustum {
	private final FrustumIntersection frustum = new FrustumIntersection();

	public CameraFrustum set(Matrix4f projectionView) {
		frustum.set(projectionView);
		return this;
	}

	public boolean isVisible(AABBdc box, float partialTick) {
		return frustum.testAab((float) box.minX(), (float) box.minY(), (float) box.minZ(), (float) box.maxX(), (float) box.maxY(), (float) box.maxZ());
	}
}
