/*
 * Keeps a registry of named shader programs and compiles them from sources read through an
 * internal provider rooted at "/shaders/". Each static shader field is registered while the class
 * initializes, which puts it in both an ordered list and an id-keyed map. init and reload then
 * walk the map, compile each program under its id, attach every uniform block known to
 * UniformBlockManager, and point the four sampler uniforms at texture units 0 to 3. Uniform blocks
 * must already be in UniformBlockManager when init or reload runs, or they are not bound.
 */
package net.minecraft.client.render.renderer;

import com.mojang.logging.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.render.shader.Shader;
import net.minecraft.client.render.shader.ShaderGeometry;
import net.minecraft.client.render.shader.ShaderProvider;
import net.minecraft.client.render.shader.ShaderProviderInternal;
import net.minecraft.client.render.uniform.UniformBlock;
import net.minecraft.client.render.uniform.UniformBlockManager;

import org.jetbrains.annotations.NotNull;
import org.lwjgl.opengl.GL41;
import org.slf4j.Logger;

public final class Shaders {
	private static final Logger LOGGER = LogUtils.getLogger();
	/**
	 * Both collections must be declared above the register calls, because static initializers run
	 * in textual order and register would otherwise hit null fields.
	 */
	public static final @NotNull List<@NotNull Shader> ALL_SHADERS = new ArrayList<>();
	public static final @NotNull Map<@NotNull String, @NotNull Shader> SHADER_MAP = new HashMap<>();
	public static final @NotNull ShaderProvider PROVIDER_INTERNAL = new ShaderProviderInternal("/shaders/");
	public static final @NotNull Shader WORLD = register("world", new Shader());
	public static final @NotNull Shader AURORA = register("aurora", new Shader());
	public static final @NotNull Shader ENTITY = register("entity", new Shader());
	public static final @NotNull Shader TERRAIN = register("terrain", new Shader());
	public static final @NotNull Shader ITEM = register("item", new Shader());
	public static final @NotNull Shader INTERFACE = register("interface", new Shader());
	public static final @NotNull Shader COLOR = register("color", new Shader());
	public static final @NotNull Shader ACID_OVERLAY = register("acid_overlay", new Shader());
	public static final @NotNull Shader COLOR_WORLD = register("color_world", new Shader());
	public static final @NotNull Shader CLOUDS = register("clouds", new Shader());
	public static final @NotNull Shader PARTICLE = register("particle", new Shader());
	public static final @NotNull Shader FONT = register("font", new Shader());
	public static final @NotNull ShaderGeometry LINES = register("lines", new ShaderGeometry());
	public static final @NotNull ShaderGeometry LOD = register("lod", new ShaderGeometry());

	/**
	 * The list gets each shader only once, but the map keeps just the last shader per id, so a
	 * second shader registered as "world" would replace the first in SHADER_MAP while both stay in
	 * ALL_SHADERS.
	 */
	public static @NotNull <T extends Shader> T register(@NotNull final String id, @NotNull final T shader) {
		if (!ALL_SHADERS.contains(shader)) {
			ALL_SHADERS.add(shader);
		}
		SHADER_MAP.put(id, shader);
		return shader;
	}

	public static void init() {
		// HashMap iteration order is unspecified, so shaders compile in no fixed order; an
		// exception from one shader is logged and the loop moves on to the next.
		for (final Map.Entry<String, Shader> entry : SHADER_MAP.entrySet()) {
			try {
				entry.getValue().compile(PROVIDER_INTERNAL, entry.getKey());
				for (final UniformBlock<?> block : UniformBlockManager.nameToBlockMap.values()) {
					entry.getValue().uniformBlockBinding(block.name, block.index);
				}
				// The program is bound so that the sampler uniforms set next apply to it, and
				// program 0 is bound afterwards to leave no program active.
				entry.getValue().bind();
				entry.getValue().uniformInt("colortex", 0);
				entry.getValue().uniformInt("lighttex", 1);
				entry.getValue().uniformInt("emissivetex", 2);
				entry.getValue().uniformInt("colormasktex", 3);
				GL41.glUseProgram(0);
			} catch (final Exception e) {
				LOGGER.error("", e);
			}
		}
	}

	public static void reload() {
		for (final Map.Entry<String, Shader> entry : SHADER_MAP.entrySet()) {
			try {
				// The old program is deleted before the same id is compiled again from the
				// provider.
				entry.getValue().delete();
				entry.getValue().compile(PROVIDER_INTERNAL, entry.getKey());
				for (final UniformBlock<?> block : UniformBlockManager.nameToBlockMap.values()) {
					entry.getValue().uniformBlockBinding(block.name, block.index);
				}
				entry.getValue().bind();
				entry.getValue().uniformInt("colortex", 0);
				entry.getValue().uniformInt("lighttex", 1);
				entry.getValue().uniformInt("emissivetex", 2);
				entry.getValue().uniformInt("colormasktex", 3);
				GL41.glUseProgram(0);
			} catch (final Exception e) {
				LOGGER.error("", e);
			}
		}
	}
}
