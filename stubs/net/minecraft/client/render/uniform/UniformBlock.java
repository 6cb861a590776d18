// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.render.uniform;

import java.nio.ByteBuffer;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL41;

/** A uniform buffer bound at {@code index}, with a CPU copy of its bytes. */
public class UniformBlock<T> {
	public final String name;
	public final int index;
	public final int ubo;
	public final UniformBlockAdapter<T> adapter;
	public final ByteBuffer buffer;

	public UniformBlock(String name, int index, int size, UniformBlockAdapter<T> adapter) {
		this.name = name;
		this.index = index;
		this.adapter = adapter;
		this.buffer = BufferUtils.createByteBuffer(size);
		this.ubo = GL41.glGenBuffers();
		GL41.glBindBuffer(GL41.GL_UNIFORM_BUFFER, this.ubo);
		GL41.glBufferData(GL41.GL_UNIFORM_BUFFER, size, GL41.GL_DYNAMIC_DRAW);
		GL41.glBindBuffer(GL41.GL_UNIFORM_BUFFER, 0);
		GL41.glBindBufferBase(GL41.GL_UNIFORM_BUFFER, index, this.ubo);
	}
}
