package net.minecraft.client.render.shader.framebuffer;

import it.unimi.dsi.fastutil.objects.Object2ObjectArrayMap;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.joml.Vector2i;
import org.joml.Vector2ic;
import org.lwjgl.opengl.GL41;

/**
 * An object that represents a framebuffer object.
 * <p>The size of a framebuffer is determined by its attachments, so all attachments must be the same size.
 * <p>Note that once a framebuffer is deleted, it <b>MUST NOT</b> be used again.
 */
public abstract class FrameBuffer {
	/**
	 * Represents a type of attachment known by a {@link FrameBuffer}.
	 * <p>Note: {@link FrameBuffer}s may have only one color, one depth and one stencil attachment.
	 */
	public enum AttachmentType {
		/**
		 * An attachment representing color.
		 */
		COLOR,
		
		/**
		 * An attachment representing depth.
		 */
		DEPTH,
		
		/**
		 * An attachment representing stencil.
		 */
		STENCIL
	}
	
	/**
	 * GL name; valid only until delete().
	 */
	private final int id;
	/**
	 * A map of the color, depth and stencil attachments keyed by their type.
	 */
	@NotNull
	private final Map<@NotNull AttachmentType, @NotNull FrameBufferAttachment> attachments = new Object2ObjectArrayMap<>();
	@NotNull
	private final Vector2ic size;
	private boolean deleted = false;
	private boolean validated = false;
	
	/**
	 * Creates a new {@link FrameBuffer}.
	 * @param attachments the attachments to attach to this frame buffer
	 * @throws IllegalArgumentException if there are no attachments, multiple color, depth or stencil attachments, or if there is a size mismatch
	 */
	protected FrameBuffer(@NotNull FrameBufferAttachment @NotNull ... attachments) {
		if (attachments.length == 0) {
			throw new IllegalArgumentException("Frame buffer must have at least one attachment!");
		}

		// Copied so the size stays fixed even if the attachment's vector changes.
		this.size = new Vector2i(attachments[0].getSize());

		// Every attachment is compared to the first; one mismatch rejects the whole set.
		for (int i = 1; i < attachments.length; i++) {
			if (!this.size.equals(attachments[i].getSize())) {
				throw new IllegalArgumentException("Size mismatch between attachments 0 and " + i + "!");
			}
		}
		
		// Any attachment point from COLOR_ATTACHMENT0 up to the driver limit counts as the single
		// color slot.
		int maxColorAttachments = GL41.glGetInteger(GL41.GL_MAX_COLOR_ATTACHMENTS);
		
		for (@NotNull FrameBufferAttachment attachment : attachments) {
			int attachmentTypeId = attachment.getAttachment();
			
			if (attachmentTypeId >= GL41.GL_COLOR_ATTACHMENT0 && attachmentTypeId < GL41.GL_COLOR_ATTACHMENT0 + maxColorAttachments) {
				if (this.attachments.containsKey(AttachmentType.COLOR)) {
					throw new IllegalArgumentException("Multiple color attachments!");
				} else {
					this.attachments.put(AttachmentType.COLOR, attachment);
				}
			}

			// A combined depth-stencil attachment fills both the DEPTH and STENCIL keys, so it
			// cannot be paired with a separate depth or stencil attachment. Attachment points
			// outside these ranges are not recorded but are still attached below.
			if (attachmentTypeId == GL41.GL_DEPTH_ATTACHMENT || attachmentTypeId == GL41.GL_STENCIL_ATTACHMENT || attachmentTypeId == GL41.GL_DEPTH_STENCIL_ATTACHMENT) {
				if (attachmentTypeId == GL41.GL_DEPTH_ATTACHMENT || attachmentTypeId == GL41.GL_DEPTH_STENCIL_ATTACHMENT) {
					if (this.attachments.containsKey(AttachmentType.DEPTH)) {
						throw new IllegalArgumentException("Multiple depth attachments!");
					} else {
						this.attachments.put(AttachmentType.DEPTH, attachment);
					}
				}

				if (attachmentTypeId == GL41.GL_STENCIL_ATTACHMENT || attachmentTypeId == GL41.GL_DEPTH_STENCIL_ATTACHMENT) {
					if (this.attachments.containsKey(AttachmentType.STENCIL)) {
						throw new IllegalArgumentException("Multiple stencil attachments!");
					} else {
						this.attachments.put(AttachmentType.STENCIL, attachment);
					}
				}
			}
		}
		
		// All validation runs before the GL object exists, so a rejected set of attachments leaves
		// no framebuffer to clean up.
		this.id = GL41.glGenFramebuffers();
		GL41.glBindFramebuffer(GL41.GL_FRAMEBUFFER, this.id);
		
		for (@NotNull FrameBufferAttachment attachment : attachments) {
			attachment.attachToFramebuffer(this);
		}
		
		GL41.glBindFramebuffer(GL41.GL_FRAMEBUFFER, this.id);
		checkComplete();
		
		// Construction leaves the default framebuffer bound.
		GL41.glBindFramebuffer(GL41.GL_FRAMEBUFFER, 0);
	}
	
	/**
	 * An optional accessor for a framebuffer's attachment.
	 * @param attachmentType the type of attachment to get
	 * @return the attachment of the specified {@code attachmentType}
	 */
	@Nullable
	public FrameBufferAttachment getAttachment(@NotNull AttachmentType attachmentType) {
		return this.attachments.get(attachmentType);
	}
	
	/**
	 * Retrieves the id of this framebuffer.
	 * @return the id of this framebuffer
	 * @throws IllegalStateException if the framebuffer has been deleted
	 */
	public int getId() {
		// Accessors throw after deletion because the GL name may be reused by a new object.
		if (this.deleted) {
			throw new IllegalStateException("Frame buffer deleted!");
		}
		return this.id;
	}
	
	/**
	 * Deletes this framebuffer, free its resources and making it unusable.
	 * <p>Also deletes all attachments that are not yet deleted.
	 * @throws IllegalStateException if the framebuffer has already been deleted
	 */
	public void delete() {
		if (this.deleted) {
			throw new IllegalStateException("Frame buffer already deleted!");
		}
		GL41.glDeleteFramebuffers(this.id);
		
		// Marked deleted before the attachments are freed; the isDeleted check skips a
		// depth-stencil attachment stored under two keys, whose second delete() would throw.
		this.deleted = true;
		
		for (@NotNull FrameBufferAttachment attachment : this.attachments.values()) {
			if (!attachment.isDeleted()) {
				attachment.delete();
			}
		}
	}

	public boolean isDeleted() {
		return this.deleted;
	}

	/**
	 * Checks whether the currently bound framebuffer is complete.
	 * @throws IllegalStateException when a framebuffer is incomplete, containing the error.
	 */
	private void checkComplete() {
		// Checks the bound framebuffer; the constructor binds this one first.
		int status = GL41.glCheckFramebufferStatus(GL41.GL_FRAMEBUFFER);
		
		if (status != GL41.GL_FRAMEBUFFER_COMPLETE) {
			@NotNull String message;
			
			switch (status) {
				case GL41.GL_FRAMEBUFFER_UNDEFINED -> message = "GL_FRAMEBUFFER_UNDEFINED: Default framebuffer does not exist!";
				// if any of the framebuffer attachment points are framebuffer incomplete.
				case GL41.GL_FRAMEBUFFER_INCOMPLETE_ATTACHMENT -> message = "GL_FRAMEBUFFER_INCOMPLETE_ATTACHMENT: One or more attachment points is incomplete!";
				// if the framebuffer does not have at least one image attached to it.
				case GL41.GL_FRAMEBUFFER_INCOMPLETE_MISSING_ATTACHMENT -> message = "GL_FRAMEBUFFER_INCOMPLETE_MISSING_ATTACHMENT: Framebuffer does not have at least one image attached!";
				// if the value of GL_FRAMEBUFFER_ATTACHMENT_OBJECT_TYPE is GL_NONE for any color attachment point(s) named by GL_DRAW_BUFFERi.
				case GL41.GL_FRAMEBUFFER_INCOMPLETE_DRAW_BUFFER -> message = "GL_FRAMEBUFFER_INCOMPLETE_DRAW_BUFFER: GL_DRAW_BUFFERi color attachment point is GL_NONE!";
				// if GL_READ_BUFFER is not GL_NONE and the value of GL_FRAMEBUFFER_ATTACHMENT_OBJECT_TYPE is GL_NONE for the color attachment point named by GL_READ_BUFFER.
				case GL41.GL_FRAMEBUFFER_INCOMPLETE_READ_BUFFER -> message = "GL_FRAMEBUFFER_INCOMPLETE_READ_BUFFER: GL_READ_FRAMEBUFFER color attachment point is GL_NONE!";
				// if the combination of internal formats of the attached images violates an implementation-dependent set of restrictions.
				case GL41.GL_FRAMEBUFFER_UNSUPPORTED -> message = "GL_FRAMEBUFFER_UNSUPPORTED: Combination of attached images' formats violates implementation-dependent restrictions!";
				/*
				   if the value of GL_RENDERBUFFER_SAMPLES is not the same for all attached renderbuffers or if the value of
				   GL_TEXTURE_SAMPLES is the not same for all attached textures; or if the attached images are a mix of
				   renderbuffers and textures, the value of GL_RENDERBUFFER_SAMPLES does not match the value of GL_TEXTURE_SAMPLES.
				 */
				case GL41.GL_FRAMEBUFFER_INCOMPLETE_MULTISAMPLE -> message = "GL_FRAMEBUFFER_INCOMPLETE_MULTISAMPLE: Inconsistent sampling levels between color and depth attachments!";
				// if any framebuffer attachment is layered, and any populated attachment is not layered, or if all
				// populated color attachments are not from textures of the same target.
				case GL41.GL_FRAMEBUFFER_INCOMPLETE_LAYER_TARGETS -> message = "GL_FRAMEBUFFER_INCOMPLETE_LAYER_TARGETS: Inconsistent layering between color and depth attachments!";
				// Unlisted status codes are printed as hex padded to four digits, e.g. 0x1 becomes
				// "0x0001".
				default -> message = String.format("0x%04x", status) + ": Unknown framebuffer completion error!";
			}
			
			throw new IllegalStateException("Tried using an incomplete frame buffer! Root cause: \"" + message + "\"");
		}
	}
	
	/**
	 * Retrieves the size of this framebuffer's attachments.
	 * @return the size of this framebuffer's attachments
	 * @throws IllegalStateException if this framebuffer has been deleted
	 */
	@NotNull
	public Vector2ic getSize() {
		if (this.deleted) {
			throw new IllegalStateException("Frame buffer deleted!");
		}
		return this.size;
	}
	
	/**
	 * A method to implement in order to get this framebuffer's output buffer.
	 * @return this framebuffer's output buffer
	 */
	@NotNull
	public abstract FrameBuffer getOutputBuffer();
	
	/**
	 * Runs an operation while this framebuffer is bound.
	 * @param runnable the operation to run while this framebuffer is bound.
	 * @throws IllegalStateException if the framebuffer has been deleted
	 */
	public void whileBound(@NotNull Runnable runnable) {
		if (this.deleted) {
			throw new IllegalStateException("Frame buffer deleted!");
		}
		
		// Always rebinds framebuffer 0 afterwards, not the previous binding, so the caller loses
		// any framebuffer it had bound.
		GL41.glBindFramebuffer(GL41.GL_FRAMEBUFFER, this.id);
		runnable.run();
		GL41.glBindFramebuffer(GL41.GL_FRAMEBUFFER, 0);
	}
	
	/**
	 * Moves the data from this framebuffer to the output buffer and unbinds the framebuffer.
	 * @throws IllegalStateException if the framebuffer has been deleted
	 */
	public final void blit() {
		if (this.deleted) {
			throw new IllegalStateException("Frame buffer deleted!");
		}

		this.blitInner();
		// Framebuffer 0 is bound after every blit, whatever the subclass left bound.
		GL41.glBindFramebuffer(GL41.GL_FRAMEBUFFER, 0);
	}
	
	/**
	 * Binds the framebuffer for rendering operations.
	 * @throws IllegalStateException if the framebuffer has been deleted
	 */
	public final void bind() {
		if (this.deleted) {
			throw new IllegalStateException("Frame buffer deleted!");
		}

		this.bindInner();
	}

	protected abstract void bindInner();

	public final void unbind() {
		if (this.deleted) {
			throw new IllegalStateException("Frame buffer deleted!");
		}

		// Binds the default framebuffer regardless of which framebuffer is currently bound.
		GL41.glBindFramebuffer(GL41.GL_FRAMEBUFFER, 0);
	}

	protected abstract void blitInner();
}
