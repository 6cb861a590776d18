// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.render.texture;

import java.awt.image.BufferedImage;
import java.nio.ByteBuffer;

import net.minecraft.client.option.GameSettings;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL41;

/** A GL 2D texture; the GL name is made by generate(), so construction needs no context. */
public class Texture {
	protected int id = -1;

	public boolean isGenerated() {
		return this.id != -1;
	}

	public int generate() {
		this.id = GL41.glGenTextures();
		return this.id;
	}

	public int id() {
		return this.id;
	}

	/** Uploads the image as RGBA8, with mip levels up to MIPMAP_LEVELS when asked for. */
	public void setupTexture(BufferedImage image, boolean clamp, boolean blur, boolean mipmap) {
		int w = image.getWidth();
		int h = image.getHeight();
		int[] argb = image.getRGB(0, 0, w, h, null, 0, w);
		ByteBuffer data = BufferUtils.createByteBuffer(w * h * 4);
		for (int p : argb) {
			data.put((byte) (p >> 16)).put((byte) (p >> 8)).put((byte) p).put((byte) (p >>> 24));
		}
		data.flip();
		int levels = mipmap ? Math.max(0, GameSettings.MIPMAP_LEVELS.value) : 0;
		GL41.glBindTexture(GL41.GL_TEXTURE_2D, this.id);
		GL41.glTexParameteri(GL41.GL_TEXTURE_2D, GL41.GL_TEXTURE_MAX_LEVEL, levels);
		GL41.glTexParameteri(GL41.GL_TEXTURE_2D, GL41.GL_TEXTURE_MIN_FILTER, blur ? GL41.GL_LINEAR : levels > 0 ? GL41.GL_NEAREST_MIPMAP_NEAREST : GL41.GL_NEAREST);
		GL41.glTexParameteri(GL41.GL_TEXTURE_2D, GL41.GL_TEXTURE_MAG_FILTER, blur ? GL41.GL_LINEAR : GL41.GL_NEAREST);
		GL41.glTexParameteri(GL41.GL_TEXTURE_2D, GL41.GL_TEXTURE_WRAP_S, clamp ? GL41.GL_CLAMP_TO_EDGE : GL41.GL_REPEAT);
		GL41.glTexParameteri(GL41.GL_TEXTURE_2D, GL41.GL_TEXTURE_WRAP_T, clamp ? GL41.GL_CLAMP_TO_EDGE : GL41.GL_REPEAT);
		GL41.glTexImage2D(GL41.GL_TEXTURE_2D, 0, GL41.GL_RGBA8, w, h, 0, GL41.GL_RGBA, GL41.GL_UNSIGNED_BYTE, data);
		if (levels > 0) {
			GL41.glGenerateMipmap(GL41.GL_TEXTURE_2D);
		}
	}

	/** Binds the texture; false if it has no GL name yet. */
	public boolean bind() {
		if (!isGenerated()) return false;
		GL41.glBindTexture(GL41.GL_TEXTURE_2D, this.id);
		return true;
	}

	/** Reloads the texture's pixels after a pack change. */
	public void init() {}

	public void delete() {
		if (isGenerated()) {
			GL41.glDeleteTextures(this.id);
			this.id = -1;
		}
	}
}
