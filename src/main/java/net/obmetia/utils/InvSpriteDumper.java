/*
 * Renders each registered block and item into a 32x32 inventory sprite in an offscreen
 * framebuffer, packs the sprites into a 512-pixel-wide PNG sheet, and writes a Lua table that maps
 * display names to sheet cells. dump drives the work: it collects the entries, sizes the sheet,
 * builds the framebuffer, swaps biome-tinted block colors for one fixed tint, renders, and then
 * restores the colors and frees the GL objects before writing both files. The order of the entry
 * list fixes each sprite's cell, and writeLua and renderSheet number entries the same way. All
 * rendering calls need a current GL context on the calling thread.
 */
package net.obmetia.utils;

import com.mojang.logging.LogUtils;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.render.Lighting;
import net.minecraft.client.render.block.color.BlockColor;
import net.minecraft.client.render.block.color.BlockColorCustom;
import net.minecraft.client.render.block.color.BlockColorDispatcher;
import net.minecraft.client.render.colorizer.ColorMap;
import net.minecraft.client.render.colorizer.Colorizer;
import net.minecraft.client.render.colorizer.Colorizers;
import net.minecraft.client.render.item.model.ItemModel;
import net.minecraft.client.render.item.model.ItemModelDispatcher;
import net.minecraft.client.render.renderer.GLRenderer;
import net.minecraft.client.render.renderer.State;
import net.minecraft.client.render.texturepack.TexturePack;
import net.minecraft.client.util.helper.Buffer;
import net.minecraft.client.util.helper.Textures;
import net.minecraft.core.block.Block;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.block.IPainted;
import net.minecraft.core.item.Item;
import net.minecraft.core.item.ItemBucket;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.lang.I18n;
import net.minecraft.core.util.collection.NamespaceID;
import net.minecraft.core.util.helper.DyeColor;
import net.minecraft.core.util.helper.LightIndexHelper;
import net.minecraft.core.world.WorldSource;
import net.minecraft.core.world.biome.Biomes;
import net.minecraft.core.world.pos.TilePosc;
import net.minecraft.core.world.season.Seasons;

import org.jetbrains.annotations.NotNull;
import org.lwjgl.opengl.GL41;
import org.slf4j.Logger;

public final class InvSpriteDumper {

    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * One value serves as both the framebuffer resolution and the sheet cell size, so a 512-pixel
     * sheet has 16 columns.
     */
    private static final int SPRITE_SIZE = 32;
    private static final int SHEET_SIZE = 512;
    private static final int COLUMNS = SHEET_SIZE / SPRITE_SIZE;

    /**
     * Cells 1 to 499 are never drawn and stay fully transparent, because a new ARGB image starts
     * with all pixels zero.
     */
    private static final int FILLER_INDEX = 0;
    // Generated entries start at 500 to avoid collisions with manually-added entries.
    private static final int GENERATED_START_INDEX = 500;

    private InvSpriteDumper() {
    }

    @NotNull
    public static File dump(@NotNull File minecraftDir) throws IOException {
        File dumpDir = DumpFolder.resolve(minecraftDir);
        List<InvSpriteEntry> entries = collectInvSpriteEntries();
        BufferedImage sheet = newSheet(entries.size());

        // The array holds the framebuffer, color texture and depth renderbuffer in that order.
        // createFramebuffer leaves the framebuffer bound, which is why every later draw lands in
        // it.
        int[] fbo = createFramebuffer();
        // Biome-colored blocks are rendered with a fixed biome/season tint instead of the dumping world's biome.
        Map<Block<?>, BlockColor> originalColors = applyBiomeSeasonColors();
        try {
            renderSheet(fbo[1], entries, sheet);
        } finally {
            restoreBlockColors(originalColors);
            destroyFramebuffer(fbo);
        }

        File pngFile = new File(dumpDir, "InvSprite.png");
        Textures.saveImage(pngFile, sheet);

        File luaFile = new File(dumpDir, "invsprite.lua");
        try (Writer writer = Files.newBufferedWriter(luaFile.toPath(), StandardCharsets.UTF_8)) {
            writeLua(writer, entries);
        }

        LOGGER.info("Dumped {} inventory sprites to {} and {}", entries.size(), pngFile.getName(), luaFile.getName());
        return dumpDir;
    }

    /**
     * The sheetsize and size values are literals, so they match SHEET_SIZE and SPRITE_SIZE only
     * while those stay 512 and 32.
     */
    private static void writeLua(@NotNull Writer writer, @NotNull List<InvSpriteEntry> entries) throws IOException {
        writer.write("return {\n");
        writer.write("\tsettings = {\n");
        writer.write("\t\talign = 'middle',\n");
        writer.write("\t\timage = 'InvSprite.png',\n");
        writer.write("\t\tsheetsize = 512,\n");
        writer.write("\t\tsize = 32,\n");
        writer.write("\t},\n");
        writer.write("\tids = {\n");
        writer.write("\t\t-- Manually-added entries (ex. removed/legacy features) occupy indices 0-499.\n");
        writer.write("\t\t[\"Filler\"] = 0,\n");
        writer.write("\t\t-- Generated entries start at 500.\n");
        for (int i = 0; i < entries.size(); i++) {
            // The index is 500 plus the list position, which is the same cell renderSheet blits
            // to; the third entry (i = 2) gets 502. If two entries share a name, both keys are
            // written and Lua keeps the later one.
            writer.write("\t\t[\"" + escape(entries.get(i).name()) + "\"] = " + (GENERATED_START_INDEX + i) + ",\n");
        }
        writer.write("\t}\n");
        writer.write("}\n");
    }

    @NotNull
    static BufferedImage newSheet(int entryCount) {
        // The sheet needs enough rows to reach the last generated index. With 300 entries,
        // maxIndex is 799, 799 / 16 = 49, plus 1 gives 50 rows, 1600 pixels high. With no entries,
        // maxIndex is 499 and there are still 32 rows.
        int maxIndex = Math.max(GENERATED_START_INDEX + entryCount - 1, FILLER_INDEX);
        int rows = maxIndex / COLUMNS + 1;
        return new BufferedImage(SHEET_SIZE, rows * SPRITE_SIZE, BufferedImage.TYPE_INT_ARGB);
    }

    static void renderSheet(int colorTexture, @NotNull List<InvSpriteEntry> entries, @NotNull BufferedImage sheet) {
        // Stone with metadata 0 fills the filler cell.
        blit(sheet, renderSprite(colorTexture, new ItemStack(Blocks.STONE, 1, 0)), FILLER_INDEX);
        for (int i = 0; i < entries.size(); i++) {
            blit(sheet, renderSprite(colorTexture, entries.get(i).stack()), GENERATED_START_INDEX + i);
        }
    }

    @NotNull
    private static BufferedImage renderSprite(int colorTexture, @NotNull ItemStack stack) {
        GL41.glViewport(0, 0, SPRITE_SIZE, SPRITE_SIZE);

        GLRenderer.pushFrame();
        // The orthographic box spans 16 GUI units across the 32-pixel viewport, so each unit
        // covers 2 pixels. The view shift of -2000 centres depth between the near plane at 1000
        // and the far plane at 3000.
        GLRenderer.projectionM4f().identity().ortho(0.0F, 16.0F, 16.0F, 0.0F, 1000.0F, 3000.0F);
        GLRenderer.viewM4f().identity().translate(0.0F, 0.0F, -2000.0F);
        GLRenderer.modelM4f().identity();

        // A zero-alpha clear keeps empty pixels transparent on the sheet. Clearing depth stops the
        // previous sprite from hiding parts of this one.
        GL41.glClearColor(0.0F, 0.0F, 0.0F, 0.0F);
        GL41.glClear(GL41.GL_COLOR_BUFFER_BIT | GL41.GL_DEPTH_BUFFER_BIT);

        Lighting.enableInventoryLight();
        GLRenderer.setColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        GLRenderer.enableState(State.DEPTH_TEST);
        try {
            ItemModel model = ItemModelDispatcher.getInstance().getDispatch(stack.getItem());
            // The item is drawn at the origin with the highest sky and block light index, so
            // lighting comes only from the inventory light setup.
            model.renderGui(GLRenderer.getTessellator(), null, stack, 0, 0, LightIndexHelper.lightIndex2i(0xF, 0xF), 1.0F);
        } catch (Exception e) {
            LOGGER.error("Failed to render inventory sprite for '{}'", stack.getItem().namespaceID, e);
        }
        GLRenderer.disableState(State.DEPTH_TEST);
        Lighting.disable();

        GLRenderer.popFrame();


        // Four bytes per RGBA pixel gives 32 * 32 * 4 = 4096 bytes. A pack alignment of 1 makes
        // rows tightly packed on readback.
        int size = SPRITE_SIZE * SPRITE_SIZE * 4;
        Buffer.checkBufferSize(size);
        ByteBuffer buffer = Buffer.buffer;
        buffer.position(0).limit(size);
        GL41.glPixelStorei(GL41.GL_PACK_ALIGNMENT, 1);
        GL41.glBindTexture(GL41.GL_TEXTURE_2D, colorTexture);
        GL41.glGetTexImage(GL41.GL_TEXTURE_2D, 0, GL41.GL_RGBA, GL41.GL_UNSIGNED_BYTE, buffer);
        buffer.position(0);

        return Textures.getImage(buffer, SPRITE_SIZE, SPRITE_SIZE, true, true);
    }

    private static void blit(@NotNull BufferedImage sheet, @NotNull BufferedImage sprite, int index) {
        // Index 500 maps to column 500 % 16 = 4 and row 500 / 16 = 31, so x = 128 and y = 992.
        int x = (index % COLUMNS) * SPRITE_SIZE;
        int y = (index / COLUMNS) * SPRITE_SIZE;
        int[] pixels = sprite.getRGB(0, 0, SPRITE_SIZE, SPRITE_SIZE, null, 0, SPRITE_SIZE);
        sheet.setRGB(x, y, SPRITE_SIZE, SPRITE_SIZE, pixels, 0, SPRITE_SIZE);
    }

    /**
     * Nearest filtering keeps texel edges sharp. The 24-bit depth renderbuffer serves the depth
     * test that renderSprite enables. A framebuffer that is not complete throws here; in dump that
     * happens before any block colors are swapped.
     */
    static int @NotNull [] createFramebuffer() {
        int fbo = GL41.glGenFramebuffers();
        GL41.glBindFramebuffer(GL41.GL_FRAMEBUFFER, fbo);

        int colorTexture = GL41.glGenTextures();
        GL41.glBindTexture(GL41.GL_TEXTURE_2D, colorTexture);
        GL41.glTexImage2D(GL41.GL_TEXTURE_2D, 0, GL41.GL_RGBA8, SPRITE_SIZE, SPRITE_SIZE, 0,
                GL41.GL_RGBA, GL41.GL_UNSIGNED_BYTE, (java.nio.ByteBuffer) null);
        GL41.glTexParameteri(GL41.GL_TEXTURE_2D, GL41.GL_TEXTURE_MIN_FILTER, GL41.GL_NEAREST);
        GL41.glTexParameteri(GL41.GL_TEXTURE_2D, GL41.GL_TEXTURE_MAG_FILTER, GL41.GL_NEAREST);
        GL41.glFramebufferTexture2D(GL41.GL_FRAMEBUFFER, GL41.GL_COLOR_ATTACHMENT0, GL41.GL_TEXTURE_2D, colorTexture, 0);

        int depthBuffer = GL41.glGenRenderbuffers();
        GL41.glBindRenderbuffer(GL41.GL_RENDERBUFFER, depthBuffer);
        GL41.glRenderbufferStorage(GL41.GL_RENDERBUFFER, GL41.GL_DEPTH_COMPONENT24, SPRITE_SIZE, SPRITE_SIZE);
        GL41.glFramebufferRenderbuffer(GL41.GL_FRAMEBUFFER, GL41.GL_DEPTH_ATTACHMENT, GL41.GL_RENDERBUFFER, depthBuffer);

        int status = GL41.glCheckFramebufferStatus(GL41.GL_FRAMEBUFFER);
        if (status != GL41.GL_FRAMEBUFFER_COMPLETE) {
            throw new IllegalStateException("InvSprite framebuffer incomplete: 0x" + Integer.toHexString(status));
        }
        return new int[]{fbo, colorTexture, depthBuffer};
    }

    /**
     * Binding framebuffer 0 sends drawing back to the window. The viewport is reset to the window
     * size because renderSprite set it to 32x32.
     */
    static void destroyFramebuffer(int @NotNull [] fbo) {
        GL41.glBindFramebuffer(GL41.GL_FRAMEBUFFER, 0);
        GL41.glDeleteRenderbuffers(fbo[2]);
        GL41.glDeleteTextures(fbo[1]);
        GL41.glDeleteFramebuffers(fbo[0]);

        Minecraft mc = Minecraft.getMinecraft();
        GL41.glViewport(0, 0, mc.gameWindow.getWidthPixels(), mc.gameWindow.getHeightPixels());
    }

    public record InvSpriteEntry(@NotNull String name, @NotNull ItemStack stack) {
    }

    @NotNull
    public static List<InvSpriteEntry> collectInvSpriteEntries() {
        I18n i18n = I18n.getInstance();
        List<InvSpriteEntry> entries = new ArrayList<>();

        for (Block<?> block : Blocks.blocksList) {
            if (block == null || block.id() == 0) {
                continue;
            }

            // Painted blocks get per-color entries only when WikiDumper reports color names for
            // their key; otherwise they fall back to one metadata-0 entry.
            if (block.getLogic() instanceof IPainted painted
                    && WikiDumper.hasPaintedColorNames(i18n, block.getKey())) {
                collectPaintedBlockEntries(entries, i18n, block, painted);
            } else {
                String name = i18n.translateKey(block.getKey() + ".name");
                entries.add(new InvSpriteEntry(name, new ItemStack(block.asItem(), 1, 0)));
            }
        }

        for (Item item : Item.itemsList) {
            // Items with an existing block ID are skipped entirely because those are in the block pass above.
            if (item == null || item.id < Blocks.blocksList.length) {
                continue;
            }

            if (item instanceof ItemBucket bucket) {
                collectBucketEntries(entries, i18n, bucket);
            } else {
                collectItemEntries(entries, i18n, item);
            }
        }

        return entries;
    }

    private static void collectPaintedBlockEntries(@NotNull List<InvSpriteEntry> entries, @NotNull I18n i18n,
                                                   @NotNull Block<?> block, @NotNull IPainted painted) {
        String key = block.getKey();

        // The uncolored entry, under the block's base name, uses the smallest metadata that any
        // dye color maps to. One entry per dye follows, in DyeColor.values() order.
        int minMeta = Integer.MAX_VALUE;
        for (DyeColor color : DyeColor.values()) {
            minMeta = Math.min(minMeta, painted.toMetadata(color));
        }

        String mysteryName = i18n.translateKey(key + ".name");
        entries.add(new InvSpriteEntry(mysteryName, new ItemStack(block.asItem(), 1, minMeta)));

        for (DyeColor color : DyeColor.values()) {
            String colorKey = key + "." + color.colorID;
            String colorName = i18n.translateKey(colorKey + ".name");
            entries.add(new InvSpriteEntry(colorName, new ItemStack(block.asItem(), 1, painted.toMetadata(color))));
        }
    }

    private static void collectItemEntries(@NotNull List<InvSpriteEntry> entries, @NotNull I18n i18n,
                                           @NotNull Item item) {
        String baseKey = item.getKey();

        // One entry per distinct translation key across metadata 0-15.
        Map<String, Integer> variants = new LinkedHashMap<>();
        // If getLanguageKey throws for some metadata, the base key is used, so the item is still
        // checked for a translation.
        for (int meta = 0; meta <= 15; meta++) {
            String languageKey;
            try {
                languageKey = item.getLanguageKey(new ItemStack(item, 1, meta));
            } catch (Exception e) {
                languageKey = baseKey;
            }
            if (WikiDumper.hasTranslation(i18n, languageKey + ".name")) {
                // putIfAbsent keeps the lowest metadata for each key, and LinkedHashMap keeps the
                // order in which keys were first seen.
                variants.putIfAbsent(languageKey, meta);
            }
        }

        // If all 16 metadata values give baseKey, there is one variant and it is baseKey, so the
        // item gets one entry. If the only key found differs from baseKey, the item counts as
        // varying. If no key has a translation, the map is empty and the item still gets one
        // entry.
        boolean variesByMetadata = variants.size() > 1 || (variants.size() == 1 && !variants.containsKey(baseKey));
        if (!variesByMetadata) {
            // Single-variant items reuse the wiki dumper's display name.
            entries.add(new InvSpriteEntry(WikiDumper.getWikiDisplayName(item, i18n), new ItemStack(item, 1, 0)));
            return;
        }

        // The base entry is added separately only when baseKey has a translation but did not
        // appear among the variants; otherwise the loop below already covers it.
        if (!variants.containsKey(baseKey) && WikiDumper.hasTranslation(i18n, baseKey + ".name")) {
            entries.add(new InvSpriteEntry(WikiDumper.getWikiDisplayName(item, i18n), new ItemStack(item, 1, 0)));
        }
        for (Map.Entry<String, Integer> variant : variants.entrySet()) {
            String name = i18n.translateKey(variant.getKey() + ".name");
            entries.add(new InvSpriteEntry(name, new ItemStack(item, 1, variant.getValue())));
        }
    }

    private static void collectBucketEntries(@NotNull List<InvSpriteEntry> entries, @NotNull I18n i18n,
                                             @NotNull ItemBucket bucket) {
        // The empty bucket comes first at metadata 0, which is why STATE_EMPTY is skipped in the
        // loop.
        entries.add(new InvSpriteEntry(i18n.translateKey(bucket.getKey() + ".name"), new ItemStack(bucket, 1, 0)));

        for (NamespaceID stateId : ItemBucket.getRegisteredStateIds()) {
            if (ItemBucket.STATE_EMPTY.equals(stateId)) {
                continue;
            }

            ItemStack sample = ItemBucket.createItemStack(bucket, stateId, 1);
            // The state name comes from a one-charge sample, and every charge count of that state
            // reuses it.
            String stateName = i18n.translateKey(bucket.getLanguageKey(sample) + ".name");

            for (int charges = 1; charges <= bucket.maxCharges; charges++) {
                ItemStack stack = ItemBucket.createItemStack(bucket, stateId, charges);
                // Multi-charge buckets append the charge count to the state name.
                String name = bucket.maxCharges > 1 ? stateName + " (" + charges + ")" : stateName;
                entries.add(new InvSpriteEntry(name, stack));
            }
        }
    }

    @NotNull
    static Map<Block<?>, BlockColor> applyBiomeSeasonColors() {
        BlockColorDispatcher dispatcher = BlockColorDispatcher.getInstance();
        Map<String, Integer> colorByColorizer = new HashMap<>();
        Map<Block<?>, BlockColor> originals = new LinkedHashMap<>();
        for (Block<?> block : Blocks.blocksList) {
            if (block == null || !dispatcher.hasDispatch(block)) {
                continue;
            }
            BlockColor dispatch = dispatcher.getDispatch(block);
            if (dispatch instanceof BlockColorCustom custom) {
                int color = colorByColorizer.computeIfAbsent(custom.colorizer.name, n -> biomeSeasonColor(custom.colorizer));
                originals.put(block, custom);
                dispatcher.addDispatch(block, new BiomeSeasonBlockColor(color));
            }
        }
        return originals;
    }

    /**
     * This must run after rendering and before the game draws again, or blocks keep the fixed
     * tint. dump calls it in a finally block for that reason.
     */
    static void restoreBlockColors(@NotNull Map<Block<?>, BlockColor> originals) {
        BlockColorDispatcher dispatcher = BlockColorDispatcher.getInstance();
        for (Map.Entry<Block<?>, BlockColor> entry : originals.entrySet()) {
            dispatcher.addDispatch(entry.getKey(), entry.getValue());
        }
    }

    // Samples the summer colormap (or the default one) at the forest biome's temperature and humidity; -1 if none is found.
    private static int biomeSeasonColor(@NotNull Colorizer colorizer) {
        Minecraft mc = Minecraft.getMinecraft();
        String base = "/assets/minecraft/textures/colormap/" + colorizer.name + "/";
        String defaultPath = base + "default.png";
        TexturePack pack = Colorizers.findTexturePackWithFile(mc, defaultPath);
        if (pack == null) {
            return -1;
        }
        // The season file name is the summer season id with dots turned into underscores and
        // lowercased.
        String seasonPath = base + Seasons.OVERWORLD_SUMMER.getId().replace('.', '_').toLowerCase() + ".png";
        // The season map is loaded only if the pack has the file. If it is missing or fails to
        // load, the default map is used.
        ColorMap colorMap = pack.hasFile(seasonPath) ? Colorizers.loadColorData(pack, seasonPath) : null;
        if (colorMap == null) {
            colorMap = Colorizers.loadColorData(pack, defaultPath);
        }
        if (colorMap == null) {
            return -1;
        }
        int rgb = colorMap.getColor(Biomes.OVERWORLD_FOREST.defaultTemperature, Biomes.OVERWORLD_FOREST.defaultHumidity);
        // Only the low 24 bits of the sample are kept, and alpha is forced to fully opaque.
        return 0xFF000000 | (rgb & 0xFFFFFF);
    }

    /**
     * Returns the same color whatever the metadata, tint index or world position, so tinted blocks
     * look the same in every sprite.
     */
    private static final class BiomeSeasonBlockColor extends BlockColor {
        private final int color;

        private BiomeSeasonBlockColor(int color) {
            this.color = color;
        }

        @Override
        public int getFallbackColor(int meta, int tintIndex) {
            return color;
        }

        @Override
        public int getWorldColor(@NotNull WorldSource source, @NotNull TilePosc tilePos, int tintIndex) {
            return color;
        }
    }

    @NotNull
    private static String escape(@NotNull String value) {
        // Backslashes are escaped first so that the backslashes added before quotes are not
        // doubled again. Line breaks become spaces so each name stays a valid one-line Lua
        // double-quoted string.
        return value.replace("\\", "\\\\").replace("\"", "\\\"").replace("\r", " ").replace("\n", " ");
    }
}
