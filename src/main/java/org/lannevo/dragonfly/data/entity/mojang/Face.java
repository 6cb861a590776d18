package org.lannevo.dragonfly.data.entity.mojang;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import org.jetbrains.annotations.NotNull;
import org.lannevo.util.GsonHelper;

/**
 * One textured face of a cube: where it sits on the texture, in texture pixels. A negative size
 * samples the texture flipped along that axis.
 */
public class Face {
	public final double u, v, uSize, vSize;
	public final boolean mirror;

	protected Face(double u, double v, double uSize, double vSize, boolean mirror) {
		this.u = u;
		this.v = v;
		this.uSize = uSize;
		this.vSize = vSize;
		this.mirror = mirror;
	}

	public static class Builder {
		private final double u, v, uSize, vSize;
		private boolean mirror;

		public Builder(double u, double v, double uSize, double vSize) {
			this.u = u;
			this.v = v;
			this.uSize = uSize;
			this.vSize = vSize;
		}

		/**
		 * Toggles rather than sets, like {@link Cube.Builder#setMirror()}.
		 */
		public @NotNull Builder setMirror() {
			mirror = !mirror;
			return this;
		}

		protected @NotNull Face build() {
			return new Face(u, v, uSize, vSize, mirror);
		}

		/**
		 * Reads a face object of the form {@code {"uv": [u, v], "uv_size": [w, h]}}.
		 */
		public static class Deserializer implements JsonDeserializer<Builder> {
			@Override
			public Builder deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
				JsonObject o = json.getAsJsonObject();
				double[] uv = GsonHelper.getAsDoubleArray(o.get("uv"), 2);
				double[] uvSize = GsonHelper.getAsDoubleArray(o.get("uv_size"), 2);
				return new Builder(uv[0], uv[1], uvSize[0], uvSize[1]);
			}
		}
	}
}
