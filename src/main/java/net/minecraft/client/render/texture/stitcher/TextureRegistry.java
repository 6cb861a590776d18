/*
 * Holds the game's atlases in static state and resolves icon ids, whose text before the first
 * slash picks the atlas. Static initializers build the world, art, gui sprite and sign atlases and
 * register each of their directory ids in stitcherMap. init then walks every namespace that is not
 * excluded and registers icons from the asset folders, using getFilesAndSubFiles, which lists
 * folders both on disk and inside a jar. dumpTilesToFolder writes the packed layout of each atlas
 * as text.
 */
package net.minecraft.client.render.texture.stitcher;

import com.mojang.logging.LogUtils;

import it.unimi.dsi.fastutil.objects.Object2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.core.Global;
import net.minecraft.core.data.registry.Registries;
import net.minecraft.core.util.HardIllegalArgumentException;
import net.minecraft.core.util.collection.NamespaceID;

import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;

public class TextureRegistry {
    private static final Logger LOGGER = LogUtils.getLogger();

    public static int reloadGeneration = 0;

    /**
     * Each registered atlas once, in registration order.
     */
    public static List<AtlasStitcher> atlases = new ObjectArrayList<>();
    /**
     * Directory id prefix to atlas; an atlas appears under each of its ids, e.g. worldAtlas under
     * "block", "item" and "particle".
     */
    public static Map<String, AtlasStitcher> stitcherMap = new Object2ObjectOpenHashMap<>();

    public static final BufferedImage missingIconImage = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);

    static {
        // Magenta and black checkerboard
        for (int x = 0; x < 16; x++) {
            for (int y = 0; y < 16; y++) {
                // 8-pixel squares: magenta where x/8 + y/8 is even (top-left and bottom-right),
                // black elsewhere.
                if (((x / 8 + y / 8) & 1) == 0) {
                    missingIconImage.setRGB(x, y, 0xffff00ff);
                }
                else {
                    missingIconImage.setRGB(x, y, 0xff000000);
                }
            }
        }
    }

    /**
     * Assigned in the static block below, which runs after atlases and stitcherMap exist because
     * static initializers run in source order. The world atlas has "maskColor" and "emissive"
     * layers, read from "cmask" and "emiss" files, besides its color layer.
     */
    public static AtlasStitcher worldAtlas;
    public static AtlasStitcher artAtlas;
    public static AtlasStitcher guiSpriteAtlas;
    public static AtlasStitcher signAtlas;

    static {
        // New atlases should be registered here
        worldAtlas = register(
                new AtlasStitcher(false, true)
                        .addDirectory("block", "textures/block")
                        .addDirectory("item", "textures/item")
                        .addDirectory("particle", "textures/particle")
                        .addLayer("maskColor", "cmask", 0xffffffff)
                        .addLayer("emissive", "emiss", 0xff0000ff)
        );

        // The art atlas is the only one that init scans without searching sub directories.
        artAtlas = register(
                new AtlasStitcher(false, true)
                        .addDirectory("art", "textures/art")
        );

        // No mipmap for gui sprites, they need to stay crisp
        guiSpriteAtlas = register(
                new AtlasStitcher(true, false)
                        .addDirectory("gui", "textures/gui/sprites")
        );

        // Both flags are false: the atlas is not ticked while paused and has no mipmaps.
        signAtlas = register(
                new AtlasStitcher(false, false)
                        .addDirectory("sign", "textures/gui/sign")
        );
    }

    /**
     * Namespaces that init skips.
     */
    public static List<String> excludedNamespaces = new ArrayList<>();

    /**
     * Parses the key with NamespaceID.fromPool and rethrows its HardIllegalArgumentException as an
     * unchecked RuntimeException.
     */
    public static @NotNull IconCoordinate getTexture(@NotNull String key) {
        try {
            return getTexture(NamespaceID.fromPool(key));
        }
        catch (HardIllegalArgumentException e) {
            throw new RuntimeException(e);
        }
    }

    @NotNull
    public static IconCoordinate getTexture(@NotNull NamespaceID id) {
        // A value without a slash makes substring(0, -1) throw StringIndexOutOfBoundsException
        // before any lookup.
        int slashIndex = id.value().indexOf("/");
        String atlasId = id.value().substring(0, slashIndex);
        AtlasStitcher atlas = stitcherMap.get(atlasId);
        if (atlas == null) {
            throw new IllegalArgumentException("Failed to find atlas '" + atlasId + "'! From ID: " + id);
        }
        // Creates and registers the icon if it is absent.
        return atlas.getTexture(id);
    }

    public static boolean hasTexture(@NotNull String key) {
        try {
            return hasTexture(NamespaceID.fromPool(key));
        }
        catch (HardIllegalArgumentException e) {
            throw new RuntimeException(e);
        }
    }

    public static boolean hasTexture(@NotNull NamespaceID id) {
        int slashIndex = id.value().indexOf("/");
        String atlasId = id.value().substring(0, slashIndex);
        AtlasStitcher atlas = stitcherMap.get(atlasId);
        if (atlas == null) {
            throw new IllegalArgumentException("Failed to find atlas '" + atlasId + "'! From ID: " + id);
        }
        // Unlike getTexture, this only checks the atlas's iconMap and creates nothing.
        return atlas.iconMap.containsKey(id);
    }

    public static boolean hasSourceFile(@NotNull String key) {
        try {
            return hasSourceFile(NamespaceID.fromPool(key));
        }
        catch (HardIllegalArgumentException e) {
            throw new RuntimeException(e);
        }
    }

    public static boolean hasSourceFile(@NotNull NamespaceID id) {
        int slashIndex = id.value().indexOf("/");
        String atlasId = id.value().substring(0, slashIndex);
        AtlasStitcher atlas = stitcherMap.get(atlasId);
        if (atlas == null) {
            throw new IllegalArgumentException("Failed to find atlas '" + atlasId + "'! From ID: " + id);
        }
        // True when any loaded texture pack has the base image file, whether or not an icon is
        // registered.
        return Minecraft.getMinecraft().texturePackList.anyHasFile(atlas.getSourceImageId(id) + ".png");
    }

    @NotNull
    public static AtlasStitcher register(@NotNull AtlasStitcher atlas) {
        // A later atlas using an id already taken replaces the earlier one in stitcherMap, while
        // both stay in atlases.
        for (String id : atlas.idDirMap.keySet()) {
            TextureRegistry.stitcherMap.put(id, atlas);
        }
        TextureRegistry.atlases.add(atlas);
        return atlas;
    }

    /** Registers icons for the image files of every atlas in every namespace that is not excluded */
    public static void init() {
        for (String namespace : Registries.NAMESPACES) {
            if (excludedNamespaces.contains(namespace)) {
                continue;
            }
            // stitcherMap holds an atlas once per id, so the world atlas is scanned three times
            // per namespace; getTexture's cache keeps repeated ids from creating extra icons. Each
            // failure is logged so the other atlases still load.
            for (Map.Entry<String, AtlasStitcher> e : stitcherMap.entrySet()) {
                try {
                    initializeAllFiles(namespace, e.getValue(), e.getValue() != artAtlas);
                }
                catch (Exception ex) {
                    LOGGER.warn("Failed to fully initialize assets for atlas '{}' in namespace '{}', some issue may occur!", e.getKey(), namespace, ex);
                }
            }
        }
    }

    public static void initializeAllFiles(@NotNull String namespace, @NotNull AtlasStitcher atlas, boolean subDirectories) throws URISyntaxException, IOException, NullPointerException {
        atlas.initializeAll(namespace, subDirectories);
    }

    /** Lists the png files of a resource directory, inside or outside a jar, optionally including sub directories */
    public static String[] getFilesAndSubFiles(String directory, boolean searchSubDirectories) throws IOException, URISyntaxException {
        FileSystem fileSystem = null;
        Stream<Path> walk = null;
        try {
            List<String> paths = new ArrayList<>();
            if (!directory.endsWith("/")) {
                directory = directory + "/";
            }
            String[] dirs = directory.split("/");
            // After the trailing slash is added, split drops the trailing empty element, so this
            // is the folder's own name, used to skip the folder itself in the walk.
            String currentDir = dirs[dirs.length - 1].replace("/", "");
            List<String> subDirectories = new ArrayList<>();
            URI uri;
            try {
                // getResource gives null for a missing folder; requireNonNull turns that into the
                // NullPointerException caught below, which returns an empty list.
                uri = Objects.requireNonNull(TextureRegistry.class.getResource(directory)).toURI();
            }
            catch (NullPointerException npe) {
                LOGGER.warn("Failed to load directory '{}'! Skipping!", directory);
                return new String[0];
            }
            Path directoryPath;
            if (uri.getScheme().equals("jar")) {
                // Inside a jar the folder is reached through a zip file system opened for this
                // call.
                fileSystem = FileSystems.newFileSystem(uri, Collections.emptyMap());
                directoryPath = fileSystem.getPath(directory);
            }
            else {
                directoryPath = Paths.get(uri);
            }
            // Depth 1 yields the folder itself and its direct children only.
            walk = Files.walk(directoryPath, 1);
            for (Iterator<Path> it = walk.iterator(); it.hasNext(); ) {
                Path file = it.next();
                String name = file.getFileName().toString();
                // A name with a dot is a file and is kept only if it ends in ".png"; a name
                // without a dot is a sub directory, unless it is the folder itself.
                if (name.contains(".")) {
                    if (name.endsWith(".png")) {
                        paths.add(name);
                    }
                }
                else if (searchSubDirectories && !name.replace("/", "").equals(currentDir)) {
                    subDirectories.add(directory + name);
                }
            }
            // Closed before recursing, because opening a jar file system again while one is still
            // open for the same URI throws FileSystemAlreadyExistsException.
            walk.close();
            if (fileSystem != null) {
                fileSystem.close();
            }

            if (searchSubDirectories) {
                for (String dir : subDirectories) {
                    String[] files = getFilesAndSubFiles(dir, searchSubDirectories);
                    for (String f : files) {
                        // Prefixes each child with its subfolder path relative to this folder.
                        // Example: folder "/assets/a/textures/block/", sub directory
                        // "/assets/a/textures/block/seg1" and file "stone.png" give
                        // "seg1/stone.png".
                        paths.add(dir.replaceFirst(directory, "") + "/" + f);
                    }
                }
            }
            return paths.toArray(new String[0]);
        }
        finally {
            // Covers early returns and exceptions; the isOpen check skips a file system already
            // closed above.
            if (fileSystem != null && fileSystem.isOpen()) {
                fileSystem.close();
            }
            if (walk != null) {
                walk.close();
            }
        }
    }

    /**
     * Writes a '.tiles' file per atlas id.
     * <p>
     * Lines starting with # are comments.
     * <p>
     * size=widthxheight (of the atlas image in pixels)
     * <p>
     * x,y=id &lt;width,height&gt; for every icon
     */
    public static void dumpTilesToFolder(@NotNull File folder) {
        for (Map.Entry<String, AtlasStitcher> stitcherEntry : TextureRegistry.stitcherMap.entrySet()) {
            try {
                AtlasStitcher stitcher = stitcherEntry.getValue();
                // One file per stitcherMap key, renamed through atlasNameRemappings ("block"
                // becomes "terrain.tiles", "item" becomes "items.tiles"); an atlas with several
                // ids writes its full icon list into each of its files.
                File tileFile = new File(folder, atlasNameRemappings.getOrDefault(stitcherEntry.getKey(), stitcherEntry.getKey()) + ".tiles");
                // Returns false when the file exists; FileWriter then overwrites its contents.
                tileFile.createNewFile();
                try (FileWriter writer = new FileWriter(tileFile)) {
                    writer.append("# Auto generated tiles mapping for atlas '").append(stitcherEntry.getKey()).append("'\n");
                    writer.append("# generated for version '").append(Global.VERSION).append("' at '").append(dateFormat.format(new Date())).append("'\n");
                    writer.append("size=").append(Integer.toString(stitcher.getAtlasWidth())).append("x").append(Integer.toString(stitcher.getAtlasHeight())).append("\n");
                    for (Map.Entry<NamespaceID, IconCoordinate> entry : stitcher.iconMap.entrySet()) {
                        IconCoordinate coordinate = entry.getValue();
                        // Example line: "16,0=block/stone <16,16>".
                        writer.append(Integer.toString(coordinate.iconX)).append(",").append(Integer.toString(coordinate.iconY));
                        writer.append("=");
                        writer.append(entry.getKey().value());
                        writer.append(" <").append(Integer.toString(coordinate.width)).append(",").append(Integer.toString(coordinate.height)).append(">");
                        writer.append("\n");
                    }
                }
                catch (IOException e) {
                    LOGGER.error("Failed to write tile map to file '{}'!", tileFile.getPath(), e);
                }
            }
            catch (IOException e) {
                LOGGER.error("Failed to create tile map for atlas '{}'!", stitcherEntry.getKey(), e);
            }
        }
    }

    /**
     * Used only by dumpTilesToFolder, which cannot run before class initialization has set these
     * fields.
     */
    private static final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH.mm.ss");
    private static final Map<String, String> atlasNameRemappings = new HashMap<>();

    static {
        atlasNameRemappings.put("block", "terrain");
        atlasNameRemappings.put("item", "items");
    }
}
