/*
 * Supplies per-frame helpers for screen-space shader passes. drawFullscreenRect builds a vertex
 * array for a quad covering clip space on its first call and reuses it after that. setUniforms
 * binds a shader and uploads window, settings, world, player and post-processing values, using
 * getFrameTimeCounter for the elapsed time in seconds.
 */
package net.minecraft.client.render.shader;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ScreenPhotoMode;
import net.minecraft.client.option.GameSettings;
import net.minecraft.client.render.OpenGLHelper;
import net.minecraft.client.render.camera.CameraUtil;
import net.minecraft.client.render.renderer.DrawMode;
import net.minecraft.client.render.renderer.GLRenderer;
import net.minecraft.client.render.renderer.State;
import net.minecraft.client.render.tessellator.RenderBuffer;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.block.material.Materials;
import net.minecraft.core.enums.HumanArmorShape;
import net.minecraft.core.item.ItemStack;

import org.lwjgl.opengl.GL41;

public final class ShaderHelper {
	/**
	 * Created on the first drawFullscreenRect call, which needs a current GL context, and reused
	 * after that.
	 */
	private static RenderBuffer fullScreenRect = null;
	private static final long startTime = System.currentTimeMillis();

	private ShaderHelper() {
	}

	/**
	 * draws a fullscreen rectangle to draw shaders on some part of the screen/screen buffer
	 */
	public static void drawFullscreenRect() {
		if (fullScreenRect == null) {
			int vao = GL41.glGenVertexArrays();
			int vbo = GL41.glGenBuffers();
			// Each vertex holds a clip-space x,y followed by a texture u,v, so (-1,1) maps to
			// (0,1) at the top-left corner and (1,-1) maps to (1,0) at the bottom-right.
			float[] quadVertices = {
				// positions   // texCoords
				-1.0f, 1.0f, 0.0f, 1.0f,
				-1.0f, -1.0f, 0.0f, 0.0f,
				1.0f, 1.0f, 1.0f, 1.0f,
				1.0f, -1.0f, 1.0f, 0.0f,
			};
			GL41.glBindVertexArray(vao);
			GL41.glBindBuffer(GL41.GL_ARRAY_BUFFER, vbo);
			GL41.glBufferData(GL41.GL_ARRAY_BUFFER, quadVertices, GL41.GL_STATIC_DRAW);
			// The stride is 4 floats, or 16 bytes; attribute 0 reads the position at offset 0 and
			// attribute 1 reads the texture coordinate 8 bytes in.
			GL41.glVertexAttribPointer(0, 2, GL41.GL_FLOAT, false, 4 * Float.BYTES, 0L);
			GL41.glVertexAttribPointer(1, 2, GL41.GL_FLOAT, false, 4 * Float.BYTES, 2L * Float.BYTES);
			GL41.glEnableVertexAttribArray(0);
			GL41.glEnableVertexAttribArray(1);
			GL41.glBindVertexArray(0);
			fullScreenRect = new RenderBuffer(vao, vbo, 0, 6, DrawMode.TRIANGLES);
		}
		// Blending, depth testing, culling and scissoring are turned off so every pixel of the
		// quad is written, and they stay off after the call, so later draws must re-enable what
		// they need.
		GLRenderer.disableState(State.BLEND);
		GLRenderer.disableState(State.DEPTH_TEST);
		GLRenderer.disableState(State.CULL_FACE);
		GLRenderer.disableState(State.SCISSOR_TEST);

		GL41.glBindVertexArray(fullScreenRect.vao());
		// the four vertices are laid out in strip order
		GL41.glDrawArrays(GL41.GL_TRIANGLE_STRIP, 0, 4);
		GL41.glBindVertexArray(0);
	}

	/**
	 * Seconds since ShaderHelper was initialized; for example, 2500 ms elapsed gives 2.5f.
	 */
	public static float getFrameTimeCounter() {
		return (System.currentTimeMillis() - startTime) / 1000.0f;
	}

	public static void setUniforms(Minecraft minecraft, Shader shader, float partialTicks) {
		// A disabled shader is not bound and keeps whatever uniform values it had.
		if (!shader.isEnabled()) return;

		shader.bind();
		OpenGLHelper.checkError("end render world");
		shader.uniformVec2i("windowSize", minecraft.gameWindow.getWidthPixels(), minecraft.gameWindow.getHeightPixels());
		OpenGLHelper.checkError("end render world");
		shader.uniformFloat("renderScale", (float) GameSettings.RENDER_SCALE.value.scale);
		shader.uniformFloat("frameTimeCounter", getFrameTimeCounter());
		shader.uniformFloat("gamma", GameSettings.GAMMA.value);
		shader.uniformBool("fxaa", GameSettings.FXAA.value);
		// Heat haze is sent as 0 when the setting is zero; otherwise the interpolated
		// post-processing value is sent.
		shader.uniformFloat("heatHaze", GameSettings.HEAT_HAZE.value != 0f ? minecraft.ppm.lerped.heatHaze : 0f);
		shader.uniformInt("bloom", GameSettings.BLOOM.value);
		shader.uniformInt("dimension", minecraft.currentWorld != null ? minecraft.currentWorld.dimension.id : 0);
		// The shader receives the enum ordinal, so reordering the colorblindness constants changes
		// the value the shader sees.
		shader.uniformInt("cbCorrectionMode", GameSettings.COLORBLINDNESS_FIX.value.ordinal());
		ItemStack helmet = minecraft.thePlayer == null ? null : minecraft.thePlayer.getItemInArmorSlot(HumanArmorShape.HEAD);
		// Sends 1 only when the player wears the redstone pumpkin as a helmet, and 0 when there is
		// no player or the helmet is something else.
		shader.uniformInt("shaderEffect", helmet != null && helmet.itemID == Blocks.PUMPKIN_REDSTONE.id() ? 1 : 0);
		int isEyeInLiquid = 0;
		float celestialAngle = 0f;
		if (minecraft.thePlayer != null && minecraft.currentWorld != null && minecraft.activeCamera != null) {
			// Lava is tested before water, so 2 means lava, 1 means water and 0 means neither;
			// without a player, world and camera, this value and the celestial angle both stay 0.
			if (CameraUtil.isUnderLiquid(minecraft.activeCamera, minecraft.currentWorld, Materials.LAVA, partialTicks)) {
				isEyeInLiquid = 2;
			} else if (CameraUtil.isUnderLiquid(minecraft.activeCamera, minecraft.currentWorld, Materials.WATER, partialTicks)) {
				isEyeInLiquid = 1;
			}
			celestialAngle = minecraft.currentWorld.getCelestialAngle(partialTicks);
		}
		shader.uniformInt("isEyeInLiquid", isEyeInLiquid);
		shader.uniformFloat("celestialAngle", celestialAngle);
		if (minecraft.ppm.enabled) {
			shader.uniformFloat("brightness", minecraft.ppm.lerped.brightness);
			shader.uniformFloat("contrast", minecraft.ppm.lerped.contrast);
			shader.uniformFloat("exposure", minecraft.ppm.lerped.exposure);
			shader.uniformFloat("saturation", minecraft.ppm.lerped.saturation);
			shader.uniformFloat("rMod", minecraft.ppm.lerped.rMod);
			shader.uniformFloat("gMod", minecraft.ppm.lerped.gMod);
			shader.uniformFloat("bMod", minecraft.ppm.lerped.bMod);
		} else {
			shader.uniformFloat("brightness", 0f);
			shader.uniformFloat("contrast", 0f);
			shader.uniformFloat("exposure", 0f);
			shader.uniformFloat("saturation", 0f);
			shader.uniformFloat("rMod", 1f);
			shader.uniformFloat("gMod", 1f);
			shader.uniformFloat("bMod", 1f);
		}
		shader.uniformBool("photoMode", minecraft.currentScreen instanceof ScreenPhotoMode);
		shader.uniformBool("guiOpened", minecraft.currentScreen != null);
		// Only the photo mode screen supplies its own intensity; any other screen, or no screen,
		// sends 1.
		if (minecraft.currentScreen instanceof ScreenPhotoMode screenPhotoMode) {
			shader.uniformFloat("intensity", screenPhotoMode.intensityValue);
		} else {
			shader.uniformFloat("intensity", 1f);
		}
	}
}
