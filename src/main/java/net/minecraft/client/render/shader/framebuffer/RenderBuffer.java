package net.minecraft.client.render.shader.framebuffer;

import org.jetbrains.annotations.NotNull;
import org.joml.Vector2i;
import org.joml.Vector2ic;
import org.lwjgl.opengl.GL41;

/**
 * A render buffer to use with {@link FrameBuffer}s.
 */
public abstract class RenderBuffer implements FrameBufferAttachment {
	private final int id;
	private final int attachment;
	/**
	 * The size of this render buffer.
	 * <p>The maximum of the {@code size} being {@code 1}, replacing any values less than {@code 1}.
	 */
	@NotNull
	private final Vector2ic size;
	private boolean deleted = false;

	/**
	 * Create a new {@link RenderBuffer} to use with a {@link FrameBuffer}.
	 * @param format the internal format of the render buffer
	 * @param attachment the attachment point in the {@link FrameBuffer}
	 * @param size the size of the render buffer, illegal values replaced by the maximum of the {@code size} or {@code 1}
	 * @param samples the sample size of the render buffer
	 */
	public RenderBuffer(int format, int attachment, @NotNull Vector2ic size, int samples) {
		// The renderbuffer name exists from here on; delete() must be called to free it.
		this.id = GL41.glGenRenderbuffers();
		this.attachment = attachment;
		// Each side is raised to at least 1, e.g. (1280, 0) becomes (1280, 1), and init()
		// receives the raised size.
		this.size = new Vector2i(Math.max(size.x(), 1), Math.max(size.y(), 1));
		
		// Storage is set up while bound, since renderbuffer calls act on the current binding.
		this.whileBound(() -> init(format, this.size, samples));
	}

	/**
	 * Retrieves the id of this render buffer.
	 * @return the id of this render buffer
	 * @throws IllegalStateException if the render buffer has been deleted
	 */
	@Override
	public int getId() {
		if (this.deleted) {
			throw new IllegalStateException("Render buffer deleted!");
		}
		return this.id;
	}

	/**
	 * Retrieves the size of this render buffer
	 * @return the size of this render buffer
	 * @throws IllegalStateException if this render buffer has been deleted
	 */
	@NotNull
	@Override
	public Vector2ic getSize() {
		if (this.deleted) {
			throw new IllegalStateException("Render buffer deleted!");
		}
		return this.size;
	}

	/**
	 * Deletes this render buffer, free its resources and making it unusable.
	 * <p>This may remove this render buffer <i>even if</i> it is still attached as an attachment.
	 * <p>It is recommended to use {@link FrameBuffer#delete()} to delete all attachments and the framebuffer itself.
	 * @throws IllegalStateException is the render buffer has already been deleted
	 */
	@Override
	public void delete() {
		if (this.deleted) {
			throw new IllegalStateException("Render buffer already deleted!");
		}

		GL41.glDeleteRenderbuffers(id);

		this.deleted = true;
	}

	/**
	 * Checks whether this render buffer is deleted.
	 * @return whether this render buffer is deleted
	 */
	@Override
	public boolean isDeleted() {
		return this.deleted;
	}

	/**
	 * Runs some operations while this render buffer is bound.
	 * @param runnable the operations to run while this render buffer is bound
	 * @throws IllegalStateException if the render buffer has been deleted
	 */
	@Override
	public void whileBound(@NotNull Runnable runnable) {
		if (this.deleted) {
			throw new IllegalStateException("Render buffer deleted!");
		}

		GL41.glBindRenderbuffer(GL41.GL_RENDERBUFFER, this.id);
		runnable.run();
		// Restores 0 rather than any renderbuffer bound before the call.
		GL41.glBindRenderbuffer(GL41.GL_RENDERBUFFER, 0);
	}

	/**
	 * Attaches the render buffer to a {@link FrameBuffer}.
	 * @param frameBuffer the frame buffer to attach to
	 */
	@Override
	public void attachToFramebuffer(@NotNull FrameBuffer frameBuffer) {
		// Uses the field directly, so attaching skips the deleted check that getId() makes.
		frameBuffer.whileBound(() -> GL41.glFramebufferRenderbuffer(GL41.GL_FRAMEBUFFER, this.attachment, GL41.GL_RENDERBUFFER, this.id));
	}

	/**
	 * Retrieves the attachment point of this render buffer.
	 * @return the attachment point of this render buffer
	 */
	@Override
	public int getAttachment() {
		return this.attachment;
	}

	/**
	 * Binds the render buffer for final output rendering.
	 * @throws IllegalStateException because the render buffer cannot be bound for output
	 */
	@Override
	public void bindForOutput() {
		// Renderbuffers cannot be sampled, so this always throws; only texture attachments may be
		// fetched for output.
		throw new IllegalStateException("Render buffers cannot be bound for output!");
	}

	@Override
	public void unbindForOutput() {
		throw new IllegalStateException("Render buffers cannot be unbound for output!");
	}

	/**
	 * Initializes this render buffer. Bound upon invocation.
	 * @param format the internal format of the render buffer
	 * @param size the size of this render buffer, each side raised to at least 1
	 * @param samples the sample size of this render buffer
	 */
	protected abstract void init(int format, @NotNull Vector2ic size, int samples);
}
