// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.render.renderer;

import org.lwjgl.opengl.GL41;

public enum BlendFactor {
	ZERO(GL41.GL_ZERO),
	ONE(GL41.GL_ONE),
	SRC_COLOR(GL41.GL_SRC_COLOR),
	ONE_MINUS_SRC_COLOR(GL41.GL_ONE_MINUS_SRC_COLOR),
	DST_COLOR(GL41.GL_DST_COLOR),
	ONE_MINUS_DST_COLOR(GL41.GL_ONE_MINUS_DST_COLOR),
	SRC_ALPHA(GL41.GL_SRC_ALPHA),
	ONE_MINUS_SRC_ALPHA(GL41.GL_ONE_MINUS_SRC_ALPHA),
	DST_ALPHA(GL41.GL_DST_ALPHA),
	ONE_MINUS_DST_ALPHA(GL41.GL_ONE_MINUS_DST_ALPHA);

	public final int cap;

	BlendFactor(int cap) {
		this.cap = cap;
	}
}
