package org.lannevo.dragonfly.data.block.mojang;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.render.texturepack.TexturePack;
import net.minecraft.client.render.texturepack.TexturePackList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * One block model in the JSON block model format: an optional parent model and the texture
 * variables it defines. A variable's value is a texture id or a {@code #name} reference to another
 * variable; variables not defined here are looked up in the parent.
 */
public class BlockModelMojangData {
	@NotNull
	public final String id;
	@Nullable
	public final BlockModelMojangData parent;
	@NotNull
	private final Map<@NotNull String, @NotNull String> textures;

	protected BlockModelMojangData(@NotNull String id, @Nullable BlockModelMojangData parent, @NotNull Map<@NotNull String, @NotNull String> textures) {
		this.id = id;
		this.parent = parent;
		this.textures = textures;
	}

	/**
	 * The namespaced texture id the variable resolves to, following references through this model
	 * and its parents; null when it is undefined or the references run in a circle.
	 */
	@Nullable
	public String getTexture(@NotNull String variable) {
		Set<String> seen = new HashSet<>();
		String value = "#" + variable;
		while (value != null && value.startsWith("#")) {
			String name = value.substring(1);
			if (!seen.add(name)) return null;
			value = null;
			for (BlockModelMojangData model = this; model != null && value == null; model = model.parent) {
				value = model.textures.get(name);
			}
		}
		return value == null ? null : withNamespace(value);
	}

	@NotNull
	private static String withNamespace(@NotNull String id) {
		return id.indexOf(':') < 0 ? "minecraft:" + id : id;
	}

	/**
	 * Models read through the texture packs, by id, kept until {@link #resetCache()}. The id
	 * {@code ns:path} is read from {@code /assets/ns/models/path.json} of the highest-priority
	 * pack that has it.
	 */
	public static final class Cache {
		private static final Logger LOGGER = LoggerFactory.getLogger(BlockModelMojangData.class);
		private static final BlockModelMojangData MISSING_MODEL = new BlockModelMojangData("minecraft:block/missing", null, Map.of("all", "minecraft:block/texture_missing"));
		/** A null value records an id that could not be read, so it is not read again. */
		private static final Map<@NotNull String, @Nullable BlockModelMojangData> cache = new HashMap<>();

		private Cache() {}

		/**
		 * The model for the id, or null when no pack has it or it (or a parent) cannot be read;
		 * read errors are logged.
		 */
		@Nullable
		public static BlockModelMojangData loadModelData(@NotNull TexturePackList packs, @NotNull String id) {
			return load(packs, withNamespace(id), new HashSet<>());
		}

		@Nullable
		private static BlockModelMojangData load(@NotNull TexturePackList packs, @NotNull String id, @NotNull Set<String> loading) {
			if (cache.containsKey(id)) return cache.get(id);
			if (!loading.add(id)) {
				LOGGER.error("Block model '{}' is its own parent!", id);
				return null;
			}
			BlockModelMojangData model = null;
			String path = "/assets/" + id.substring(0, id.indexOf(':')) + "/models/" + id.substring(id.indexOf(':') + 1) + ".json";
			TexturePack pack = packs.getHighestPriorityTexturePackWithFile(path);
			if (pack != null) {
				try (InputStream stream = pack.getResourceAsStream(path)) {
					JsonObject json = JsonParser.parseReader(new InputStreamReader(stream, StandardCharsets.UTF_8)).getAsJsonObject();
					BlockModelMojangData parent = null;
					if (json.has("parent")) {
						String parentId = withNamespace(json.get("parent").getAsString());
						parent = load(packs, parentId, loading);
						if (parent == null) throw new JsonParseException("Parent '" + parentId + "' could not be loaded");
					}
					Map<String, String> textures = new HashMap<>();
					if (json.has("textures")) {
						for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject("textures").entrySet()) {
							textures.put(entry.getKey(), entry.getValue().getAsString());
						}
					}
					model = new BlockModelMojangData(id, parent, textures);
				} catch (Exception e) {
					LOGGER.error("Failed to read block model '{}' from '{}'!", id, path, e);
				}
			}
			cache.put(id, model);
			return model;
		}

		/** The built-in model used in place of one that cannot be loaded: every side missing. */
		@NotNull
		public static BlockModelMojangData getMissingModel() {
			return MISSING_MODEL;
		}

		/** Forgets every model read, so the next loads read the packs again. */
		public static void resetCache() {
			cache.clear();
		}
	}
}
