// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.render.shader;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** Shader sources from the class path under a root such as "/shaders/". */
public class ShaderProviderInternal implements ShaderProvider {
	private final String rootPath;

	public ShaderProviderInternal(String rootPath) {
		this.rootPath = rootPath;
	}

	@Override
	public String getSource(String path) throws IOException {
		try (InputStream in = ShaderProviderInternal.class.getResourceAsStream(this.rootPath + path)) {
			return in == null ? null : new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}
}
