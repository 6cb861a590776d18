package org.lannevo.seedviewer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.Set;

import javax.imageio.ImageIO;

import net.minecraft.core.Global;
import net.minecraft.core.world.biome.Biomes;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SeedViewerMainTest {
	@TempDir
	Path dir;

	@Test
	void drawsTheBiomeMapOfATypedSeed() throws Exception {
		File a = dir.resolve("a.png").toFile();
		File b = dir.resolve("b.png").toFile();
		SeedViewerMain.main(new String[]{"-main", "false", "-seed", "42", "-size", "64", "-png", a.getPath()});
		SeedViewerMain.main(new String[]{"-seed", "Hello", "-size", "64", "-png", b.getPath(), "stray"});
		assertTrue(Global.accessor instanceof SeedViewerMain);

		BufferedImage map = ImageIO.read(a);
		assertEquals(64, map.getWidth());
		Set<Integer> colours = new HashSet<>();
		for (int x = 0; x < 64; x++) {
			for (int z = 0; z < 64; z++) colours.add(map.getRGB(x, z) & 0xFFFFFF);
		}
		// Several overworld biomes, each drawn in its own colour.
		assertTrue(colours.size() > 1);
		Set<Integer> biomeColours = Set.of(Biomes.OVERWORLD_PLAINS.color, Biomes.OVERWORLD_TAIGA.color, Biomes.OVERWORLD_DESERT.color, Biomes.OVERWORLD_FOREST.color);
		assertTrue(biomeColours.containsAll(colours));
		// Another seed gives another map; a typed word seeds by its hash.
		assertNotEquals(-1, differsAt(map, ImageIO.read(b)));
		assertEquals("Hello".hashCode(), SeedViewerMain.parseSeed(" Hello "));
		assertEquals(-7L, SeedViewerMain.parseSeed("-7"));
		assertEquals("Forest", SeedViewerMain.biomeName(Biomes.OVERWORLD_FOREST));
	}

	private static int differsAt(BufferedImage a, BufferedImage b) {
		for (int i = 0; i < 64 * 64; i++) {
			if (a.getRGB(i % 64, i / 64) != b.getRGB(i % 64, i / 64)) return i;
		}
		return -1;
	}
}
