// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.render.shader;

import java.io.IOException;
import java.io.UncheckedIOException;

import org.joml.Matrix4fc;
import org.joml.Vector4fc;
import org.lwjgl.opengl.GL41;
import org.lwjgl.system.MemoryStack;

/** A GL program linked from "<id>.vert" and "<id>.frag" (plus the stages a subclass adds). */
public class Shader {
	protected int program;

	public void compile(ShaderProvider provider, String id) {
		int prog = GL41.glCreateProgram();
		int[] shaders = new int[stages().length];
		try {
			for (int i = 0; i < shaders.length; i++) {
				String[] stage = stages()[i];
				String source = provider.getSource(id + "." + stage[0]);
				if (source == null) {
					throw new IllegalStateException("Missing shader source '" + id + "." + stage[0] + "'");
				}
				shaders[i] = GL41.glCreateShader(Integer.parseInt(stage[1]));
				GL41.glShaderSource(shaders[i], source);
				GL41.glCompileShader(shaders[i]);
				if (GL41.glGetShaderi(shaders[i], GL41.GL_COMPILE_STATUS) == GL41.GL_FALSE) {
					throw new IllegalStateException("Failed to compile '" + id + "." + stage[0] + "': " + GL41.glGetShaderInfoLog(shaders[i]));
				}
				GL41.glAttachShader(prog, shaders[i]);
			}
			GL41.glLinkProgram(prog);
			if (GL41.glGetProgrami(prog, GL41.GL_LINK_STATUS) == GL41.GL_FALSE) {
				throw new IllegalStateException("Failed to link '" + id + "': " + GL41.glGetProgramInfoLog(prog));
			}
			this.program = prog;
		} catch (IOException e) {
			GL41.glDeleteProgram(prog);
			throw new UncheckedIOException(e);
		} catch (RuntimeException e) {
			GL41.glDeleteProgram(prog);
			throw e;
		} finally {
			for (int s : shaders) {
				if (s != 0) GL41.glDeleteShader(s);
			}
		}
	}

	/** File extension and GL stage type of each source. */
	protected String[][] stages() {
		return new String[][]{{"vert", Integer.toString(GL41.GL_VERTEX_SHADER)}, {"frag", Integer.toString(GL41.GL_FRAGMENT_SHADER)}};
	}

	public boolean isEnabled() {
		return this.program != 0;
	}

	public void bind() {
		GL41.glUseProgram(this.program);
	}

	public void delete() {
		if (this.program != 0) {
			GL41.glDeleteProgram(this.program);
			this.program = 0;
		}
	}

	public int getProgram() {
		return this.program;
	}

	public void uniformBlockBinding(String blockName, int bindingIndex) {
		int index = GL41.glGetUniformBlockIndex(this.program, blockName);
		if (index != GL41.GL_INVALID_INDEX) {
			GL41.glUniformBlockBinding(this.program, index, bindingIndex);
		}
	}

	public int getUniform(String name) {
		return GL41.glGetUniformLocation(this.program, name);
	}

	public void uniformInt(String name, int value) {
		GL41.glUniform1i(getUniform(name), value);
	}

	public void uniformFloat(String name, float value) {
		GL41.glUniform1f(getUniform(name), value);
	}

	public void uniformBool(String name, boolean value) {
		GL41.glUniform1i(getUniform(name), value ? 1 : 0);
	}

	public void uniformVec2i(String name, int x, int y) {
		GL41.glUniform2i(getUniform(name), x, y);
	}

	public void uniformVec2f(String name, float x, float y) {
		GL41.glUniform2f(getUniform(name), x, y);
	}

	public void uniformVec4f(String name, float x, float y, float z, float w) {
		GL41.glUniform4f(getUniform(name), x, y, z, w);
	}

	public void uniformVec4f(String name, Vector4fc v) {
		uniformVec4f(name, v.x(), v.y(), v.z(), v.w());
	}

	public void uniformMat4f(String name, Matrix4fc m) {
		try (MemoryStack stack = MemoryStack.stackPush()) {
			GL41.glUniformMatrix4fv(getUniform(name), false, m.get(stack.mallocFloat(16)));
		}
	}
}
