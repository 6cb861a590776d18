// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.render.shader;

import java.io.IOException;

/** Finds shader source files by path relative to its root, e.g. "post/post.frag". */
public interface ShaderProvider {
	/** @return the file's text, or null if the provider has no such file */
	String getSource(String path) throws IOException;
}
