// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.render.renderer;

import org.lwjgl.opengl.GL41;

public enum State {
	BLEND(GL41.GL_BLEND),
	DEPTH_TEST(GL41.GL_DEPTH_TEST),
	CULL_FACE(GL41.GL_CULL_FACE),
	SCISSOR_TEST(GL41.GL_SCISSOR_TEST),
	POLYGON_OFFSET_FILL(GL41.GL_POLYGON_OFFSET_FILL),
	DITHER(GL41.GL_DITHER),
	MULTISAMPLE(GL41.GL_MULTISAMPLE);

	public final int cap;
	public final long bitMask;

	State(int cap) {
		this.cap = cap;
		this.bitMask = 1L << ordinal();
	}

	public boolean isEnabled(long config) {
		return (config & this.bitMask) != 0;
	}

	/** Enables or disables every state whose bit differs between the two configurations. */
	public static void setStateConfig(long oldConfig, long newConfig) {
		for (State s : values()) {
			if (s.isEnabled(oldConfig) != s.isEnabled(newConfig)) {
				if (s.isEnabled(newConfig)) GL41.glEnable(s.cap);
				else GL41.glDisable(s.cap);
			}
		}
	}
}
