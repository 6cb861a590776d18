/*
 * Holds one cube of an entity model: its origin, size, up to six UV faces, inflation, pivot and
 * optional rotation. A Gson deserializer reads a JSON object into a Cube.Builder, whose setters
 * fill mutable state. build() then turns that state into an immutable Cube. Mirroring is only
 * recorded by the setters and applied inside build(), so it works the same whatever order the
 * faces and the mirror flag were set in.
 */
package org.lannevo.dragonfly.data.entity.mojang;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Locale;
import java.util.Map;

import net.minecraft.core.util.helper.Direction;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.joml.Vector3d;
import org.joml.Vector3dc;
import org.lannevo.util.GsonHelper;

public class Cube {
	public final double @NotNull [] origin, size;
	
	/**
	 * Indexed by Direction.id with six slots; a slot stays null when no face was given for that
	 * side.
	 */
	public final @Nullable Face @NotNull [] faces;
	
	public final double inflate;
	
	public final @NotNull Vector3dc pivot;
	public final @Nullable Vector3dc rotation;
	/**
	 * Builds each non-null face builder into the slot of the same index, leaving the other slots
	 * null; the origin, size, pivot and rotation objects are stored as passed, without being
	 * copied.
	 */
	protected Cube(double @NotNull [] origin, double @NotNull [] size, @Nullable Face.Builder @NotNull [] faces, double inflate, @NotNull Vector3d pivot, @Nullable Vector3d rotation) {
		this.origin = origin;
		this.size = size;
		this.pivot = pivot;
		this.rotation = rotation;
		this.faces = new Face[6];
		for (int i = 0; i < 6; i++) {
			Face.Builder builder = faces[i];
			if (builder != null) {
				this.faces[i] = builder.build();
			}
		}
		this.inflate = inflate;
	}
	
	public static class Builder {
		private final double @NotNull [] origin, size;
		private final @Nullable Face.Builder @NotNull [] faces;
		private double inflate;
		
		private final @NotNull Vector3d pivot;
		private @Nullable Vector3d rotation = null;
		private boolean mirror;
		public Builder(double oX, double oY, double oZ, double sX, double sY, double sZ) {
			origin = new double[] {oX, oY, oZ};
			size = new double[] {sX, sY, sZ};
			// All six slots start null, so a cube with no "uv" data has no faces.
			faces = new Face.Builder[6];
			inflate = 0;
			pivot = new Vector3d();
		}
		public Builder(double @NotNull [] origin, double @NotNull [] size) {
			this.origin = origin;
			this.size = size;
			faces = new Face.Builder[6];
			inflate = 0;
			pivot = new Vector3d();
		}
		// Lays out all six faces in the box UV layout starting at (u, v)
		public @NotNull Builder setFaces(double u, double v) {
			// Example with size (4, 8, 2) at u=0, v=0: UP at (2,0) 4x2, DOWN at (6,2) 4x-2, NORTH
			// at (2,2) 4x8, SOUTH at (8,2) 4x8, EAST at (0,2) 2x8, WEST at (6,2) 2x8.
			double sizeX = size[0];
			double sizeY = size[1];
			double sizeZ = size[2];
			
			faces[Direction.UP.id] = new Face.Builder(u+sizeZ, v, sizeX, sizeZ);
			// The negative height makes DOWN span upward from v+sizeZ, so it covers the same row
			// band as UP.
			faces[Direction.DOWN.id] = new Face.Builder(u+sizeX+sizeZ, v+sizeZ, sizeX, -sizeZ);
			
			faces[Direction.NORTH.id] = new Face.Builder(u+sizeZ, v+sizeZ, sizeX, sizeY);
			faces[Direction.SOUTH.id] = new Face.Builder(u+sizeZ*2+sizeX, v+sizeZ, sizeX, sizeY);
			faces[Direction.EAST.id] = new Face.Builder(u, v+sizeZ, sizeZ, sizeY);
			faces[Direction.WEST.id] = new Face.Builder(u+sizeZ+sizeX, v+sizeZ, sizeZ, sizeY);
			
			return this;
		}
		
		public @NotNull Builder setFace(@NotNull Direction direction, @Nullable Face.Builder builder) {
			faces[direction.id] = builder;
			return this;
		}
		
		public @NotNull Builder setInflation(double inflation) {
			inflate = inflation;
			return this;
		}
		
		public @NotNull Builder setPivot(double x, double y, double z) {
			pivot.set(x, y, z);
			return this;
		}
		
		public @NotNull Builder setRotation(double x, double y, double z) {
			// Rotation stays null unless set, which lets a Cube tell "no rotation" apart from a
			// zero rotation.
			if (rotation == null) rotation = new Vector3d();
			rotation.set(x, y, z);
			return this;
		}
		
		public @NotNull Builder setMirror() {
			// Toggles rather than sets, so two calls cancel each other.
			mirror = !mirror;
			return this;
		}
		
		protected void mirror() {
			// East and west swap their UV regions before every present face is itself flagged as
			// mirrored.
			Face.Builder west = faces[Direction.WEST.id];
			faces[Direction.WEST.id] = faces[Direction.EAST.id];
			faces[Direction.EAST.id] = west;
			
			for (Face.Builder builder : faces) {
				if (builder != null) {
					builder.setMirror();
				}
			}
		}
		
		protected @NotNull Cube build() {
			// Mirroring waits until here so that faces set after setMirror() are still mirrored.
			if (mirror) {
				mirror();
			}
			
			return new Cube(origin, size, faces, inflate, pivot, rotation);
		}
		public static class Serializer implements JsonSerializer<Builder>, JsonDeserializer<Builder> {
			@Override
			public Builder deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
				JsonObject o = json.getAsJsonObject();
				
				
				double[] origin = GsonHelper.getAsDoubleArray(o.getAsJsonArray("origin"), 3);
				double[] size = GsonHelper.getAsDoubleArray(o.getAsJsonArray("size"), 3);
				
				Builder builder = new Builder(origin, size);
				
				// A two-number "uv" array selects the box layout; an object instead gives separate
				// faces keyed by direction name; with neither, no faces are set.
				JsonElement uvElement = o.get("uv");
				if (uvElement != null && uvElement.isJsonArray()) {
					double[] uv = GsonHelper.getAsDoubleArray(uvElement, 2);
					builder.setFaces(uv[0], uv[1]);
				}
				else if (uvElement != null && uvElement.isJsonObject()) {
					JsonObject uvObject = uvElement.getAsJsonObject();
					for (Map.Entry<String, JsonElement> faceEntry : uvObject.entrySet()) {
						// Locale.ROOT keeps the upper-casing locale-independent; an unknown name
						// makes Direction.valueOf throw IllegalArgumentException.
						Direction direction = Direction.valueOf(faceEntry.getKey().toUpperCase(Locale.ROOT));
						builder.setFace(direction, context.deserialize(faceEntry.getValue(), Face.Builder.class));
					}
				}
				
				if (o.has("inflate")) {
					builder.setInflation(o.get("inflate").getAsDouble());
				}
				if (o.has("pivot")) {
					double[] pivot = GsonHelper.getAsDoubleArray(o.get("pivot"), 3);
					builder.setPivot(pivot[0], pivot[1], pivot[2]);
				}
				if (o.has("rotation")) {
					double[] rotation = GsonHelper.getAsDoubleArray(o.get("rotation"), 3);
					builder.setRotation(rotation[0], rotation[1], rotation[2]);
				}
				// Only a true value toggles the flag, and since the builder is new, that leaves
				// mirroring on.
				if (o.has("mirror") && o.get("mirror").getAsBoolean()) {
					builder.setMirror();
				}
				return builder;
			}
			@Override
			public JsonElement serialize(Builder src, Type typeOfSrc, JsonSerializationContext context) {
				// Only reading is supported; any attempt to write a Builder to JSON throws.
				throw new UnsupportedOperationException();
			}
		}
	}
}
