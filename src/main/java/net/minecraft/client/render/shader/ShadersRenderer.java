/*
 * Renders the world into an offscreen buffer at a scaled size, then composites it onto a
 * display-sized game buffer or the screen, optionally through post and final shaders. Calls pair
 * up per frame: beginRenderWorld binds the world buffer, and endRenderWorld blits it and draws its
 * color, plus depth for the post shader, as a fullscreen rect. beginRenderGame and endRenderGame
 * then carry the game buffer to the default framebuffer through the final shader. setupFramebuffer
 * runs from both begin methods and rebuilds both buffers only when the window size or render scale
 * changes. reload recompiles the two shaders, and delete frees the buffers so the next setup
 * rebuilds them.
 */
package net.minecraft.client.render.shader;

import com.mojang.logging.LogUtils;

import java.io.File;
import java.util.Objects;

import net.minecraft.client.Minecraft;
import net.minecraft.client.option.GameSettings;
import net.minecraft.client.option.enums.CloudQuality;
import net.minecraft.client.render.LightmapHelper;
import net.minecraft.client.render.OpenGLHelper;
import net.minecraft.client.render.Renderer;
import net.minecraft.client.render.camera.CameraUtil;
import net.minecraft.client.render.renderer.Shaders;
import net.minecraft.client.render.shader.framebuffer.FrameBuffer;
import net.minecraft.client.render.shader.framebuffer.FrameBufferSingleSample;
import net.minecraft.client.render.shader.framebuffer.FrameBufferTextureSingleSample;
import net.minecraft.client.render.shader.framebuffer.RenderBufferSingleSample;
import net.minecraft.core.block.material.Materials;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.joml.Vector2i;
import org.joml.Vector2ic;
import org.lwjgl.opengl.GL41;
import org.slf4j.Logger;

public class ShadersRenderer implements Renderer {
	private static final Logger LOGGER = LogUtils.getLogger();
	public Minecraft mc;
	@Nullable
	protected FrameBuffer worldFrameBuffer;
	@Nullable
	protected FrameBuffer gameFrameBuffer;
	protected final Shader postShader;
	protected final Shader finalShader;
	protected ShaderProvider internal;
	/**
	 * Display size in pixels and the size of the game buffer; zero until the first
	 * setupFramebuffer call.
	 */
	public int fbWidth;
	public int fbHeight;
	/**
	 * Scaled world size, each side at least 1; e.g. a 0.5 scale on a 1920x1080 window gives
	 * 960x540.
	 */
	public int renderWidth;
	public int renderHeight;

	public ShadersRenderer(Minecraft minecraft) {
		this.worldFrameBuffer = null;
		this.gameFrameBuffer = null;
		this.postShader = new Shader();
		this.finalShader = new Shader();
		this.internal = new ShaderProviderInternal("/shaders/");
		this.mc = minecraft;
	}
	
	@Override
	public void beginRenderGame(float partialTicks) {
		OpenGLHelper.checkError("pre begin render game");
		
		setupFramebuffer();
		
		assert this.worldFrameBuffer != null;
		assert this.gameFrameBuffer != null;

		// With the final shader enabled the game is drawn into the game buffer so endRenderGame
		// can sample it; otherwise it draws straight to the default framebuffer.
		if (this.finalShader.isEnabled()) {
			this.gameFrameBuffer.bind();
		} else {
			this.gameFrameBuffer.unbind();
		}
		
		GL41.glUseProgram(0);
		
		// The viewport is reset to display size because the world pass may have left it at the
		// smaller render size.
		GL41.glViewport(0, 0, this.fbWidth, this.fbHeight);

		OpenGLHelper.checkError("begin render game");
	}

	@Override
	public void endRenderGame(float partialTicks) {
		OpenGLHelper.checkError("pre end render game");
		
		assert this.gameFrameBuffer != null;
		
		// blit leaves framebuffer 0 bound, so the fullscreen rect below lands on the default
		// framebuffer.
		this.gameFrameBuffer.blit();
		
		@NotNull FrameBuffer outputBuffer = this.gameFrameBuffer.getOutputBuffer();

		if (this.finalShader.isEnabled()) {
			this.finalShader.bind();
			
			GL41.glActiveTexture(GL41.GL_TEXTURE0);
			Objects.requireNonNull(outputBuffer.getAttachment(FrameBuffer.AttachmentType.COLOR)).bindForOutput();
			this.finalShader.uniformInt("colortex0", 0);
			
			ShaderHelper.setUniforms(this.mc, this.finalShader, partialTicks);
		} else {
			GL41.glUseProgram(0);
			
			Objects.requireNonNull(outputBuffer.getAttachment(FrameBuffer.AttachmentType.COLOR)).bindForOutput();
		}
		
		GL41.glViewport(0, 0, this.fbWidth, this.fbHeight);
		
		ShaderHelper.drawFullscreenRect();
		
		GL41.glUseProgram(0);
		
		OpenGLHelper.checkError("end render game");
	}

	@Override
	public void beginRenderWorld(float partialTicks) {
		OpenGLHelper.checkError("pre begin render world");

		assert this.worldFrameBuffer != null;

		setupFramebuffer();
		
		this.worldFrameBuffer.bind();
		
		GL41.glViewport(0, 0, this.renderWidth, this.renderHeight);
		
		GL41.glUseProgram(0);
		
		OpenGLHelper.checkError("begin render world");
	}

	@Override
	public void endRenderWorld(float partialTicks) {
		OpenGLHelper.checkError("pre end render world");
		
		assert this.worldFrameBuffer != null;
		assert this.gameFrameBuffer != null;
		
		this.worldFrameBuffer.blit();
		
		@NotNull FrameBuffer outputBuffer = this.worldFrameBuffer.getOutputBuffer();
		
		OpenGLHelper.checkError("end render world");
		
		if (this.postShader.isEnabled()) {
			this.postShader.bind();
			
			GL41.glActiveTexture(GL41.GL_TEXTURE0);
			Objects.requireNonNull(outputBuffer.getAttachment(FrameBuffer.AttachmentType.COLOR)).bindForOutput();
			this.postShader.uniformInt("colortex0", 0);
			GL41.glActiveTexture(GL41.GL_TEXTURE1);
			// Depth can be sampled here because the world buffer's depth is a texture; the game
			// buffer's depth-stencil is a render buffer, whose bindForOutput throws, so only its
			// COLOR is ever bound.
			Objects.requireNonNull(outputBuffer.getAttachment(FrameBuffer.AttachmentType.DEPTH)).bindForOutput();
			this.postShader.uniformInt("depthtex0", 1);

			// Unit 0 is made active again so later texture binds do not replace the depth texture
			// on unit 1.
			GL41.glActiveTexture(GL41.GL_TEXTURE0);

			// The flag is true only while the post shader's uniforms are being set and is cleared
			// right after.
			this.mc.ppm.enabled = true;

			ShaderHelper.setUniforms(this.mc, this.postShader, partialTicks);

			this.mc.ppm.enabled = false;
		} else {
			GL41.glUseProgram(0);
			
			Objects.requireNonNull(outputBuffer.getAttachment(FrameBuffer.AttachmentType.COLOR)).bindForOutput();
		}

		// The target is chosen the same way as in beginRenderGame, so the composited world ends up
		// where the rest of the game is drawn.
		if (this.finalShader.isEnabled()) {
			this.gameFrameBuffer.bind();
		} else {
			this.gameFrameBuffer.unbind();
		}

		// The rect is drawn at display size, stretching the render-size texture with the filter
		// chosen in setupFramebuffer.
		GL41.glViewport(0, 0, this.fbWidth, this.fbHeight);
		
		ShaderHelper.drawFullscreenRect();

		LightmapHelper.instance.enableLightmapRendering();
		
		GL41.glUseProgram(0);
		
		OpenGLHelper.checkError("end render world");
	}

	@Override
	public void beginRenderClouds(float partialTicks) {
		// Only fancy clouds with the cloud shader enabled get the uniform; otherwise nothing is
		// bound.
		if (GameSettings.CLOUDS.value && GameSettings.CLOUD_QUALITY.value == CloudQuality.FANCY && Shaders.CLOUDS.isEnabled()) {
			OpenGLHelper.checkError("pre setup clouds");

			Shaders.CLOUDS.bind();

			int isEyeInLiquid;

			// Lava is tested before water, so it wins when both match: the shader gets 2 for lava,
			// 1 for water, 0 otherwise.
			if (CameraUtil.isUnderLiquid(mc.activeCamera, mc.currentWorld, Materials.LAVA, partialTicks)) {
				isEyeInLiquid = 2;
			} else if (CameraUtil.isUnderLiquid(mc.activeCamera, mc.currentWorld, Materials.WATER, partialTicks)) {
				isEyeInLiquid = 1;
			} else {
				isEyeInLiquid = 0;
			}

			GL41.glUniform1i(Shaders.CLOUDS.getUniform("isEyeInLiquid"), isEyeInLiquid);

			GL41.glUseProgram(0);

			OpenGLHelper.checkError("setup clouds");
		}
	}

	@Override
	public void endRenderClouds(float partialTicks) {

	}

	@Override
	public void beginRenderParticles(float partialTick) {

	}

	@Override
	public void endRenderParticles(float partialTicks) {
	}

	public void setupFramebuffer() {
		double renderScale = (float) GameSettings.RENDER_SCALE.value.scale;
		// The cast truncates and max keeps each side at least 1, e.g. scale 0.001 on an 800-pixel
		// width gives 0, raised to 1.
		int scaledWidth = Math.max((int) (renderScale * this.mc.gameWindow.getWidthPixels()), 1);
		int scaledHeight = Math.max((int) (renderScale * this.mc.gameWindow.getHeightPixels()), 1);
		
		// Existing buffers are kept when neither the window size nor the scale has changed, so
		// calling this every frame costs only the comparison.
		if (this.worldFrameBuffer != null && this.gameFrameBuffer != null && fbWidth == this.mc.gameWindow.getWidthPixels() && fbHeight == this.mc.gameWindow.getHeightPixels() && renderWidth == scaledWidth && renderHeight == scaledHeight) {
			return;
		}
		
		this.fbWidth = this.mc.gameWindow.getWidthPixels();
		this.fbHeight = this.mc.gameWindow.getHeightPixels();
		this.renderWidth = scaledWidth;
		this.renderHeight = scaledHeight;
		
		boolean filtering = GameSettings.RENDER_SCALE.value.useLinearFiltering;
		int filterMode = filtering ? GL41.GL_LINEAR : GL41.GL_NEAREST;
		
		@NotNull Vector2ic fbSize = new Vector2i(this.fbWidth, this.fbHeight);
		@NotNull Vector2ic renderSize = new Vector2i(this.renderWidth, this.renderHeight);
		
		LOGGER.info("Display: {}, Render: {}", fbSize, renderSize);
		
		// Old buffers are freed before being replaced; FrameBuffer.delete also deletes their
		// attachments.
		if (this.worldFrameBuffer != null) {
			this.worldFrameBuffer.delete();
		}

		if (this.gameFrameBuffer != null) {
			this.gameFrameBuffer.delete();
		}
		
		// The world buffer uses a depth texture rather than a render buffer so the post shader can
		// sample depth; the same filter mode applies to both of its textures.
		this.worldFrameBuffer = new FrameBufferSingleSample(
			new FrameBufferTextureSingleSample(GL41.GL_RGBA, GL41.GL_COLOR_ATTACHMENT0, renderSize, (parameters) -> {
				parameters.set(GL41.GL_TEXTURE_MIN_FILTER, filterMode);
				parameters.set(GL41.GL_TEXTURE_MAG_FILTER, filterMode);
				parameters.set(GL41.GL_TEXTURE_WRAP_S, GL41.GL_CLAMP_TO_EDGE);
				parameters.set(GL41.GL_TEXTURE_WRAP_T, GL41.GL_CLAMP_TO_EDGE);
			}),
			new FrameBufferTextureSingleSample(GL41.GL_DEPTH_COMPONENT, GL41.GL_DEPTH_ATTACHMENT, renderSize, (parameters) -> {
				parameters.set(GL41.GL_TEXTURE_MIN_FILTER, filterMode);
				parameters.set(GL41.GL_TEXTURE_MAG_FILTER, filterMode);
				parameters.set(GL41.GL_TEXTURE_WRAP_S, GL41.GL_CLAMP_TO_EDGE);
				parameters.set(GL41.GL_TEXTURE_WRAP_T, GL41.GL_CLAMP_TO_EDGE);
			})
		);
		// The game buffer is display-sized, and its combined depth-stencil render buffer fills
		// both the DEPTH and STENCIL slots of the FrameBuffer.
		this.gameFrameBuffer = new FrameBufferSingleSample(
			new FrameBufferTextureSingleSample(GL41.GL_RGBA, GL41.GL_COLOR_ATTACHMENT0, fbSize, (parameters) -> {
				parameters.set(GL41.GL_TEXTURE_MIN_FILTER, filterMode);
				parameters.set(GL41.GL_TEXTURE_MAG_FILTER, filterMode);
				parameters.set(GL41.GL_TEXTURE_WRAP_S, GL41.GL_CLAMP_TO_EDGE);
				parameters.set(GL41.GL_TEXTURE_WRAP_T, GL41.GL_CLAMP_TO_EDGE);
			}),
			new RenderBufferSingleSample(GL41.GL_DEPTH24_STENCIL8, GL41.GL_DEPTH_STENCIL_ATTACHMENT, fbSize)
		);
	}

	@Override
	public void reload() {
		LOGGER.info("Reloading Shaders...");

		// The program and framebuffer are unbound before the shaders are deleted and recompiled.
		GL41.glUseProgram(0);

		GL41.glBindFramebuffer(GL41.GL_FRAMEBUFFER, 0);
		OpenGLHelper.checkError("pre shader reload");

		this.postShader.delete();
		this.finalShader.delete();

		ShaderProvider shaderProvider = this.getShader();

		// The final shader always comes from the internal provider; only the post shader follows
		// the override setting.
		this.finalShader.compile(this.internal, "post/base");
		
		if (shaderProvider != null) {
			this.postShader.compile(shaderProvider, "post/post");
		}

		OpenGLHelper.checkError("shader reload");
	}

	@Override
	public void delete() {
		if (this.gameFrameBuffer != null) {
			this.gameFrameBuffer.delete();
			// Nulling the fields makes setupFramebuffer rebuild the buffers later, and a second
			// delete call skips them instead of throwing from FrameBuffer.delete.
			this.gameFrameBuffer = null;
		}

		if (this.worldFrameBuffer != null) {
			this.worldFrameBuffer.delete();
			this.worldFrameBuffer = null;
		}
	}

	@Override
	public void create() {

	}

	/**
	 * A non-empty override is taken as a file path and a new external provider is made on each
	 * call; an empty one falls back to the internal provider.
	 */
	public ShaderProvider getShader() {
		String override = GameSettings.SHADER_OVERRIDE.value;
		
		if (!override.isEmpty()) {
			return new ShaderProviderExternal(new File(override));
		}
		
		return this.internal;
	}

	@Nullable
	public FrameBuffer getWorldFrameBuffer() {
		return this.worldFrameBuffer;
	}

	@Nullable
	public FrameBuffer getGameFrameBuffer() {
		return this.gameFrameBuffer;
	}

	@Override
	public int getRenderWidth() {
		return this.renderWidth;
	}

	@Override
	public int getRenderHeight() {
		return this.renderHeight;
	}
}
