// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.util.debug;

import com.mojang.logging.LogUtils;

import org.lwjgl.opengl.GLDebugMessageCallback;
import org.lwjgl.opengl.GLDebugMessageCallbackI;
import org.slf4j.Logger;

public class OpenGLLoggerCallback implements GLDebugMessageCallbackI {
	private static final Logger LOGGER = LogUtils.getLogger();

	@Override
	public void invoke(int source, int type, int id, int severity, int length, long message, long userParam) {
		LOGGER.warn("GL debug 0x{}: {}", Integer.toHexString(id), GLDebugMessageCallback.getMessage(length, message));
	}
}
