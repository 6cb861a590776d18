// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.render.renderer;

import org.lwjgl.opengl.GL41;

public enum CompareFunc {
	NEVER(GL41.GL_NEVER),
	LESS(GL41.GL_LESS),
	EQUAL(GL41.GL_EQUAL),
	LEQUAL(GL41.GL_LEQUAL),
	GREATER(GL41.GL_GREATER),
	NOTEQUAL(GL41.GL_NOTEQUAL),
	GEQUAL(GL41.GL_GEQUAL),
	ALWAYS(GL41.GL_ALWAYS);

	public final int cap;

	CompareFunc(int cap) {
		this.cap = cap;
	}
}
