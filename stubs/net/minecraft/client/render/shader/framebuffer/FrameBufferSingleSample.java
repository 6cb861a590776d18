// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.render.shader.framebuffer;

import org.lwjgl.opengl.GL41;

/** A framebuffer that is its own output: binding draws into it, blitting has nothing to resolve. */
public class FrameBufferSingleSample extends FrameBuffer {
	public FrameBufferSingleSample(FrameBufferAttachment... attachments) {
		super(attachments);
	}

	@Override
	public FrameBuffer getOutputBuffer() {
		return this;
	}

	@Override
	protected void bindInner() {
		GL41.glBindFramebuffer(GL41.GL_FRAMEBUFFER, getId());
	}

	@Override
	protected void blitInner() {}
}
