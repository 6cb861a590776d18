// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.render.renderer;

import org.lwjgl.opengl.GL41;

public enum FrontFace {
	CW(GL41.GL_CW),
	CCW(GL41.GL_CCW);

	public final int cap;

	FrontFace(int cap) {
		this.cap = cap;
	}
}
