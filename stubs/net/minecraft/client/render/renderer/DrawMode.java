// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.render.renderer;

import org.lwjgl.opengl.GL41;

public enum DrawMode {
	POINTS(GL41.GL_POINTS),
	LINES(GL41.GL_LINES),
	LINE_STRIP(GL41.GL_LINE_STRIP),
	TRIANGLES(GL41.GL_TRIANGLES),
	TRIANGLE_STRIP(GL41.GL_TRIANGLE_STRIP),
	TRIANGLE_FAN(GL41.GL_TRIANGLE_FAN);

	public final int cap;

	DrawMode(int cap) {
		this.cap = cap;
	}
}
