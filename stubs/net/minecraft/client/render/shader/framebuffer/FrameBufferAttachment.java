// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.render.shader.framebuffer;

import org.joml.Vector2ic;

public interface FrameBufferAttachment {
	int getId();

	Vector2ic getSize();

	void delete();

	boolean isDeleted();

	void whileBound(Runnable runnable);

	void attachToFramebuffer(FrameBuffer frameBuffer);

	int getAttachment();

	void bindForOutput();

	void unbindForOutput();
}
