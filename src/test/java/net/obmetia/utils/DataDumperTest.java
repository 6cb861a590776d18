/*
 * Runs DataDumper.main twice with user.home pointed at a temp dir and reads the CSV files it
 * writes to .minecraft-bta/dump. The first run keeps unused ids hidden and the checks cover
 * headers and sample rows; the second passes hide-unused=false and the checks cover gap rows and
 * row counts. The static state it changes is put back afterwards.
 */
package net.obmetia.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DataDumperTest {
	@TempDir
	Path home;

	@Test
	void dumpsBlocksItemsAndBiomes() throws Exception {
		String oldHome = System.getProperty("user.home");
		System.setProperty("user.home", home.toString());
		try {
			// Clears the static minecraftDir before main runs, because the dump is expected under
			// the temporary home.
			Field dir = DataDumper.class.getDeclaredField("minecraftDir");
			dir.setAccessible(true);
			dir.set(null, null);
			DataDumper.hideUnused = true;
			Path dump = home.resolve(".minecraft-bta/dump");

			// An argument without '=' is skipped, so hide-unused keeps its default and gaps stay out.
			DataDumper.main(new String[]{"hide-unused"});
			List<String> blocks = read(dump, "blocks.csv");
			assertEquals("ID,Translation Key,Hardness,Blast Resistance,Mining Level,Stacksize,Name,Description,Tags", blocks.get(0));
			assertTrue(blocks.contains("11,tile.obsidian,12.0,1500.0,3,64,\"Obsidian\",\"Cooled lava, very hard to break.\",\"\""));
			assertTrue(blocks.contains("4,tile.sand,0.4,0.0,0,64,\"Sand\",\"null\",\"grows_cacti, grows_sugar_cane\""));
			assertFalse(blocks.contains("6"));
			List<String> items = read(dump, "items.csv");
			assertTrue(items.contains("1036,item.food.venison.cooked,0,8,8,\"Cooked Venison\",\"Restores more health than raw venison.\",\"\""));
			List<String> biomes = read(dump, "biomes.csv");
			assertTrue(biomes.contains("1,biome.taiga,0x2F6B55,tile.grass,tile.dirt,true,true,\"weather.rain, weather.storm\",\"\",\"[MobCow, 8], [MobWolf, 2]\",\"\",\"\""));

			DataDumper.main(new String[]{"other=1", "hide-unused=false"});
			blocks = read(dump, "blocks.csv");
			// With gaps shown, an unused id is a row holding just the number; block ids run from 0
			// to 1023 starting at row 1, so id 6 is row 7.
			assertEquals("6", blocks.get(7));
			assertEquals(1 + 1024, blocks.size());
			items = read(dump, "items.csv");
			// Item rows start at id 1024, so 1037 is row 14, and there are 2048 - 1024 of them
			// after the header.
			assertEquals("1037", items.get(14));
			assertEquals(1 + 2048 - 1024, items.size());
		} finally {
			System.setProperty("user.home", oldHome);
			DataDumper.hideUnused = true;
		}
	}

	private static List<String> read(Path dump, String name) throws IOException {
		return Files.readAllLines(dump.resolve(name));
	}
}
