/*
 * Owns the client's GPU textures: named file textures cached by name and GL id, buffered images,
 * downloaded textures cached by URL, and the animated textures keyed by the atlas icon they draw
 * into. A reload goes through refreshTextures, which prepares the atlases, rebuilds the
 * animations, finishes the atlases, then re-initialises every cached texture and the colour, font,
 * skin and lightmap helpers. Each frame, updateDynamicTextures steps every animation and copies
 * changed pixels into the atlas layer, plus any smaller mip levels. Load failures are gathered in
 * a shared error list and shown in a popup or in chat.
 */
package net.minecraft.client.render;

import com.mojang.logging.LogUtils;

import it.unimi.dsi.fastutil.ints.Int2ObjectArrayMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.objects.Object2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.awt.image.BufferedImage;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.minecraft.client.GLAllocation;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.popup.PopupBuilder;
import net.minecraft.client.gui.popup.PopupScreen;
import net.minecraft.client.option.GameSettings;
import net.minecraft.client.option.enums.TextureAnimation;
import net.minecraft.client.render.colorizer.Colorizers;
import net.minecraft.client.render.customatlas.CustomAtlasHandler;
import net.minecraft.client.render.dynamictexture.DynamicTexture;
import net.minecraft.client.render.dynamictexture.DynamicTextureCalendar;
import net.minecraft.client.render.dynamictexture.DynamicTextureClock;
import net.minecraft.client.render.dynamictexture.DynamicTextureCompass;
import net.minecraft.client.render.dynamictexture.DynamicTextureCustom;
import net.minecraft.client.render.dynamictexture.DynamicTextureFire;
import net.minecraft.client.render.dynamictexture.DynamicTextureFireflyJar;
import net.minecraft.client.render.dynamictexture.DynamicTextureLavaFlowing;
import net.minecraft.client.render.dynamictexture.DynamicTextureLavaStill;
import net.minecraft.client.render.dynamictexture.DynamicTextureTrommel;
import net.minecraft.client.render.dynamictexture.DynamicTextureWaterFlow;
import net.minecraft.client.render.dynamictexture.DynamicTextureWaterStill;
import net.minecraft.client.render.font.Fonts;
import net.minecraft.client.render.texture.Texture;
import net.minecraft.client.render.texture.TextureBuffered;
import net.minecraft.client.render.texture.TextureDownloaded;
import net.minecraft.client.render.texture.TextureFile;
import net.minecraft.client.render.texture.meta.AnimationProperties;
import net.minecraft.client.render.texture.stitcher.AtlasStitcher;
import net.minecraft.client.render.texture.stitcher.IconCoordinate;
import net.minecraft.client.render.texture.stitcher.TextureRegistry;
import net.minecraft.client.render.texturepack.TexturePackException;
import net.minecraft.client.render.texturepack.TexturePackList;
import net.minecraft.client.util.helper.Buffer;
import net.minecraft.client.util.helper.Colors;
import net.minecraft.client.util.helper.Textures;
import net.minecraft.core.block.material.MaterialColor;
import net.minecraft.core.util.collection.NamespaceID;
import net.minecraft.core.util.helper.DyeColor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.lwjgl.opengl.GL41;
import org.slf4j.Logger;

public class TextureManager {
	private static final Logger LOGGER = LogUtils.getLogger();
	public static final int ANIMATIONS_DISABLED = 0;
	public static final int ANIMATIONS_NATIVE = 1;
	public static final int ANIMATIONS_CUSTOM = 2;

	public final Minecraft mc;
	/**
	 * Filled together with textureMap by loadTexture and loadTextureNoDefault, so one texture can
	 * be found by its GL id or by its name.
	 */
	public final Int2ObjectMap<Texture> idToTextureMap = new Int2ObjectArrayMap<>();
	public final Map<String, Texture> textureMap = new Object2ObjectOpenHashMap<>();
	/**
	 * Images registered here are not in textureMap, yet refreshTextures still re-initialises each
	 * of them on every reload.
	 */
	public final List<TextureBuffered> bufferedTextures = new ObjectArrayList<>();
	public final Map<String, TextureDownloaded> downloadedTextures = new Object2ObjectOpenHashMap<>();
	/**
	 * Holds one animation per target icon; addDynamicTextureOverride decides whether a later one
	 * for the same icon replaces the earlier.
	 */
	public final Map<NamespaceID, DynamicTexture> dynamicTextures = new Object2ObjectOpenHashMap<>();
	@NotNull public final TexturePackList texturePacks;
	/**
	 * Both flags are final and set to false in the constructor, so updateTextureData always uses
	 * nearest filtering and repeat wrapping.
	 */
	private final boolean clampTexture;
	private final boolean blurTexture;

	public TextureManager(@NotNull Minecraft minecraft, @NotNull TexturePackList texturePacks) {
		this.mc = minecraft;
		this.clampTexture = false;
		this.blurTexture = false;
		this.texturePacks = texturePacks;
	}

	public void initDynamicTextures(Collection<? super Throwable> errors) {
		LOGGER.info("Initializing Dynamic Textures...");
		// Clearing first lets a reload rebuild the set from nothing. Natives go in without
		// override, so custom animations loaded after them replace natives for the same icon, and
		// clock, calendar and compass always win last.
		this.dynamicTextures.clear();
		addNativeDynamicTextures(GameSettings.TEXTURE_ANIMATIONS.value);
		if (GameSettings.CUSTOM_TEXTURE_ANIMATIONS.value && GameSettings.TEXTURE_ANIMATIONS.value == TextureAnimation.CUSTOM) {
			try {
				loadCustomAnimations(errors);
			} catch (TexturePackException e) {
				errors.add(e);
			}
		}
		addDynamicTextureOverride(new DynamicTextureClock(mc), true);
		addDynamicTextureOverride(new DynamicTextureCalendar(mc), true);
		addDynamicTextureOverride(new DynamicTextureCompass(mc, TextureRegistry.getTexture("minecraft:item/tool_compass")), true);
	}

	protected void addNativeDynamicTextures(@NotNull TextureAnimation state) {
		if (state != TextureAnimation.OFF) {
			// Fluids
			addDynamicTexture(new DynamicTextureWaterStill(TextureRegistry.getTexture("minecraft:block/fluid/water/still"), TextureRegistry.getTexture("minecraft:block/fluid/water/overlay_boiling")));
			addDynamicTexture(new DynamicTextureWaterFlow(TextureRegistry.getTexture("minecraft:block/fluid/water/flowing")));
			addDynamicTexture(new DynamicTextureLavaStill(TextureRegistry.getTexture("minecraft:block/fluid/lava/still")));
			addDynamicTexture(new DynamicTextureLavaFlowing(TextureRegistry.getTexture("minecraft:block/fluid/lava/flowing")));

			// Fire
			addDynamicTexture(new DynamicTextureFire(TextureRegistry.getTexture("minecraft:block/fire"), false, false));
			addDynamicTexture(new DynamicTextureFire(TextureRegistry.getTexture("minecraft:block/fire_cold"), true, false));
			addDynamicTexture(new DynamicTextureFire(TextureRegistry.getTexture("minecraft:block/fire_sulfuric"), false, true));

			// Lanterns
			String[] fireflyColors = new String[]{"blue", "orange", "green", "red"};
			for (String color : fireflyColors) {
				addDynamicTexture(new DynamicTextureFireflyJar(TextureRegistry.getTexture("minecraft:block/lantern_firefly/" + color)));
			}

			// Machines
			addDynamicTexture(new DynamicTextureTrommel(mc, TextureRegistry.getTexture("minecraft:block/trommel/active_front"), true));
			addDynamicTexture(new DynamicTextureTrommel(mc, TextureRegistry.getTexture("minecraft:block/trommel/active_back"), false));
		}

		// Portals are animated here in OFF and NATIVE modes; in CUSTOM mode they rely on
		// loadCustomAnimations picking up their "animation" meta instead.
		if (state != TextureAnimation.CUSTOM) {
			// Portal Native Dynamic Textures
			for (DyeColor c : DyeColor.values()) {
				IconCoordinate cNether = TextureRegistry.getTexture("minecraft:block/portal_nether/" + c.colorID);
				assert cNether.hasMeta("animation") : "Coordinate " + cNether.namespaceId + " is expected to have animation data attached!";
				addDynamicTexture(new DynamicTextureCustom(cNether, cNether.getMeta("animation", AnimationProperties.class)));

				IconCoordinate cDrift = TextureRegistry.getTexture("minecraft:block/portal_drift/" + c.colorID);
				assert cDrift.hasMeta("animation") : "Coordinate " + cDrift.namespaceId + " is expected to have animation data attached!";
				addDynamicTexture(new DynamicTextureCustom(cDrift, cDrift.getMeta("animation", AnimationProperties.class)));
			}
		}
	}

	protected void addDynamicTexture(DynamicTexture texture) {
		addDynamicTextureOverride(texture, false);
	}

	protected void addDynamicTextureOverride(DynamicTexture texture, boolean override) {
		// Without override, the first texture registered for an icon stays and later ones are
		// silently dropped.
		if (!override && this.dynamicTextures.containsKey(texture.targetTexture.namespaceId)) {
			return;
		}
		this.dynamicTextures.put(texture.targetTexture.namespaceId, texture);
	}

	private void loadCustomAnimations(Collection<? super Throwable> errors) {
		// One failing icon only adds its TexturePackException to errors; the scan of the remaining
		// icons and atlases goes on.
		if (!GameSettings.CUSTOM_TEXTURE_ANIMATIONS.value) return;

		for (AtlasStitcher stitcher : TextureRegistry.atlases) {
			for (IconCoordinate c : stitcher.iconMap.values()) {
				try {
					if (c.hasMeta("animation")) {
						LOGGER.debug("Icon '{}' has 'animation' meta!", c.namespaceId);
						addDynamicTextureOverride(new DynamicTextureCustom(c, c.getMeta("animation", AnimationProperties.class)), true);
					}
				} catch (TexturePackException e) {
					errors.add(e);
				}
			}
		}
	}

	@NotNull
	public Texture loadTexture(@NotNull String name) {
		Texture t = loadTextureNoDefault(name);
		// A missing file gets a placeholder built from the missing-texture image, stored under the
		// requested name so later calls return that same placeholder without checking the packs
		// again.
		if (t == null) {
			t = new TextureBuffered(Textures.missingTexture, false, false, false);
			this.textureMap.put(name, t);
			this.idToTextureMap.put(t.id(), t);
		}
		return t;
	}

	@Nullable
	public Texture loadTextureNoDefault(@NotNull String name) {
		Objects.requireNonNull(name);
		Texture texture = textureMap.get(name);
		if (texture != null) {
			return texture;
		}

		// Failures return null and are not cached here, so each call for an absent name checks the
		// pack list again.
		if (!Minecraft.getMinecraft().texturePackList.anyHasFile(name)) {
			return null;
		} else {
			try {
				TextureFile t = new TextureFile(name);
				// A texture whose file could not be initialised is deleted before returning null,
				// so its GL id is released and never enters either map.
				if (!t.initFileTex(false)) {
					t.delete();
					return null;
				}
				textureMap.put(name, t);
				this.idToTextureMap.put(t.id(), t);
				return t;
			} catch (Exception e) {
				LOGGER.error("Failed to create texture for '{}'!", name, e);
				return null;
			}
		}
	}

	public TextureBuffered loadBufferedTexture(BufferedImage bufferedimage) {
		TextureBuffered texture = new TextureBuffered(bufferedimage, false, false, false);
		this.bufferedTextures.add(texture);
		return texture;
	}

	public int createTexture(int width, int height) {
		int tex = GLAllocation.generateTexture();
		GL41.glBindTexture(GL41.GL_TEXTURE_2D, tex);

		// A 64 by 32 texture gets 64*32*4 = 8192 bytes, one RGBA byte quad per pixel; a fresh
		// direct buffer is zero-filled, so the texture starts fully transparent black. It is left
		// bound when this returns.
		ByteBuffer buffer = ByteBuffer.allocateDirect(width * height * 4);
		GL41.glTexImage2D(GL41.GL_TEXTURE_2D, 0, GL41.GL_RGBA, width, height, 0, GL41.GL_RGBA, GL41.GL_UNSIGNED_BYTE, buffer);

		return tex;
	}

	public void updateDynamicTexture(DynamicTexture anim) {
		anim.update();

		// Each atlas layer gets its own image data from the animation and is uploaded into the GL
		// texture idToLayerMap gives for that layer, at the icon's pixel offset.
		for (int layer = 0; layer < anim.targetTexture.parentAtlas.layerCount; layer++) {
			byte[] imageData = anim.getImageData(layer);
			// The shared Buffer must be large enough before the bulk put; position and limit are
			// then set so GL reads exactly imageData.length bytes.
			Buffer.checkBufferSize(imageData.length);
			Buffer.reset();
			Buffer.buffer.put(imageData);
			Buffer.buffer.position(0).limit(imageData.length);
			anim.targetTexture.parentAtlas.bind(anim.targetTexture.parentAtlas.idToLayerMap.get(layer));
			IconCoordinate ic = anim.targetTexture;
			int x = ic.iconX;
			int y = ic.iconY;
			GL41.glTexSubImage2D(GL41.GL_TEXTURE_2D, 0, x, y, ic.width, ic.height, GL41.GL_RGBA, GL41.GL_UNSIGNED_BYTE, Buffer.buffer);

			// Smaller mip levels are rebuilt from the new frame, because uploading level 0 alone
			// would leave distant views showing the old frame. The level count is read from the
			// texture bound just above.
			if (GameSettings.MIPMAP_LEVELS.value > 0 && anim.targetTexture.parentAtlas.hasMipmaps()) {
				int levels = GL41.glGetTexParameteri(GL41.GL_TEXTURE_2D, GL41.GL_TEXTURE_MAX_LEVEL);
				for (int level = 1; level <= levels; level++) {
					// Each level keeps the top-left pixel of every lod by lod block. For a 16x16
					// icon at (32,48), level 1 has lod 2, writes an 8x8 block at (16,24), and
					// output pixel cX=3, cY=2 (j = 2*8+3 = 19) copies source pixel i = 4*16+6 =
					// 70.
					int lod = (int) Math.pow(2, level);
					Buffer.reset();

					for (int cX = 0; cX < ic.width / lod; ++cX) {
						for (int cY = 0; cY < ic.height / lod; ++cY) {
							int i = (cY * lod) * ic.width + (cX * lod);
							int j = (cY * (ic.width / lod)) + cX;
							// Absolute puts leave the buffer position alone, so the position and
							// limit set after the loops decide what GL reads.
							Buffer.buffer.put(j * 4, imageData[i * 4]);
							Buffer.buffer.put(j * 4 + 1, imageData[i * 4 + 1]);
							Buffer.buffer.put(j * 4 + 2, imageData[i * 4 + 2]);
							Buffer.buffer.put(j * 4 + 3, imageData[i * 4 + 3]);
						}
					}

					Buffer.buffer.position(0).limit((ic.width / lod) * (ic.height / lod) * 4);
					GL41.glTexSubImage2D(GL41.GL_TEXTURE_2D, level, x / lod, y / lod, ic.width / lod, ic.height / lod, GL41.GL_RGBA, GL41.GL_UNSIGNED_BYTE, Buffer.buffer);
				}
			}
		}
	}

	public void updateTextureData(int[] imageData, int w, int h, int textureId) {
		GL41.glBindTexture(GL41.GL_TEXTURE_2D, textureId);
		GL41.glTexParameteri(GL41.GL_TEXTURE_2D, GL41.GL_TEXTURE_MIN_FILTER, GL41.GL_NEAREST);
		GL41.glTexParameteri(GL41.GL_TEXTURE_2D, GL41.GL_TEXTURE_MAG_FILTER, GL41.GL_NEAREST);
		if (this.blurTexture) {
			GL41.glTexParameteri(GL41.GL_TEXTURE_2D, GL41.GL_TEXTURE_MIN_FILTER, GL41.GL_LINEAR);
			GL41.glTexParameteri(GL41.GL_TEXTURE_2D, GL41.GL_TEXTURE_MAG_FILTER, GL41.GL_LINEAR);
		}

		if (this.clampTexture) {
			GL41.glTexParameteri(GL41.GL_TEXTURE_2D, GL41.GL_TEXTURE_WRAP_S, GL41.GL_CLAMP_TO_EDGE);
			GL41.glTexParameteri(GL41.GL_TEXTURE_2D, GL41.GL_TEXTURE_WRAP_T, GL41.GL_CLAMP_TO_EDGE);
		} else {
			GL41.glTexParameteri(GL41.GL_TEXTURE_2D, GL41.GL_TEXTURE_WRAP_S, GL41.GL_REPEAT);
			GL41.glTexParameteri(GL41.GL_TEXTURE_2D, GL41.GL_TEXTURE_WRAP_T, GL41.GL_REPEAT);
		}

		Buffer.buffer.clear();

		for (int l = 0; l < imageData.length; ++l) {
			// Packed ARGB ints become RGBA bytes: 0x80FF2010 yields r=0xFF, g=0x20, b=0x10,
			// a=0x80, written in that order. The & 255 masks off the sign bits that >> copies in
			// from negative values.
			int a = imageData[l] >> 24 & 255;
			int r = imageData[l] >> 16 & 255;
			int g = imageData[l] >> 8 & 255;
			int b = imageData[l] & 255;

			Buffer.buffer.put(l * 4, (byte) r);
			Buffer.buffer.put(l * 4 + 1, (byte) g);
			Buffer.buffer.put(l * 4 + 2, (byte) b);
			Buffer.buffer.put(l * 4 + 3, (byte) a);
		}

		// The limit is w*h*4, so imageData must hold at least w*h pixels for the upload to read
		// filled bytes.
		Buffer.buffer.position(0).limit(w * h * 4);
		GL41.glTexSubImage2D(GL41.GL_TEXTURE_2D, 0, 0, 0, w, h, GL41.GL_RGBA, GL41.GL_UNSIGNED_BYTE, Buffer.buffer);
	}

	public void updateDynamicTextures(boolean isPaused) {
		// The values are copied first because a failing animation is removed from dynamicTextures
		// inside the loop, which changing the map during its own iteration would not allow.
		List<DynamicTexture> dynamics = new ArrayList<>(dynamicTextures.values());
		for (DynamicTexture dynamicTexture : dynamics) {
			try {
				// Only animations whose runUpdates returns true are uploaded this frame; the rest
				// keep their last pixels.
				if (dynamicTexture.runUpdates(isPaused)) {
					updateDynamicTexture(dynamicTexture);
				}
			} catch (Exception e) {
				LOGGER.error("Exception while updating dynamic for '{}'. Removing from dynamic texture pool and skipping!", dynamicTexture.targetTexture.namespaceId, e);
				dynamicTextures.remove(dynamicTexture.targetTexture.namespaceId);
			}
		}
	}

	public BufferedImage getImage(String name) {
		try {
			// Any failure to find or decode the resource returns the shared missing-texture image
			// rather than throwing.
			return Textures.readImage(this.texturePacks.getResourceAsStream(name));
		} catch (Exception ignored) {
		}
		return Textures.missingTexture;
	}

	public void refreshTexturesAndDisplayErrors() {
		// Assign Manual Map Coordinate entries for Map Colors
		MaterialColor.assignManualEntries();
		List<Throwable> errors = new ArrayList<>();
		refreshTextures(errors);
		if (!errors.isEmpty()) {
			String errorText = createErrorString(errors);
			// With a screen open the errors go in a popup 40 scaled pixels narrower and with a
			// message box 120 scaled pixels shorter than the screen; with none they go to chat one
			// line at a time.
			if (mc.currentScreen != null) {
				PopupBuilder builder = new PopupBuilder(mc.currentScreen, mc.resolution.getScaledWidthScreenCoords() - 40);
				builder.closeOnClickOut(0);
				builder.closeOnEnter(0);
				builder.closeOnEsc(0);
				builder.withMessageBox("what", mc.resolution.getScaledHeightScreenCoords() - 120, errorText, Integer.MAX_VALUE);
				builder.withButtonGroup("ok", new String[]{"gui.options.button.done"}, new int[]{0});
				PopupScreen popup = builder.build();
				mc.displayScreen(popup);
			} else {
				String[] lines = errorText.split("\n");
				for (String line : lines) {
					mc.hudIngame.addChatMessage(line);
				}
			}

		}
	}

	private String createErrorString(List<Throwable> errors) {
		if (errors.isEmpty()) {
			return "";
		}

		StringBuilder str = new StringBuilder();
		int readableErrorCount = 0;
		for (Throwable e : errors) {
			// Only TexturePackException messages reach the player; other errors are just logged,
			// and if no error was readable a generic message is shown instead.
			if (e instanceof TexturePackException) {
				addErrorText(str, e, 0);
				readableErrorCount++;
			}
			LOGGER.error("Unexpected Exception", e);
		}

		if (readableErrorCount == 0) {
			str.append("An unexpected error has occurred! Check the log for more information!");

		}

		return str.toString();
	}

	private void addErrorText(StringBuilder str, Throwable e, int indent) {
		for (int i = 0; i < 4 * indent; i++) {
			str.append(' ');
		}
		// Nested TexturePackException causes go on their own lines, indented four spaces per
		// level: an error with such a cause gives "outer\n    inner\n". The chain stops at the
		// first cause of another type.
		str.append(e.getMessage()).append("\n");
		Throwable cause = e.getCause();
		if (cause instanceof TexturePackException) {
			addErrorText(str, cause, indent + 1);
		}
	}

	public void refreshTextures(List<Throwable> errors) {
		CustomAtlasHandler.beforeRefreshTextures();
		for (AtlasStitcher stitcher : TextureRegistry.atlases) {
			// Every atlas is prepared before the animations are rebuilt, and initDynamicTextures
			// looks up icons through TextureRegistry; atlas init runs only after that rebuild.
			stitcher.preinit();
		}

		initDynamicTextures(errors);
		for (AtlasStitcher stitcher : TextureRegistry.atlases) {
			stitcher.init();
		}

		// Increase the generation
		TextureRegistry.reloadGeneration++;

		for (DynamicTexture dynamicTexture : this.dynamicTextures.values()) {
			dynamicTexture.postInit();
		}

		// Buffered and named textures are re-initialised after the atlases, so they reload from
		// the texture packs now selected.
		for (TextureBuffered t : bufferedTextures) {
			t.init();
		}

		for (Texture t : this.textureMap.values()) {
			t.init();
		}
		Colors.loadColors();
		Fonts.refreshFonts(this.mc.texturePackList);
		// These refreshers add their errors to the same list, so refreshTexturesAndDisplayErrors
		// reports them together with the texture errors.
		this.mc.skinVariantList.refresh(errors);
		this.mc.mainMenuBackground.refresh(errors);
		Colorizers.reload();
		this.mc.worldRenderer.lightmapHelper.setup();
	}

	public void bindTexture(Texture texture) {
		if (texture == null) {
			return;
		}

		texture.bind();
	}

	public void bindTexture(int textureID) {
		// Negative ids are ignored and leave the current binding as it was.
		if (textureID < 0)
			return;

		GL41.glBindTexture(GL41.GL_TEXTURE_2D, textureID);
	}

	public boolean bindDownloadableTexture(String urlTexture, String backupTexture, ImageParser imageParser) {
		// With no URL the backup is bound through loadTexture, which never returns null, so this
		// returns true whenever a backup name is given.
		if (urlTexture == null) {
			if (backupTexture != null) {
				this.bindTexture(this.loadTexture(backupTexture));
				return true;
			} else {
				return false;
			}
		} else {
			TextureDownloaded texture = downloadedTextures.get(urlTexture);
			// One TextureDownloaded is kept per URL, so repeat calls reuse the same download
			// instead of starting a new one.
			if (texture == null) {
				texture = new TextureDownloaded(urlTexture, imageParser);
				downloadedTextures.put(urlTexture, texture);
			}

			// The GL texture is created only once the downloaded image has arrived and before it
			// has been generated; until then bind may fail and the backup is used.
			if (!texture.isGenerated() && texture.image != null) {
				texture.generate();
				texture.setupTexture(texture.image, false, false, false);
			}

			if (texture.bind()) {
				return true;
			} else {
				if (backupTexture != null) {
					this.bindTexture(this.loadTexture(backupTexture));
					return true;
				}

				return false;
			}
		}
	}
}
