/*
 * Checks WikiDumper with English names and the game's block and item lists loaded. dump writes
 * dump/wiki.csv under the given folder and returns that dump folder, with a header and one
 * quoted-name row per variant. The translation and display-name helpers are checked too.
 */
package net.obmetia.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.core.block.Blocks;
import net.minecraft.core.item.Item;
import net.minecraft.core.item.Items;
import net.minecraft.core.lang.I18n;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class WikiDumperTest {
	/**
	 * Reuses item 1399 if one is registered, otherwise registers one whose key the English file is
	 * expected not to name; it is static, so both tests share it.
	 */
	static final Item UNNAMED = Item.itemsList[1399] != null ? Item.itemsList[1399] : new Item("wiki.unnamed", "minecraft:item/wiki_unnamed", 1399);

	@TempDir
	Path dir;

	@Test
	void writesOneRowPerBlockAndItemVariant() throws Exception {
		I18n.initialize("en_US");
		Blocks.init();
		Items.init();
		assertEquals(dir.resolve("dump").toFile(), WikiDumper.dump(dir.toFile()));
		List<String> rows = Files.readAllLines(dir.resolve("dump/wiki.csv"));
		assertEquals("Name,Namespace ID,ID,Metadata", rows.get(0));
		assertEquals("\"Stone\",minecraft:block/stone,1,0", rows.get(1));
		// The row count is tied to InvSpriteDumper's entry list: one row per entry plus the
		// header.
		assertEquals(InvSpriteDumper.collectInvSpriteEntries().size() + 1, rows.size());
		// A painted block: the unpainted name first, then one row per dye colour.
		int painted = rows.indexOf("\"Painted Chest\",minecraft:block/chest_planks_oak_painted,103,0");
		assertEquals("\"White Chest\",minecraft:block/chest_planks_oak_painted,103,0", rows.get(painted + 1));
		// Colour n is at row painted + 1 + n with metadata n * 16: white is 0 at offset 1, and
		// black, n = 15, is 240 at offset 16.
		assertEquals("\"Black Chest\",minecraft:block/chest_planks_oak_painted,103,240", rows.get(painted + 16));
		// Buckets: the empty one, then each filled state, with the charge count when it holds more than one.
		int bucket = rows.indexOf("\"Bucket\",minecraft:item/bucket,1100,0");
		assertEquals("\"Water Bucket\",minecraft:item/bucket,1100,0", rows.get(bucket + 1));
		assertTrue(rows.contains("\"Large Lava Bucket (3)\",minecraft:item/bucket_large,1101,0"));
		// An item the language does not name goes by its namespace id.
		assertTrue(rows.contains("\"minecraft:item/wiki_unnamed\",minecraft:item/wiki_unnamed,1399,0"));
	}

	@Test
	void translationsAndWikiNames() {
		I18n.initialize("en_US");
		I18n i18n = I18n.getInstance();
		// hasTranslation needs the full key: tile.stone.name has text, but bare tile.stone does
		// not.
		assertTrue(WikiDumper.hasTranslation(i18n, "tile.stone.name"));
		assertFalse(WikiDumper.hasTranslation(i18n, "tile.stone"));
		assertTrue(WikiDumper.hasPaintedColorNames(i18n, "tile.chest.planks.oak.painted"));
		assertFalse(WikiDumper.hasPaintedColorNames(i18n, "tile.chest.planks.oak"));
		assertEquals("Boat", WikiDumper.getWikiDisplayName(Items.BOAT, i18n));
		assertEquals("minecraft:item/wiki_unnamed", WikiDumper.getWikiDisplayName(UNNAMED, i18n));
	}
}
