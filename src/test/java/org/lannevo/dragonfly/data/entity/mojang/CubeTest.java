/*
 * Reads cube JSON through Gson with the Cube and Face builder adapters and checks the faces that
 * are built. Box UV derives all six faces from one corner and the size, a uv object gives only the
 * faces it names, and bad input throws.
 */
package org.lannevo.dragonfly.data.entity.mojang;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import net.minecraft.core.util.helper.Direction;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class CubeTest {
	private static final Gson GSON = new GsonBuilder()
		.registerTypeAdapter(Cube.Builder.class, new Cube.Builder.Serializer())
		.registerTypeAdapter(Face.Builder.class, new Face.Builder.Deserializer())
		.create();

	private static Cube read(String json) {
		return GSON.fromJson(json, Cube.Builder.class).build();
	}

	private static void assertFace(Face face, double u, double v, double w, double h, boolean mirror) {
		assertArrayEquals(new double[]{u, v, w, h}, new double[]{face.u, face.v, face.uSize, face.vSize});
		assertEquals(mirror, face.mirror);
	}

	@Test
	void boxUvLaysOutSixFacesAndMirrorSwapsEastAndWest() {
		Cube c = read("{\"origin\":[1,2,3],\"size\":[4,6,2],\"uv\":[0,0],\"inflate\":0.5,\"pivot\":[0,24,0],\"rotation\":[0,45,0]}");
		assertArrayEquals(new double[]{1, 2, 3}, c.origin);
		assertEquals(0.5, c.inflate);
		assertEquals(24, c.pivot.y());
		assertEquals(45, c.rotation.y());
		// With size 4,6,2 at uv 0,0: up is at u = z = 2, down at u = z + x = 6 with height -2,
		// north at 2,2, south at u = 2z + x = 8, east at u = 0 and west at u = z + x = 6; the
		// sides are y = 6 tall.
		assertFace(c.faces[Direction.UP.id], 2, 0, 4, 2, false);
		assertFace(c.faces[Direction.DOWN.id], 6, 2, 4, -2, false);
		assertFace(c.faces[Direction.NORTH.id], 2, 2, 4, 6, false);
		assertFace(c.faces[Direction.SOUTH.id], 8, 2, 4, 6, false);
		assertFace(c.faces[Direction.EAST.id], 0, 2, 2, 6, false);
		assertFace(c.faces[Direction.WEST.id], 6, 2, 2, 6, false);

		Cube m = read("{\"origin\":[0,0,0],\"size\":[4,6,2],\"uv\":[0,0],\"mirror\":true}");
		// mirror swaps the u of east and west and flags both faces.
		assertFace(m.faces[Direction.EAST.id], 6, 2, 2, 6, true);
		assertFace(m.faces[Direction.WEST.id], 0, 2, 2, 6, true);
		assertEquals(0, m.inflate);
		assertNull(m.rotation);
	}

	@Test
	void perFaceUvReadsOnlyTheNamedFacesAndBadInputIsRefused() {
		// Face keys match regardless of case, and a negative uv_size is kept as given.
		Cube c = read("{\"origin\":[0,0,0],\"size\":[1,1,1],\"uv\":{\"North\":{\"uv\":[3,4],\"uv_size\":[5,-6]},\"up\":{\"uv\":[0,1],\"uv_size\":[1,1]}}}");
		assertFace(c.faces[Direction.NORTH.id], 3, 4, 5, -6, false);
		assertFace(c.faces[Direction.UP.id], 0, 1, 1, 1, false);
		assertNull(c.faces[Direction.SOUTH.id]);
		// A cube without uv still loads, with no faces.
		assertNull(read("{\"origin\":[0,0,0],\"size\":[1,1,1]}").faces[Direction.UP.id]);

		JsonParseException shortOrigin = assertThrows(JsonParseException.class, () -> read("{\"origin\":[1,2],\"size\":[1,1,1],\"uv\":[0,0]}"));
		assertTrue(shortOrigin.getMessage().contains("expected 3 numbers, got 2"), shortOrigin.getMessage());
		assertThrows(JsonParseException.class, () -> read("{\"origin\":[0,0,0],\"size\":[1,\"x\",1],\"uv\":[0,0]}"));
		// A face with uv but no uv_size is refused.
		assertThrows(JsonParseException.class, () -> read("{\"origin\":[0,0,0],\"size\":[1,1,1],\"uv\":{\"up\":{\"uv\":[0,1]}}}"));
		// An unknown face name throws IllegalArgumentException, not JsonParseException.
		assertThrows(IllegalArgumentException.class, () -> read("{\"origin\":[0,0,0],\"size\":[1,1,1],\"uv\":{\"front\":{\"uv\":[0,0],\"uv_size\":[1,1]}}}"));
	}
}
