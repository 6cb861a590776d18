// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.render.tessellator;

import java.util.Arrays;

import net.minecraft.client.render.renderer.DrawMode;
import net.minecraft.client.render.renderer.GLRenderer;

import org.lwjgl.opengl.GL41;

/**
 * Collects quads (as two triangles each) with position, UV, colour and normal, then uploads them
 * to its own vertex buffer and draws them through GLRenderer with the current shader.
 */
public class TessellatorGeneral {
	/** Floats per vertex: position 3, UV 2, colour 4, normal 3. */
	public static final int VERTEX_FLOATS = 12;

	protected float[] buffer = new float[VERTEX_FLOATS * 6 * 64];
	protected int vertexCount;
	private final float[] quad = new float[VERTEX_FLOATS * 4];
	private int quadVertices;
	private double xOffset, yOffset, zOffset;
	private float red = 1.0f, green = 1.0f, blue = 1.0f, alpha = 1.0f;
	private float normalX, normalY = 1.0f, normalZ;
	public int lightmapCoord;
	private int vao, vbo, uploadedVertices;

	public void startDrawingQuads() {
		vertexCount = 0;
		quadVertices = 0;
	}

	public void offsetTranslation(double x, double y, double z) {
		xOffset += x;
		yOffset += y;
		zOffset += z;
	}

	public void setLightmapCoord1i(int lightIndex) {
		lightmapCoord = lightIndex;
	}

	public void setColor1i(int argb) {
		alpha = (argb >>> 24) / 255.0f;
		red = (argb >> 16 & 255) / 255.0f;
		green = (argb >> 8 & 255) / 255.0f;
		blue = (argb & 255) / 255.0f;
	}

	public void setNormal(float x, float y, float z) {
		normalX = x;
		normalY = y;
		normalZ = z;
	}

	public void addVertexWithUV(double x, double y, double z, double u, double v) {
		int o = quadVertices++ * VERTEX_FLOATS;
		float[] q = quad;
		q[o] = (float) (x + xOffset);
		q[o + 1] = (float) (y + yOffset);
		q[o + 2] = (float) (z + zOffset);
		q[o + 3] = (float) u;
		q[o + 4] = (float) v;
		q[o + 5] = red;
		q[o + 6] = green;
		q[o + 7] = blue;
		q[o + 8] = alpha;
		q[o + 9] = normalX;
		q[o + 10] = normalY;
		q[o + 11] = normalZ;
		if (quadVertices == 4) {
			for (int corner : new int[]{0, 1, 2, 0, 2, 3}) {
				if ((vertexCount + 1) * VERTEX_FLOATS > buffer.length) buffer = Arrays.copyOf(buffer, buffer.length * 2);
				System.arraycopy(q, corner * VERTEX_FLOATS, buffer, vertexCount++ * VERTEX_FLOATS, VERTEX_FLOATS);
			}
			quadVertices = 0;
		}
	}

	/** Uploads and draws what was collected; returns the vertex count. */
	public int draw() {
		upload();
		render();
		return uploadedVertices;
	}

	/** Moves the collected vertices into this tessellator's buffer, to be drawn by {@link #render()}. */
	public void upload() {
		if (vao == 0) {
			vao = GL41.glGenVertexArrays();
			vbo = GL41.glGenBuffers();
			GL41.glBindVertexArray(vao);
			GL41.glBindBuffer(GL41.GL_ARRAY_BUFFER, vbo);
			int[] sizes = {3, 2, 4, 3};
			for (int i = 0, offset = 0; i < sizes.length; offset += sizes[i++]) {
				GL41.glVertexAttribPointer(i, sizes[i], GL41.GL_FLOAT, false, VERTEX_FLOATS * 4, offset * 4L);
				GL41.glEnableVertexAttribArray(i);
			}
			GL41.glBindVertexArray(0);
		}
		GL41.glBindBuffer(GL41.GL_ARRAY_BUFFER, vbo);
		GL41.glBufferData(GL41.GL_ARRAY_BUFFER, Arrays.copyOf(buffer, vertexCount * VERTEX_FLOATS), GL41.GL_DYNAMIC_DRAW);
		GL41.glBindBuffer(GL41.GL_ARRAY_BUFFER, 0);
		uploadedVertices = vertexCount;
	}

	public void render() {
		if (uploadedVertices > 0) {
			GLRenderer.render(vao, vbo, 0, uploadedVertices, DrawMode.TRIANGLES);
		}
	}

	public void delete() {
		if (vao != 0) {
			GL41.glDeleteVertexArrays(vao);
			GL41.glDeleteBuffers(vbo);
			vao = vbo = uploadedVertices = 0;
		}
	}
}
