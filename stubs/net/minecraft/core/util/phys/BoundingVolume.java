// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.util.phys;

import java.util.List;

import org.joml.primitives.AABBd;
import org.joml.primitives.AABBdc;

/** A shape made of boxes in block space (0..1), e.g. for selection. */
public class BoundingVolume {
	public final List<AABBdc> boxes;

	private BoundingVolume(List<AABBdc> boxes) {
		this.boxes = boxes;
	}

	public static BoundingVolume bakeFromBlockSpaceAabbs(AABBd... boxes) {
		return new BoundingVolume(List.of(boxes));
	}
}
