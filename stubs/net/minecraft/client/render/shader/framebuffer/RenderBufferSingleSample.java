// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.render.shader.framebuffer;

import org.joml.Vector2ic;
import org.lwjgl.opengl.GL41;

public class RenderBufferSingleSample extends RenderBuffer {
	public RenderBufferSingleSample(int format, int attachment, Vector2ic size) {
		super(format, attachment, size, 1);
	}

	@Override
	protected void init(int format, Vector2ic size, int samples) {
		GL41.glRenderbufferStorage(GL41.GL_RENDERBUFFER, format, size.x(), size.y());
	}
}
