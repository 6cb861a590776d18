// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.render;

import java.util.Objects;

import org.joml.Vector4f;

public class FogManager {
	public static class FogState {
		public boolean enabled;
		public final Vector4f color = new Vector4f();
		public float start;
		public float end;
		public float density;

		public FogState disable() {
			this.enabled = false;
			return this;
		}

		/** Copies this state into {@code dest}. */
		public void copy(FogState dest) {
			dest.enabled = this.enabled;
			dest.color.set(this.color);
			dest.start = this.start;
			dest.end = this.end;
			dest.density = this.density;
		}

		@Override
		public boolean equals(Object o) {
			return o instanceof FogState f && f.enabled == this.enabled && f.color.equals(this.color) && f.start == this.start && f.end == this.end && f.density == this.density;
		}

		@Override
		public int hashCode() {
			return Objects.hash(this.enabled, this.color, this.start, this.end, this.density);
		}
	}
}
