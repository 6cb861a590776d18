package net.obmetia.utils;

import com.mojang.logging.LogUtils;

import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import net.minecraft.core.item.Item;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.lang.I18n;
import net.minecraft.core.util.helper.DyeColor;

import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;

/**
 * Writes the wiki's table of every block and item variant into the dump folder, and names items
 * the way the wiki does. The inventory sprite sheet names its entries with the same rules, so the
 * sheet and the table line up.
 */
public final class WikiDumper {
	private static final Logger LOGGER = LogUtils.getLogger();
	public static final String FILE_NAME = "wiki.csv";

	private WikiDumper() {
	}

	/**
	 * Writes {@code dump/wiki.csv}: one row per block and item variant, in sprite sheet order, with
	 * its wiki display name, namespace id, numeric id and metadata. Needs no world and no GL.
	 */
	@NotNull
	public static File dump(@NotNull File minecraftDir) throws IOException {
		File dumpDir = DumpFolder.resolve(minecraftDir);
		List<InvSpriteDumper.InvSpriteEntry> entries = InvSpriteDumper.collectInvSpriteEntries();
		File csv = new File(dumpDir, FILE_NAME);
		try (Writer writer = Files.newBufferedWriter(csv.toPath(), StandardCharsets.UTF_8)) {
			writer.write("Name,Namespace ID,ID,Metadata\n");
			for (InvSpriteDumper.InvSpriteEntry entry : entries) {
				ItemStack stack = entry.stack();
				writer.write(quote(entry.name()) + "," + stack.getItem().namespaceID + "," + stack.itemID + "," + stack.getMetadata() + "\n");
			}
		}
		LOGGER.info("Dumped {} wiki entries to {}", entries.size(), csv.getName());
		return dumpDir;
	}

	/** Whether the language has a text for exactly this key. */
	public static boolean hasTranslation(@NotNull I18n i18n, @NotNull String key) {
		String text = i18n.translateKey(key);
		return text != null && !text.equals(key);
	}

	/** Whether every dye colour has its own name under {@code <blockKey>.<colour>.name}. */
	public static boolean hasPaintedColorNames(@NotNull I18n i18n, @NotNull String blockKey) {
		for (DyeColor color : DyeColor.values()) {
			if (!hasTranslation(i18n, blockKey + "." + color.colorID + ".name")) {
				return false;
			}
		}
		return true;
	}

	/** The item's translated name, or its namespace id when the language has none; never null. */
	@NotNull
	public static String getWikiDisplayName(@NotNull Item item, @NotNull I18n i18n) {
		String key = item.getKey() + ".name";
		return hasTranslation(i18n, key) ? i18n.translateKey(key) : item.namespaceID.toString();
	}

	private static String quote(String value) {
		return "\"" + value.replace("\"", "\"\"") + "\"";
	}
}
