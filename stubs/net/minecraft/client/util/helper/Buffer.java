// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.util.helper;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** One shared direct buffer for texture uploads. */
public class Buffer {
	public static ByteBuffer buffer = ByteBuffer.allocateDirect(1 << 20).order(ByteOrder.nativeOrder());

	public static void checkBufferSize(int bytes) {
		if (buffer.capacity() < bytes) {
			buffer = ByteBuffer.allocateDirect(Integer.highestOneBit(bytes - 1) << 1).order(ByteOrder.nativeOrder());
		}
	}

	public static void reset() {
		buffer.clear();
	}
}
