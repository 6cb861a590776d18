// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.render.texture.stitcher;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.client.render.texturepack.TexturePackException;
import net.minecraft.core.util.collection.NamespaceID;

/** One icon's place in its atlas, its UVs and the metadata read from its .png.mcmeta file. */
public class IconCoordinate {
	private static final Gson GSON = new Gson();
	public final AtlasStitcher parentAtlas;
	public final NamespaceID namespaceId;
	public int iconX;
	public int iconY;
	public int width;
	public int height;
	public int sourceImageWidth;
	public int sourceImageHeight;
	public double uMin;
	public double uMax;
	public double vMin;
	public double vMax;
	private JsonObject meta = new JsonObject();

	public IconCoordinate(AtlasStitcher parentAtlas, NamespaceID namespaceId) {
		this.parentAtlas = parentAtlas;
		this.namespaceId = namespaceId;
	}

	public void setDimension(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public void setImageDimensions(int width, int height) {
		this.sourceImageWidth = width;
		this.sourceImageHeight = height;
	}

	public void setPosition(int x, int y) {
		this.iconX = x;
		this.iconY = y;
	}

	public void cacheUVs() {
		this.uMin = this.iconX * this.parentAtlas.getInverseWidth();
		this.uMax = (this.iconX + this.width) * this.parentAtlas.getInverseWidth();
		this.vMin = this.iconY * this.parentAtlas.getInverseHeight();
		this.vMax = (this.iconY + this.height) * this.parentAtlas.getInverseHeight();
	}

	public void resetMetadata() {
		this.meta = new JsonObject();
	}

	public void initMetadata(InputStream stream) {
		this.meta = JsonParser.parseReader(new InputStreamReader(stream, StandardCharsets.UTF_8)).getAsJsonObject();
	}

	public boolean hasMeta(String key) {
		return this.meta.has(key);
	}

	public <T> T getMeta(String key, Class<T> type) {
		try {
			return GSON.fromJson(this.meta.get(key), type);
		} catch (RuntimeException e) {
			throw new TexturePackException("Invalid '" + key + "' metadata for icon '" + this.namespaceId + "'!", e);
		}
	}
}
