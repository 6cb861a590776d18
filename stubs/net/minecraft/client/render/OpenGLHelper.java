// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.render;

import com.mojang.logging.LogUtils;

import org.lwjgl.opengl.GL41;
import org.lwjgl.opengl.GLCapabilities;
import org.slf4j.Logger;

public class OpenGLHelper {
	private static final Logger LOGGER = LogUtils.getLogger();
	/** Context versions to try, best first, as flat major/minor pairs. */
	public static int[] versionPairs = {4, 6, 4, 5, 4, 3, 4, 1, 3, 3};

	public static void checkError(String where) {
		int error;
		while ((error = GL41.glGetError()) != GL41.GL_NO_ERROR) {
			LOGGER.error("OpenGL error 0x{} at {}", Integer.toHexString(error), where);
		}
	}

	public static void testCapabilities(GLCapabilities capabilities) {
		LOGGER.info("OpenGL {} ({})", GL41.glGetString(GL41.GL_VERSION), GL41.glGetString(GL41.GL_RENDERER));
	}
}
