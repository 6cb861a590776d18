// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.render.uniform;

import java.nio.ByteBuffer;

/** Writes a value into a uniform block's std140 bytes at an absolute offset; returns the buffer. */
public interface UniformBlockAdapter<T> {
	ByteBuffer bufferData(T value, int byteOffset, ByteBuffer target);
}
