package net.minecraft.client.render.shader.framebuffer;

import java.util.function.Consumer;

import net.minecraft.client.GLAllocation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.joml.Vector2i;
import org.joml.Vector2ic;
import org.lwjgl.opengl.GL41;

/**
 * A texture to use with {@link FrameBuffer}s
 */
public abstract class FrameBufferTexture implements FrameBufferAttachment {
	private final int id;
	private final int attachment;
	/**
	 * The size of this texture.
	 * <p>The maximum of the {@code size} being {@code 1}, replacing any values less than {@code 1}
	 */
	@NotNull
	private final Vector2ic size;
	private boolean deleted = false;

	/**
	 * Create a new {@link FrameBufferTexture} for use with a {@link FrameBuffer}.
	 * @param format the internal format of the texture
	 * @param attachment the attachment point in the {@link FrameBuffer}
	 * @param size the size of this texture, illegal values replaced by the maximum of the {@code size} and {@code 1}
	 * @param samples the sample size of this texture
	 * @param parametersConsumer an optional {@link Consumer} of {@link Parameters} for setting texture parameters
	 */
	public FrameBufferTexture(int format, int attachment, @NotNull Vector2ic size, int samples, @Nullable Consumer<@NotNull Parameters> parametersConsumer) {
		// The texture name exists from here on; delete() must be called to free it.
		this.id = GLAllocation.generateTexture();
		this.attachment = attachment;
		// Each side is raised to at least 1, e.g. (0, 720) becomes (1, 720), and init() receives
		// the raised size.
		this.size = new Vector2i(Math.max(size.x(), 1), Math.max(size.y(), 1));
		
		this.whileBound(() -> {
			init(format, this.size, samples);
			if (parametersConsumer != null) {
				// getTextureTarget() runs during this constructor, before subclass fields are set,
				// so it must not depend on them.
				parametersConsumer.accept(new Parameters(this.getTextureTarget()));
			}
		});
	}

	/**
	 * Retrieves the id of this texture.
	 * @return the id of this texture
	 * @throws IllegalStateException if the texture has been deleted
	 */
	@Override
	public int getId() {
		if (this.deleted) {
			throw new IllegalStateException("Texture deleted!");
		}
		return this.id;
	}

	/**
	 * Retrieves the size of this texture.
	 * @return the size of this texture
	 * @throws IllegalStateException if this texture has been deleted
	 */
	@NotNull
	@Override
	public Vector2ic getSize() {
		if (this.deleted) {
			throw new IllegalStateException("Texture deleted!");
		}
		return this.size;
	}

	/**
	 * Deletes this texture, free its resources and making it unusable.
	 * <p>This may remove this texture <i>even if</i> it is still attached as an attachment.
	 * <p>It is recommended to use {@link FrameBuffer#delete()} to delete all attachments and the framebuffer itself.
	 * @throws IllegalStateException if the texture has already been deleted
	 */
	@Override
	public void delete() {
		if (this.deleted) {
			throw new IllegalStateException("Texture already deleted!");
		}

		GLAllocation.deleteTexture(this.id);
		this.deleted = true;
	}

	/**
	 * Checks whether this texture is deleted.
	 * @return whether this texture is deleted
	 */
	@Override
	public boolean isDeleted() {
		return this.deleted;
	}

	/**
	 * Runs some operations while this texture is bound.
	 * @param runnable the operations to run while this texture is bound
	 * @throws IllegalStateException if the texture has been deleted
	 */
	@Override
	public void whileBound(@NotNull Runnable runnable) {
		if (this.deleted) {
			throw new IllegalStateException("Texture deleted!");
		}
		
		GL41.glBindTexture(this.getTextureTarget(), this.id);

		runnable.run();

		// Restores 0 rather than the previous binding on that target.
		GL41.glBindTexture(this.getTextureTarget(), 0);
	}

	/**
	 * Attach the texture to a {@link FrameBuffer}.
	 * @param frameBuffer the framebuffer to attach to
	 */
	@Override
	public void attachToFramebuffer(@NotNull FrameBuffer frameBuffer) {
		// Attaches mip level 0 only.
		frameBuffer.whileBound(() -> GL41.glFramebufferTexture2D(GL41.GL_FRAMEBUFFER, this.attachment, this.getTextureTarget(), this.getId(), 0));
	}

	/**
	 * Retrieves the attachment point of this texture.
	 * @return the attachment point of this texture
	 */
	@Override
	public int getAttachment() {
		return this.attachment;
	}

	/**
	 * Binds the texture for final output rendering.
	 */
	@Override
	public void bindForOutput() {
		// Binds to whichever texture unit is active and leaves it bound; no deleted check is made.
		GL41.glBindTexture(this.getTextureTarget(), this.id);
	}

	@Override
	public void unbindForOutput() {
		GL41.glBindTexture(this.getTextureTarget(), 0);
	}

	/**
	 * Retrieves the GL target of this texture.
	 * @return the GL target of this texture
	 */
	protected abstract int getTextureTarget();

	/**
	 * Initializes this texture. Bound upon invocation.
	 * @param format the internal format of the texture
	 * @param size the size of this texture, each side raised to at least 1
	 * @param samples the sample size of this texture
	 */
	protected abstract void init(int format, @NotNull Vector2ic size, int samples);

	/**
	 * A collection of utility methods to easily set texture parameters.
	 */
	public final static class Parameters {
		/**
		 * Every call goes to whatever texture is bound on this target, so these helpers only
		 * affect this texture while it is bound.
		 */
		private final int textureTarget;

		/**
		 * Create a new parameters utility.
		 * @param textureTarget the texture target
		 */
        private Parameters(int textureTarget) {
            this.textureTarget = textureTarget;
        }

        /**
         * Sets a texture parameter to an integer value.
         * @param parameter the parameter to set
         * @param value the value to set the parameter to
         * @return this {@link Parameters} as a chained builder
         */
        @NotNull
		public Parameters set(int parameter, int value) {
			GL41.glTexParameteri(this.textureTarget, parameter, value);
			return this;
		}

        /**
         * Sets a texture parameter to a float value.
         * @param parameter the parameter to set
         * @param value the value to set the parameter to
         * @return this {@link Parameters} as a chained builder
         */
        @NotNull
		public Parameters set(int parameter, float value) {
			GL41.glTexParameterf(this.textureTarget, parameter, value);
			return this;
		}

        /**
         * Sets a texture parameter to a vector-like integer value.
         * @param parameter the parameter to set
         * @param values the values to set the parameter to
         * @return this {@link Parameters} as a chained builder
         */
        @NotNull
		public Parameters set(int parameter, int @NotNull ... values) {
			GL41.glTexParameteriv(this.textureTarget, parameter, values);
			return this;
		}

        /**
         * Sets a texture parameter to a vector-like float value.
         * @param parameter the parameter to set
         * @param values the values to set the parameter to
         * @return this {@link Parameters} as a chained builder
         */
        @NotNull
		public Parameters set(int parameter, float @NotNull ... values) {
			GL41.glTexParameterfv(this.textureTarget, parameter, values);
			return this;
		}
	}
}
