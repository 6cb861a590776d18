// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.render.shader.framebuffer;

import java.nio.ByteBuffer;
import java.util.function.Consumer;

import org.joml.Vector2ic;
import org.lwjgl.opengl.GL41;

public class FrameBufferTextureSingleSample extends FrameBufferTexture {
	public FrameBufferTextureSingleSample(int format, int attachment, Vector2ic size, Consumer<Parameters> parameters) {
		super(format, attachment, size, 1, parameters);
	}

	@Override
	protected int getTextureTarget() {
		return GL41.GL_TEXTURE_2D;
	}

	@Override
	protected void init(int format, Vector2ic size, int samples) {
		boolean depth = format == GL41.GL_DEPTH_COMPONENT || format == GL41.GL_DEPTH_COMPONENT24 || format == GL41.GL_DEPTH_COMPONENT32F;
		boolean depthStencil = format == GL41.GL_DEPTH24_STENCIL8 || format == GL41.GL_DEPTH_STENCIL;
		int external = depthStencil ? GL41.GL_DEPTH_STENCIL : depth ? GL41.GL_DEPTH_COMPONENT : GL41.GL_RGBA;
		int type = depthStencil ? GL41.GL_UNSIGNED_INT_24_8 : depth ? GL41.GL_FLOAT : GL41.GL_UNSIGNED_BYTE;
		GL41.glTexImage2D(GL41.GL_TEXTURE_2D, 0, format, size.x(), size.y(), 0, external, type, (ByteBuffer) null);
	}
}
