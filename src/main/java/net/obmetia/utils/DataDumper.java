/*
 * Writes three CSV tables (blocks, items and biomes) into the dump folder under the game
 * directory. main reads key=value arguments, of which only hide-unused is recognized, then runs
 * the constructor. The constructor installs this object as the global accessor, loads English
 * translations, fills the block and item tables, then writes each file row by row. The ToCSV
 * methods turn one entry into one line, returning an empty string for a null slot, and
 * taglistString and spawnableListString build the quoted list cells.
 */
package net.obmetia.utils;

import com.mojang.logging.LogUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.Global;
import net.minecraft.core.MinecraftAccessor;
import net.minecraft.core.block.Block;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.block.tag.BlockTags;
import net.minecraft.core.data.registry.Registries;
import net.minecraft.core.data.tag.ITaggable;
import net.minecraft.core.data.tag.Tag;
import net.minecraft.core.entity.SkinVariantList;
import net.minecraft.core.entity.SpawnListEntry;
import net.minecraft.core.enums.MobCategory;
import net.minecraft.core.item.Item;
import net.minecraft.core.item.ItemFood;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.item.Items;
import net.minecraft.core.item.tag.ItemTags;
import net.minecraft.core.item.tool.ItemToolPickaxe;
import net.minecraft.core.lang.I18n;
import net.minecraft.core.world.biome.Biome;
import net.minecraft.core.world.biome.BiomeTags;
import net.minecraft.core.world.weather.Weather;

import org.slf4j.Logger;

public class DataDumper implements MinecraftAccessor {
    private static final Logger LOGGER = LogUtils.getLogger();
    /**
     * Cached fallback directory, filled on the first getMinecraftDir call that has no running
     * client, then reused.
     */
    private static File minecraftDir = null;

    /**
     * Set by the constructor; the ToCSV methods read it, so they need a DataDumper to have been
     * constructed first.
     */
    private static I18n translator;

    /**
     * When true, empty registry slots produce no row at all; when false, they produce a line
     * holding only the slot index.
     */
    public static boolean hideUnused = true;

    public static void main(String[] args) {
        for (String arg : args) {
            // Splits at the first '=', so "hide-unused=a=b" gives the value "a=b", which
            // parseBoolean turns into false.
            int i = arg.indexOf('=');
            if (i == -1) {
                LOGGER.error("Skipping argument '{}'", arg);
                continue;
            }

            String key = arg.substring(0, i);
            String value = arg.substring(i + 1);
            if (key.equals("hide-unused")) {
                // parseBoolean gives true only for "true" in any letter case; every other value,
                // including an empty one, gives false.
                hideUnused = Boolean.parseBoolean(value);
            } else {
                LOGGER.error("Skipping argument '{}'", arg);
            }
        }
        try {
            // The constructor does all the work, and an IOException is rethrown unchecked so the
            // run ends with a failure.
            new DataDumper();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }


    public DataDumper() throws IOException {
        // Set before translations and registries load, so anything read through Global.accessor
        // during that loading comes from this object.
        Global.accessor = this;

        I18n.initialize("en_US"); // force english
        translator =  I18n.getInstance();

        // Both tables must be filled before the loops below read blocksList and itemsList.
        Blocks.init();
        Items.init();

        File dumpDir = DumpFolder.resolve(getMinecraftDir());


        // Each table gets its own writer, closed before the next file is opened so its buffer is
        // flushed.
        BufferedWriter writer = new BufferedWriter(new FileWriter(new File(dumpDir, "blocks.csv")));
        writer.write("ID,Translation Key,Hardness,Blast Resistance,Mining Level,Stacksize,Name,Description,Tags\n");
        for (int i = 0; i < Blocks.blocksList.length; i++) {
            Block<?> block = Blocks.blocksList[i];
            String row = blockToCSV(block);
            if (row.isEmpty() && !hideUnused) {
                row = i + "\n";
            }
            writer.write(row);
        }
        writer.close();

        writer = new BufferedWriter(new FileWriter(new File(dumpDir, "items.csv")));
        writer.write("ID,Translation Key,Durability,Restores,Stacksize,Name,Description,Tags\n");
        // Starts at blocksList.length, so indices shared with block slots are skipped; if
        // blocksList has N slots, the first item index checked is N.
        for (int i = Blocks.blocksList.length; i < Item.itemsList.length; i++) {
            Item item = Item.itemsList[i];
            String row = itemToCSV(item);
            if (row.isEmpty() && !hideUnused) {
                row = i + "\n";
            }
            writer.write(row);
        }
        writer.close();

        writer = new BufferedWriter(new FileWriter(new File(dumpDir, "biomes.csv")));
        writer.write("ID,Translation Key,Color,Top Block,Filler block,Has Surface Snow,Has Surface Ice,Blocked Weather,Monsters,Animals,Water Creatures,Ambient Creatures\n");
        // Walks numeric biome ids from 0 to size-1; a null returned for an id is turned into an
        // empty row by biomeToCSV.
        for (int i = 0; i < Registries.BIOMES.size(); i++) {
            Biome biome = Registries.BIOMES.getItemByNumericId(i);

            String row = biomeToCSV(biome);
            if (row.isEmpty() && !hideUnused) {
                row = i + "\n";
            }
            writer.write(row);
        }
        writer.close();
    }

    public static String itemToCSV(Item item) {
        if (item == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        // Restores is empty for non-food items, and food heal amounts are read from a fresh
        // one-item stack. Name and description come from the key plus ".name" or ".desc" and are
        // quoted so commas in the text stay inside one cell.
        builder.append(item.id).append(",")
                .append(item.getKey()).append(",")
                .append(item.getMaxDamage()).append(",")
                .append(item instanceof ItemFood ? ((ItemFood)item).getHealAmount(new ItemStack(item)) : "").append(",")
                .append(item.getItemStackLimit(null)).append(",")
                .append("\"").append(translator.translateKey(item.getKey() + ".name")).append("\"").append(",")
                .append("\"").append(translator.translateKey(item.getKey() + ".desc")).append("\"").append(",");
        builder.append("\"").append(taglistString(ItemTags.TAG_LIST, item)).append("\"");
        builder.append("\n");
        return builder.toString();
    }

    public static String blockToCSV(Block<?> block) {
        if (block == null) {
            return "";
        }

        StringBuilder builder = new StringBuilder();
        // Mining Level is 0 for blocks missing from the pickaxe map, and the stack size is read
        // from the block's item form.
        builder.append(block.id()).append(",")
                .append(block.getKey()).append(",")
                .append(block.getHardness()).append(",")
                .append(block.getBlastResistance(null)).append(",")
                .append(ItemToolPickaxe.miningLevels.getOrDefault(block, 0)).append(",")
                .append(block.asItem().getItemStackLimit(null)).append(",")
                .append("\"").append(translator.translateKey(block.getKey() + ".name")).append("\"").append(",")
                .append("\"").append(translator.translateKey(block.getKey() + ".desc")).append("\"").append(",");
        builder.append("\"").append(taglistString(BlockTags.TAG_LIST, block)).append("\"");
        builder.append("\n");

        return builder.toString();
    }

    public static String biomeToCSV(Biome biome) {
        if (biome == null) {
            return "";
        }

        StringBuilder builder = new StringBuilder();
        // The id is looked up back from the registry, and the color is padded to six hex digits,
        // e.g. 255 becomes "0x0000FF".
        builder.append(Registries.BIOMES.getNumericIdOfItem(biome)).append(",")
                .append(biome.translationKey).append(",")
                .append(String.format("0x%06X", biome.color)).append(",")
                .append(biome.getSurfaceProperties().getTopBlock().getKey()).append(",")
                .append(biome.getSurfaceProperties().getFillerBlock().getKey()).append(",")
                .append(biome.hasTag(BiomeTags.HAS_SURFACE_SNOW)).append(",")
                .append(biome.hasTag(BiomeTags.HAS_SURFACE_ICE)).append(",");
        builder.append("\"");

        StringBuilder weatherString = new StringBuilder();
        for (Weather weather : biome.blockedWeathers) {
            weatherString.append(weather.getLanguageKey()).append(", ");
        }
        // Each key is followed by ", ", so trim leaves a trailing comma that the substring drops:
        // "a, b, " becomes "a, b," and then "a, b".
        String s = weatherString.toString().trim();
        if (!s.isEmpty()) {
            s = s.substring(0, s.length() - 1);
        }
        builder.append(s).append("\",");

        // The four spawn columns follow the header order: monsters, animals, water creatures,
        // ambient.
        builder.append("\"").append(spawnableListString(biome.getSpawnableList(MobCategory.MONSTER))).append("\",");
        builder.append("\"").append(spawnableListString(biome.getSpawnableList(MobCategory.CREATURE))).append("\",");
        builder.append("\"").append(spawnableListString(biome.getSpawnableList(MobCategory.WATER_CREATURE))).append("\",");
        builder.append("\"").append(spawnableListString(biome.getSpawnableList(MobCategory.AMBIENT))).append("\"");

        builder.append("\n");
        return builder.toString();
    }

    /**
     * Joins the names of every tag in tagList that applies to item, in list order, separated by ",
     * ".
     */
    public static <T extends ITaggable<T>> String taglistString(List<Tag<T>> tagList, T item) {
        StringBuilder tags = new StringBuilder();
        for (Tag<T> tag : tagList) {
            if (tag.appliesTo(item)) {
                tags.append(tag.getName()).append(", ");
            }
        }
        String s = tags.toString().trim();
        if (s.isEmpty()) {
            return "";
        }
        // Same trim-then-drop as the weather cell: "x, y, " becomes "x, y".
        s = s.substring(0, s.length()-1);
        return s;
    }

    public static String spawnableListString(List<SpawnListEntry> spawnListEntries) {
        // An empty list gives an empty cell; separators go only between entries, so two entries
        // give "[A, 10], [B, 5]".
        if (spawnListEntries.isEmpty()) {
            return "";
        }
        StringBuilder builder = new StringBuilder();

        for (int i = 0; i < spawnListEntries.size(); i++) {
            SpawnListEntry entry = spawnListEntries.get(i);
            builder.append("[").append(entry.entityClass.getSimpleName()).append(", ").append(entry.spawnFrequency).append("]");
            if (i != spawnListEntries.size()-1) {
                builder.append(", ");
            }
        }

        return builder.toString();
    }

    @Override
    public File getMinecraftDir() {
        // With a running client, its own directory is used; otherwise the cached fallback is
        // resolved once.
        if (!Global.isServer && Minecraft.getMinecraft() != null) {
            return Minecraft.getMinecraft().getMinecraftDir();
        } else {
            if (minecraftDir == null) {
                try {
                    // Any exception while resolving the app directory falls back to the working
                    // directory, which is then cached like a normal result.
                    minecraftDir = Minecraft.getAppDir("minecraft-bta");
                } catch (Exception e) {
                    minecraftDir = new File(".");
                }
            }

            return minecraftDir;
        }
    }

    @Override
    public int getAutosaveTimer() {
        return 0;
    }

    @Override
    public SkinVariantList getSkinVariantList() {
        return null;
    }

    @Override
    public String getMinecraftVersion() {
        return null;
    }
}
