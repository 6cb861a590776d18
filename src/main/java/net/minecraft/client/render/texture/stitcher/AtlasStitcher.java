/*
 * Packs icon images from configured asset directories into one atlas per layer and uploads each
 * atlas as a texture. Each directory maps an id prefix to a folder, and initializeAll registers an
 * IconCoordinate for each image found. preinit then loads each base image into a Box, and init
 * packs the boxes, draws every layer's images at the same positions and caches UVs, so the calls
 * must run in that order. Each layer reads a sibling file named with its postfix and falls back to
 * a solid default color, so all layers share one layout.
 */
package net.minecraft.client.render.texture.stitcher;

import com.mojang.logging.LogUtils;

import it.unimi.dsi.fastutil.objects.Object2IntMap;
import it.unimi.dsi.fastutil.objects.Object2IntOpenHashMap;
import it.unimi.dsi.fastutil.objects.Object2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.render.customatlas.CustomAtlasHandler;
import net.minecraft.client.render.texture.Texture;
import net.minecraft.client.render.texturepack.TexturePack;
import net.minecraft.client.util.helper.Textures;
import net.minecraft.core.util.collection.NamespaceID;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.lwjgl.opengl.GL41;
import org.slf4j.Logger;

public class AtlasStitcher {
    private static final Logger LOGGER = LogUtils.getLogger();

    public static final String rootAssetPath = "/assets";

    /** Icons for each namespace id.<br>
     The namespace id is based on the layout specified by {@link #idDirMap}.<br>
     Each icon is drawn on every texture layer of the atlas. */
    @NotNull
    public Map<NamespaceID, IconCoordinate> iconMap = new Object2ObjectOpenHashMap<>();

    /** Directory paths for each id. Appended starting from /assets/{namespace}/ */
    @NotNull
    public Map<String, String> idDirMap = new Object2ObjectOpenHashMap<>();

    /**
     * Layer id to the postfix inserted before ".png" when that layer's file is loaded; an empty
     * postfix, as for "color", loads the base image itself.
     */
    @NotNull
    public Map<String, String> layerPostfixMap = new Object2ObjectOpenHashMap<>();

    /**
     * Filled by init with each layer's stitched atlas image and replaced on every init.
     */
    @NotNull
    public Map<String, BufferedImage> layerImageMap = new Object2ObjectOpenHashMap<>();

    /**
     * One texture per layer, created in addLayer and generated on the first init.
     */
    @NotNull
    public Map<String, Texture> layerTextureMap = new Object2ObjectOpenHashMap<>();

    /**
     * Color used to fill a layer's image when its file is missing.
     */
    @NotNull
    public Object2IntMap<String> layerDefaultColorMap = new Object2IntOpenHashMap<>();

    /**
     * Layer id to its index in addLayer order; the "color" layer added by the constructor is
     * always 0, and idToLayerMap holds the reverse mapping.
     */
    @NotNull
    public Object2IntMap<String> layerToIdMap = new Object2IntOpenHashMap<>();

    @NotNull
    public List<String> idToLayerMap = new ArrayList<>();

    /**
     * Next layer index, equal to the number of layers added so far.
     */
    public int layerCount = 0;

    /**
     * Set by init to the "color" layer's atlas image; null before the first init.
     */
    public BufferedImage colorImage;

    @NotNull
    public final Texture colorTexture;

    /**
     * Final atlas size after packing; zero until init runs.
     */
    private int atlasWidth;
    private int atlasHeight;

    /**
     * Reciprocals of the atlas size, stored by init before cacheUVs runs.
     */
    private double invWidth;
    private double invHeight;

    private final boolean mipmap;

    private final boolean tickPaused;

    public AtlasStitcher(boolean tickWhenPaused, boolean mipmap) {
        this.tickPaused = tickWhenPaused;
        this.mipmap = mipmap;
        // The "color" layer is added first so every atlas has it at index 0, and colorTexture can
        // then be taken from the map.
        addLayer("color", "", 0xffff00ff);
        this.colorTexture = layerTextureMap.get("color");
    }

    /** Sub directories (of /assets/{namespace}/, e.g. textures/sprites/potions) mapped to id's */
    @NotNull
    public AtlasStitcher addDirectory(@NotNull String id, @NotNull String path) {
        this.idDirMap.put(id, path);
        return this;
    }

    @NotNull
    public AtlasStitcher addLayer(@NotNull String id, @NotNull String filePostfix, int defaultColor) {
        this.layerPostfixMap.put(id, filePostfix);
        this.layerTextureMap.put(id, new Texture());
        this.layerDefaultColorMap.put(id, defaultColor);
        // The post-increment gives the new layer the old count, so indices run 0, 1, 2 in call
        // order.
        int intId = this.layerCount++;
        this.layerToIdMap.put(id, intId);
        this.idToLayerMap.add(id);
        return this;
    }

    /** Creates if not already loaded */
    @NotNull
    protected IconCoordinate getTexture(@NotNull NamespaceID id) {
        // Repeated calls with the same id return the same IconCoordinate, so registering an id
        // twice creates no second icon.
        IconCoordinate cached = iconMap.get(id);
        if (cached != null) {
            return cached;
        }
        else {
            IconCoordinate iconCoordinate = new IconCoordinate(this, id);
            this.iconMap.put(id, iconCoordinate);
            return iconCoordinate;
        }
    }

    /** Note: The source image id is not the same as the icon coordinate id */
    @NotNull
    public String getSourceImageId(@NotNull NamespaceID id) {
        // Example: with "block" mapped to "textures/block", namespace "minecraft" and value
        // "block/stone" give "/assets/minecraft/textures/block/stone". Only the text before the
        // first slash chooses the directory.
        String value = id.value();
        int slashIndex = value.indexOf("/");
        if (slashIndex != -1) {
            String dir = idDirMap.get(value.substring(0, slashIndex));
            return String.format("%s/%s/%s/%s", rootAssetPath, id.namespace(), dir, value.substring(slashIndex + 1));
        }
        // A value without a slash names no directory prefix, so no path can be built.
        throw new IllegalArgumentException("Id " + id + " does not specify an id!");
    }

    /** Registers an icon for every image found in the atlas directories, without generating opengl textures.
     * @param searchSubDirectories If enabled, child directories will be searched for potential images to load,
     * their path relative to the atlas folder becomes part of the icon id.
     * E.g. 'textures/{folder}/seg1/seg2/my_image_name.png' would become '{id}/seg1/seg2/my_image_name' */
    public void initializeAll(@NotNull String namespace, boolean searchSubDirectories) throws IOException, URISyntaxException {
        for (Map.Entry<String, String> e : idDirMap.entrySet()) {
            String folder = String.format("%s/%s/%s/", rootAssetPath, namespace, e.getValue());
            String[] paths = TextureRegistry.getFilesAndSubFiles(folder, searchSubDirectories);
            for (String p : paths) {
                // The check below skips names with a second dot, such as a layer file
                // "stone.emiss.png", so layer variants are not registered as icons of their own.
                if (p.contains(".")) {
                    // Skip files with more than one dot in their name
                    if (p.lastIndexOf(".") != p.indexOf(".")) {
                        continue;
                    }
                    // Example: "seg1/stone.png" under key "block" registers the id
                    // "block/seg1/stone".
                    this.getTexture(new NamespaceID(namespace, e.getKey() + "/" + p.replace(".png", "")));
                }
            }
        }
    }

    /** Boxes loaded in preinit and packed in init */
    private final List<AtlasStitcher.Box> boxes = new ObjectArrayList<>();

    public void preinit() {
        // Clearing drops the boxes of a previous load, so a reload packs only the current icons.
        boxes.clear();
        for (IconCoordinate coordinate : iconMap.values()) {
            // The Box loads the base image and metadata now; the image stays on the box so init
            // can size it.
            AtlasStitcher.Box box = new Box(Minecraft.getMinecraft(), this, coordinate, null);
            boxes.add(box);
            // Both sizes come from the loaded image, or from the fallback image when the file was
            // missing.
            coordinate.setDimension(box.image.getWidth(), box.image.getHeight());
            coordinate.setImageDimensions(box.image.getWidth(), box.image.getHeight());
        }
    }

    /** Packs and stitches images to an atlas to create a texture map. This has to be done before any textures can be used on the gpu. */
    public void init() {
        // Largest box size including its border on both sides. The Box constructor used by preinit
        // never assigns border, so it is zero there.
        int maxWidth = 0;
        int maxHeight = 0;
        for (Box box : boxes) {
            maxWidth = Math.max(maxWidth, box.coord.width + box.border * 2);
            maxHeight = Math.max(maxHeight, box.coord.height + box.border * 2);
        }
        // Tallest first, with ties ordered by id, so the layout does not depend on hash map order.
        boxes.sort((o1, o2) -> {
            int diff = o2.coord.height - o1.coord.height;
            if (diff != 0) {
                return diff;
            }
            else {
                return o1.coord.namespaceId.compareTo(o2.coord.namespaceId);
            }
        });
        // Rounds up to a power of two of at least 256. Example: maxWidth 300 gives
        // highestOneBit(299) = 256, shifted to 512; maxWidth 16 gives 16, which is raised to 256.
        // With no boxes, maxWidth 0 gives highestOneBit(-1) << 1 = 0, so the result is 256.
        int atlasWidth = Math.max(Integer.highestOneBit(maxWidth - 1) << 1, 256);
        int atlasHeight = Math.max(Integer.highestOneBit(maxHeight - 1) << 1, 256);
        // Free rectangles. They are searched from the end, so the most recently split strip is
        // tried first.
        ObjectArrayList<Space> spaces = new ObjectArrayList<>();
        spaces.add(new Space(0, 0, atlasWidth, atlasHeight));
        List<Box> packed = new ObjectArrayList<>();
        nextBox:
        for (Box box : boxes) {
            while (true) {
                for (int i = spaces.size() - 1; i >= 0; i--) {
                    Space space = spaces.get(i);
                    if (box.coord.width + box.border * 2 <= space.w && box.coord.height + box.border * 2 <= space.h) {
                        packed.add(box);
                        box.x = space.x;
                        box.y = space.y;
                        if (box.coord.width + box.border * 2 == space.w && box.coord.height + box.border * 2 == space.h) {
                            // Exact fit: the space is removed by moving the last entry into slot
                            // i, which avoids shifting the list.
                            Space last = spaces.remove(spaces.size() - 1);
                            if (i < spaces.size()) {
                                spaces.set(i, last);
                            }
                            continue nextBox;
                        }
                        else {
                            // The box is as tall as the space, so the space shrinks from the left
                            // and keeps the rest of its row.
                            if (box.coord.height == space.h) {
                                space.x += box.coord.width + box.border * 2;
                                space.w -= box.coord.width + box.border * 2;
                                continue nextBox;
                            }
                            // The box is as wide as the space, so the space shrinks from the top.
                            if (box.coord.width + box.border * 2 == space.w) {
                                space.y += box.coord.height + box.border * 2;
                                space.h -= box.coord.height + box.border * 2;
                                continue nextBox;
                            }
                            // Otherwise the space is split. A strip to the right of the box, as
                            // tall as the box, is added at the end, and the original space keeps
                            // the area below. Example: a 16x16 box in (0,0,256,256) leaves strip
                            // (16,0,240,16) and space (0,16,256,240), and the next 16-high box
                            // lands in the strip at (16,0).
                            spaces.add(new Space(space.x + box.coord.width + box.border * 2, space.y, space.w - (box.coord.width + box.border * 2), box.coord.height + box.border * 2));
                            space.y += box.coord.height + box.border * 2;
                            space.h -= box.coord.height + box.border * 2;
                            continue nextBox;
                        }
                    }
                }
                // Nothing fits: the shorter side doubles (width on a tie) and the new half is
                // added at index 0, so it is tried last, and the while loop retries. The atlas
                // starts no smaller than the largest box, so the new half always holds the box
                // that failed.
                if (atlasWidth <= atlasHeight) {
                    spaces.add(0, new Space(atlasWidth, 0, atlasWidth, atlasHeight));
                    atlasWidth *= 2;
                }
                else {
                    spaces.add(0, new Space(0, atlasHeight, atlasWidth, atlasHeight));
                    atlasHeight *= 2;
                }
            }
        }
        for (Box box : packed) {
            // Positions are copied into the icons only after every box has been placed.
            box.coord.setPosition(box.x, box.y);
        }
        for (Map.Entry<String, String> e : layerPostfixMap.entrySet()) {
            // One image per layer, all at the final size, with each icon at the same position in
            // every layer.
            BufferedImage atlas = new BufferedImage(atlasWidth, atlasHeight, BufferedImage.TYPE_INT_ARGB);
            Graphics2D g = atlas.createGraphics();
            this.layerImageMap.put(e.getKey(), atlas);
            for (Box box : packed) {
                // Each layer's image is read again here; box.image serves only for sizing in
                // preinit.
                BufferedImage image = getImage(e.getKey(), box.coord);
                BufferedImage subImage = new BufferedImage(box.coord.width, box.coord.height, BufferedImage.TYPE_INT_ARGB);
                // Only the top-left width-by-height region of the layer image is copied, so any
                // extra area in the file is not drawn.
                subImage.setRGB(0, 0, subImage.getWidth(), subImage.getHeight(), image.getRGB(0, 0, subImage.getWidth(), subImage.getHeight(), new int[subImage.getWidth() * subImage.getHeight()], 0, subImage.getWidth()), 0, subImage.getWidth());
                g.drawImage(subImage, box.x, box.y, null);
            }
            g.dispose();
            Texture t = this.layerTextureMap.get(e.getKey());
            // The texture object is generated once and reused, so a later init only uploads the
            // new image.
            if (!t.isGenerated()) {
                t.generate();
            }
            t.setupTexture(atlas, false, false, mipmap);
        }
        this.colorImage = layerImageMap.get("color");
        this.atlasWidth = atlasWidth;
        this.atlasHeight = atlasHeight;
        this.invWidth = 1.0 / this.atlasWidth;
        this.invHeight = 1.0 / this.atlasHeight;
        // cacheUVs runs last, after the positions, the atlas size and its reciprocals are all set.
        for (Box box : packed) {
            box.coord.cacheUVs();
        }
    }

    /** Loads the image of a layer for an icon, filled with the layer's default color if none is found */
    @Nullable
    public BufferedImage getImage(@NotNull String layer, @NotNull IconCoordinate coordinate) {
        // Example: icon "block/stone" on layer "emissive" with postfix "emiss" reads
        // ".../textures/block/stone.emiss.png", while the "color" layer, with an empty postfix,
        // reads ".../stone.png".
        String source = getSourceImageId(coordinate.namespaceId);
        String path;
        String postfix = layerPostfixMap.getOrDefault(layer, "");
        if (postfix.isEmpty()) {
            path = source + ".png";
        }
        else {
            path = source + "." + postfix + ".png";
        }
        BufferedImage image = CustomAtlasHandler.getTextureOverride(Minecraft.getMinecraft().texturePackList, path);
        if (image == null) {
            // The pack is chosen by the base ".png", so a layer file is read only from the pack
            // that supplies the base image.
            TexturePack pack = Minecraft.getMinecraft().texturePackList.getHighestPriorityTexturePackWithFile(source + ".png");
            if (pack != null) {
                // Up to three reads. A null stream or null image tries again, and exceptions are
                // logged before the next attempt.
                for (int attempt = 0; attempt < 3; attempt++) {
                    try (InputStream stream = pack.getResourceAsStream(path)) {
                        if (stream != null) {
                            image = Textures.readImageUnhandled(stream);
                            if (image != null) {
                                break;
                            }
                        }
                    }
                    catch (Exception e) {
                        LOGGER.error("Failed to read image {}", path, e);
                    }
                }
            }
        }
        // A missing image becomes one of the icon's source size filled with the layer's default
        // color, so every layer has pixels for every icon.
        if (image == null || image == Textures.missingTexture) {
            image = new BufferedImage(coordinate.sourceImageWidth, coordinate.sourceImageHeight, BufferedImage.TYPE_INT_ARGB);
            int defaultColor = layerDefaultColorMap.getOrDefault(layer, 0xffff00ff);
            for (int x = 0; x < image.getWidth(); x++) {
                for (int y = 0; y < image.getHeight(); y++) {
                    image.setRGB(x, y, defaultColor);
                }
            }
        }
        return image;
    }

    public void bind() {
        // Binds only the "color" layer's texture.
        this.colorTexture.bind();
    }

    public void bind(@NotNull String layer) {
        Texture t = layerTextureMap.get(layer);
        if (t != null) {
            t.bind();
        }
        else {
            // An unknown layer id binds texture 0, which leaves no 2D texture bound.
            GL41.glBindTexture(GL41.GL_TEXTURE_2D, 0);
        }
    }

    public int getAtlasWidth() {
        return this.atlasWidth;
    }

    public int getAtlasHeight() {
        return this.atlasHeight;
    }

    public double getInverseWidth() {
        return this.invWidth;
    }

    public double getInverseHeight() {
        return this.invHeight;
    }

    public boolean tickWhenPaused() {
        return this.tickPaused;
    }

    public boolean hasMipmaps() {
        return this.mipmap;
    }

    /** An icon's source image and its placement in the atlas */
    private static class Box {
        /**
         * Atlas position of the box's top-left corner, set by init during packing.
         */
        private int x;
        private int y;

        /**
         * Padding on each side counted during packing; only the first constructor sets it.
         */
        private int border;

        @NotNull
        private final IconCoordinate coord;

        @NotNull
        private final BufferedImage image;

        /**
         * Pack the image came from; stays null when an override supplied the image or no pack has
         * the file.
         */
        @Nullable
        private TexturePack pack;

        public Box(int x, int y, int border, @NotNull IconCoordinate coord, @NotNull BufferedImage image, @NotNull TexturePack pack) {
            this.x = x;
            this.y = y;
            this.border = border;
            this.coord = coord;
            this.image = image;
            this.pack = pack;
        }

        public Box(@NotNull Minecraft mc, @NotNull AtlasStitcher atlasStitcher, @NotNull IconCoordinate coordinate, @Nullable BufferedImage defaultTexture) {
            coordinate.resetMetadata();
            BufferedImage image;
            String path = atlasStitcher.getSourceImageId(coordinate.namespaceId) + ".png";
            // A custom atlas override takes precedence; the texture packs are searched only when
            // there is none.
            image = CustomAtlasHandler.getTextureOverride(mc.texturePackList, path);
            if (image == null) {
                TexturePack pack = mc.texturePackList.getHighestPriorityTexturePackWithFile(path);
                if (pack != null) {
                    this.pack = pack;
                    // Up to three read attempts; each failure is logged before the next one.
                    for (int attempt = 0; attempt < 3; attempt++) {
                        try {
                            image = Textures.readImageUnhandled(pack.getResourceAsStream(path));
                            if (image != null) {
                                break;
                            }
                        }
                        catch (Exception e) {
                            LOGGER.error("", e);
                        }
                    }
                    // The ".png.mcmeta" file is read from the same pack as the image.
                    String metaPath = path + ".mcmeta";
                    if (pack.hasFile(metaPath)) {
                        try (InputStream stream = pack.getResourceAsStream(metaPath)) {
                            coordinate.initMetadata(stream);
                        }
                        catch (Exception e) {
                            LOGGER.error("Failed to initiate metadata for '{}'!", coordinate.namespaceId, e);
                        }
                    }
                }
            }
            // A missing image is logged, then replaced by defaultTexture if one was given, and
            // otherwise ends as Textures.missingTexture.
            if (image == null || image == Textures.missingTexture) {
                LOGGER.warn("{} could not be found!", path);
                if (defaultTexture != null) {
                    image = defaultTexture;
                }
                if (image == null) {
                    image = Textures.missingTexture;
                }
            }
            this.image = image;
            this.coord = coordinate;
        }
    }

    /** A free rectangle in the atlas */
    private static class Space {
        /**
         * Atlas pixel rectangle; packing changes these fields in place as boxes are cut from it.
         */
        private int x;
        private int y;
        private int w;
        private int h;

        public Space(int x, int y, int w, int h) {
            this.x = x;
            this.y = y;
            this.w = w;
            this.h = h;
        }
    }
}
