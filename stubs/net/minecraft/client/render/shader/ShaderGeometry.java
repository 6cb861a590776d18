// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.render.shader;

import org.lwjgl.opengl.GL41;

/** A shader with a geometry stage, "<id>.geom", between vertex and fragment. */
public class ShaderGeometry extends Shader {
	@Override
	protected String[][] stages() {
		return new String[][]{{"vert", Integer.toString(GL41.GL_VERTEX_SHADER)}, {"geom", Integer.toString(GL41.GL_GEOMETRY_SHADER)}, {"frag", Integer.toString(GL41.GL_FRAGMENT_SHADER)}};
	}
}
