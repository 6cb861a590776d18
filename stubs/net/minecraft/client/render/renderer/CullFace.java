// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.render.renderer;

import org.lwjgl.opengl.GL41;

public enum CullFace {
	FRONT(GL41.GL_FRONT),
	BACK(GL41.GL_BACK),
	FRONT_AND_BACK(GL41.GL_FRONT_AND_BACK);

	public final int cap;

	CullFace(int cap) {
		this.cap = cap;
	}
}
