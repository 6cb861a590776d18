// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.render.shader;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Shader sources from a shader-pack folder on disk. */
public class ShaderProviderExternal implements ShaderProvider {
	private final File root;

	public ShaderProviderExternal(File root) {
		this.root = root;
	}

	@Override
	public String getSource(String path) throws IOException {
		File file = new File(this.root, path);
		return file.isFile() ? Files.readString(file.toPath(), StandardCharsets.UTF_8) : null;
	}
}
