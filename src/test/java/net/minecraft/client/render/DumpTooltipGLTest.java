/*
 * Checks the inventory sprite sheet dump fired from an options button, its animated APNG form, and
 * where TooltipElement places its box, all on ClientGLTest's shared window. start() extends the
 * shared client with language, blocks, items, the texture registry and a refreshed TextureManager
 * before any test runs. The first test adds a temporary colormap pack and a grass colour dispatch,
 * clicks the dump button through the OptionsPages client, then reads the Lua index and the PNG
 * sheet. The APNG test walks the chunk stream and inflates frames, decoding cells with pixel();
 * the small helpers build solid images, read the viewport width and fetch the pages client.
 */
package net.minecraft.client.render;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.InflaterInputStream;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.ScaledResolution;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.TooltipElement;
import net.minecraft.client.gui.options.ScreenOptions;
import net.minecraft.client.gui.options.components.ShortcutComponent;
import net.minecraft.client.gui.options.data.OptionsPages;
import net.minecraft.client.gui.options.data.OptionsPagesTest;
import net.minecraft.client.render.block.color.BlockColor;
import net.minecraft.client.render.block.color.BlockColorCustom;
import net.minecraft.client.render.block.color.BlockColorDispatcher;
import net.minecraft.client.render.colorizer.Colorizers;
import net.minecraft.client.render.font.FontRendererStandard;
import net.minecraft.client.render.font.Fonts;
import net.minecraft.client.render.texture.stitcher.TextureRegistry;
import net.minecraft.client.render.texturepack.TexturePack;
import net.minecraft.client.util.helper.FileOpener;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.item.Items;
import net.minecraft.core.lang.I18n;
import net.minecraft.core.net.command.TextFormatting;
import net.minecraft.core.world.World;

import net.obmetia.utils.InvSpriteAPNGDumper;
import net.obmetia.utils.InvSpriteDumper;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.opengl.GL41;

/** The inventory sprite dumps and the tooltip box on the shared hidden window's context. */
class DumpTooltipGLTest {
	/**
	 * Static so the single temporary folder serves as the colormap pack for this class.
	 */
	@TempDir
	static Path pack;

	@BeforeAll
	static void start() throws Exception {
		// Makes sure the window and context exist even when this class runs before ClientGLTest.
		ClientGLTest.start();
		I18n.initialize("en_US");
		Blocks.init();
		Items.init();
		TextureRegistry.init();
		// The manager is installed on the shared client and refreshed so atlases and dynamic
		// textures exist before any dump.
		ClientGLTest.mc.textureManager = new TextureManager(ClientGLTest.mc, ClientGLTest.mc.texturePackList);
		ClientGLTest.mc.textureManager.refreshTexturesAndDisplayErrors();
	}

	@Test
	void spriteSheetDrawsEveryVariantWithAFixedBiomeTint() throws Exception {
		// A selected pack holds the grass colormap: summer is one colour, the default map another.
		Path colormap = pack.resolve("assets/minecraft/textures/colormap/grass");
		Files.createDirectories(colormap);
		ImageIO.write(filled(0xFF00C000), "png", colormap.resolve("default.png").toFile());
		ImageIO.write(filled(0xFF0000C0), "png", colormap.resolve("overworld_summer.png").toFile());
		TexturePack selected = new TexturePack("colormaps", pack.toFile());
		// The pack is placed first in the selected list and removed in finally so no other test
		// sees it.
		ClientGLTest.mc.texturePackList.selectedPacks.add(0, selected);
		// The fallback colour is expected to stay unused: the assertions below want the tint from
		// the pack's summer map.
		BlockColor grassColor = new BlockColorCustom(Colorizers.GRASS, 0xFFFF0000);
		BlockColorDispatcher.getInstance().addDispatch(Blocks.GRASS, grassColor);
		// OptionsPages keeps its own client reference, which gets a world only while the button is
		// clicked.
		Minecraft pagesMc = pagesClient();
		pagesMc.currentWorld = new World();
		try {
			ShortcutComponent button = OptionsPagesTest.button("debug.button.dump.invsprite");
			// The button is rendered first, at the position the click then targets.
			button.render(new ScreenOptions(null), 0, 0, 200, 5, 5);
			button.onMouseClick(0, 5, 5);
		} finally {
			pagesMc.currentWorld = null;
			ClientGLTest.mc.texturePackList.selectedPacks.remove(selected);
		}
		File dump = new File(pagesMc.getMinecraftDir(), "dump");
		// The dump folder is handed to FileOpener, which records it as last opened.
		assertEquals(dump, FileOpener.lastOpened);
		// The dump must leave the grass dispatch it found in place.
		assertSame(grassColor, BlockColorDispatcher.getInstance().getDispatch(Blocks.GRASS));
		// The viewport is back at the window's width after the off-screen drawing.
		assertEquals(ClientGLTest.window.getWidthPixels(), viewportWidth());

		// Entries map names to sheet cells: Filler at 0, Stone at 500, Grass at 502.
		List<String> lua = Files.readAllLines(new File(dump, "invsprite.lua").toPath());
		assertEquals("\t\t[\"Filler\"] = 0,", lua.get(9));
		assertEquals("\t\t[\"Stone\"] = 500,", lua.get(11));
		assertEquals("\t\t[\"Grass\"] = 502,", lua.get(13));
		BufferedImage sheet = ImageIO.read(new File(dump, "InvSprite.png"));
		assertEquals(512, sheet.getWidth());
		int entries = lua.size() - 13;
		// Cells are 32 px on a 512-px row, so 16 per row; with 40 entries the height is ((499 +
		// 40) / 16 + 1) * 32 = (33 + 1) * 32 = 1088.
		assertEquals(((499 + entries) / 16 + 1) * 32, sheet.getHeight());
		// Stone at 0 and at 500, nothing in between; grass tinted with the summer colormap.
		assertNotEquals(0, sheet.getRGB(16, 16) >>> 24);
		// A cell's centre is (index % 16 * 32 + 16, index / 16 * 32 + 16); cell 500 gives (144,
		// 1008).
		assertEquals(sheet.getRGB(16, 16), sheet.getRGB(500 % 16 * 32 + 16, 500 / 16 * 32 + 16));
		assertEquals(0, sheet.getRGB(48, 16));
		// Cell 502 sampled 4 px from its top: (208, 996); blue above green matches the summer map
		// over the default one.
		int grass = sheet.getRGB(502 % 16 * 32 + 16, 502 / 16 * 32 + 4);
		assertTrue((grass & 0xFF) > (grass >> 8 & 0xFF), Integer.toHexString(grass));
	}

	@Test
	void animatedSheetHasOneFramePerStep(@TempDir Path dir) throws Exception {
		// The acTL check below expects 3 frames from this call.
		InvSpriteAPNGDumper.dump(dir.toFile(), 3, 2);
		File apng = dir.resolve("dump/InvSprite.apng").toFile();
		List<String> chunks = new ArrayList<>();
		List<Integer> sequence = new ArrayList<>();
		List<byte[]> frames = new ArrayList<>();
		try (DataInputStream in = new DataInputStream(Files.newInputStream(apng.toPath()))) {
			// Skips the 8-byte PNG signature; each chunk is then length, 4-byte type, data and a
			// CRC that is read and dropped.
			in.skipNBytes(8);
			while (in.available() > 0) {
				int length = in.readInt();
				String type = new String(in.readNBytes(4));
				byte[] data = in.readNBytes(length);
				in.readInt();
				chunks.add(type);
				if (type.equals("acTL")) assertEquals(3, data[3]);
				// Bytes 0-3 of fcTL and fdAT hold the APNG sequence number, small enough here to
				// sit in byte 3.
				if (type.equals("fcTL") || type.equals("fdAT")) sequence.add(data[3] & 0xFF);
				// Bytes 20-21 of fcTL are the delay numerator, expected to be 100.
				if (type.equals("fcTL")) assertEquals(100, (data[20] & 0xFF) << 8 | data[21] & 0xFF);
				if (type.equals("IDAT") || type.equals("fdAT")) {
					// fdAT data begins with its 4-byte sequence number, so inflation starts after
					// it; IDAT starts at 0.
					int skip = type.equals("IDAT") ? 0 : 4;
					frames.add(new InflaterInputStream(new ByteArrayInputStream(data, skip, length - skip)).readAllBytes());
				}
			}
		}
		assertEquals(List.of("IHDR", "acTL", "fcTL", "IDAT", "fcTL", "fdAT", "fcTL", "fdAT", "IEND"), chunks);
		assertEquals(List.of(0, 1, 2, 3, 4), sequence);
		// ImageIO reads only the default image, which is frame 0.
		BufferedImage first = ImageIO.read(apng);
		assertEquals(512, first.getWidth());
		assertNotEquals(0, first.getRGB(16, 16) >>> 24);
		// The lava cell's animated icon is stepped between frames.
		int lava = 500 + InvSpriteDumper.collectInvSpriteEntries().stream().map(InvSpriteDumper.InvSpriteEntry::name).toList().indexOf("Lava");
		assertNotEquals(pixel(frames.get(0), lava), pixel(frames.get(1), lava));
	}

	/** The RGBA of a sheet cell's centre in a frame's filter-0 scanlines. */
	private static int pixel(byte[] raw, int index) {
		// Each raw scanline is one filter byte plus 512*4 RGBA bytes; cell 0's centre is at 16 *
		// 2049 + 1 + 16 * 4 = 32849.
		int at = (index / 16 * 32 + 16) * (1 + 512 * 4) + 1 + (index % 16 * 32 + 16) * 4;
		return (raw[at] & 0xFF) << 24 | (raw[at + 1] & 0xFF) << 16 | (raw[at + 2] & 0xFF) << 8 | raw[at + 3] & 0xFF;
	}

	@Test
	void tooltipBoxStaysOnScreen() {
		Minecraft mc = ClientGLTest.mc;
		// Fonts, scaled resolution and tooltip styles must be loaded before a TooltipElement is
		// built.
		Fonts.refreshFonts(mc.texturePackList);
		mc.font = new FontRendererStandard();
		mc.resolution = new ScaledResolution(ClientGLTest.window);
		TooltipElement.reloadStyles(mc.texturePackList);
		TooltipElement tooltip = new TooltipElement(mc);
		int screenW = mc.resolution.getScaledWidthScreenCoords();
		int w = mc.font.stringWidth("Hi") - 1;
		// Near the right edge the box flips to the cursor's left; near the top it is kept 12 below it.
		tooltip.render("Hi", screenW - 4, 0, 12, -12);
		Gui.DrawnIcon inner = tooltip.drawnIcons.get(0);
		Gui.DrawnIcon border = tooltip.drawnIcons.get(1);
		// With w = 11 and screenW = 100 this is min(73, 77) = 73, the flipped position left of the
		// cursor.
		int x = Math.min(screenW - 4 - w - 12, screenW - w - 12);
		// The inner box pads the text 2 px on each side; the border adds 5 px and is 6 px taller
		// than the inner box.
		assertEquals(List.of(x - 2, 12 - 2, w + 4), List.of(inner.x(), inner.y(), inner.width()));
		assertSame(TooltipElement.styleMap.get("default").getInnerIcon(), inner.icon());
		assertEquals(List.of(x - 5, 12 - 5, w + 10, inner.height() + 6), List.of(border.x(), border.y(), border.width(), border.height()));

		// Formatting codes take no room; empty text draws no box.
		tooltip.drawnIcons.clear();
		tooltip.render(TextFormatting.WHITE + "Hi" + TextFormatting.RESET, 0, 0, 12, 12);
		// The width matches plain "Hi", so the colour and reset codes add nothing.
		assertEquals(w + 4, tooltip.drawnIcons.get(0).width());
		tooltip.drawnIcons.clear();
		tooltip.render("", 0, 0, 12, 12);
		assertEquals(List.of(), tooltip.drawnIcons);
	}

	private static BufferedImage filled(int argb) {
		BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
		for (int i = 0; i < 256; i++) image.setRGB(i % 16, i / 16, argb);
		return image;
	}

	/**
	 * Index 2 of GL_VIEWPORT is the viewport width.
	 */
	private static int viewportWidth() {
		int[] viewport = new int[4];
		GL41.glGetIntegerv(GL41.GL_VIEWPORT, viewport);
		return viewport[2];
	}

	/**
	 * OptionsPages.init fills a private static client field, read here by reflection.
	 */
	private static Minecraft pagesClient() throws Exception {
		OptionsPages.init();
		Field field = OptionsPages.class.getDeclaredField("mc");
		field.setAccessible(true);
		return (Minecraft) field.get(null);
	}
}
