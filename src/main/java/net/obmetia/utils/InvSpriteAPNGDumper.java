package net.obmetia.utils;

import com.mojang.logging.LogUtils;

import java.awt.image.BufferedImage;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import net.minecraft.client.Minecraft;
import net.minecraft.client.render.block.color.BlockColor;
import net.minecraft.core.block.Block;

import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;

/**
 * Exports an APNG animation of the inventory sprite sheet, advancing the
 * client's dynamic textures between frames.
 *
 * <p>The APNG file is written by hand from the JDK alone: a standard PNG
 * container plus {@link java.util.zip.Deflater}-compressed scanlines. All frames
 * share one sheet's dimensions and every frame is a full image:</p>
 * <pre>
 *   IHDR (RGBA) , acTL (numFrames, numPlays)
 *   per frame: fcTL (seq, w,h, x,y, delay), IDAT (frame 0) / fdAT (later)
 *   IEND
 * </pre>
 */
public final class InvSpriteAPNGDumper {

	private static final Logger LOGGER = LogUtils.getLogger();

	/** Default APNG frame count. */
	private static final int DEFAULT_FRAME_COUNT = 60;

	/** Dynamic-texture ticks to advance between consecutive APNG frames. */
	private static final int DEFAULT_TICKS_PER_FRAME = 1;

	private InvSpriteAPNGDumper() {}

	/**
	 * Render {@link #DEFAULT_FRAME_COUNT} frames of the sprite sheet and write them
	 * as a looping APNG.
	 *
	 * @param minecraftDir the instance's {@code minecraft-bta} root; the APNG is
	 *                     written to {@code minecraftDir/dump/InvSprite.apng}
	 * @return the {@code dump} directory that now contains the APNG
	 * @throws IOException on any write failure
	 */
	@NotNull
	public static File dump(@NotNull File minecraftDir) throws IOException {
		return dump(minecraftDir, DEFAULT_FRAME_COUNT, DEFAULT_TICKS_PER_FRAME);
	}

	/**
	 * Variant with explicit frame count and per-frame tick advance.
	 *
	 * @param minecraftDir   the instance's {@code minecraft-bta} root
	 * @param numFrames      how many frames to render
	 * @param ticksPerFrame  dynamic-texture ticks advanced before each frame
	 * @return the {@code dump} directory
	 * @throws IOException on any write failure
	 */
	@NotNull
	public static File dump(@NotNull File minecraftDir, int numFrames, int ticksPerFrame) throws IOException {
		// The folder exists before the file is opened.
		final File dumpDir = DumpFolder.resolve(minecraftDir);
		final File apngFile = new File(dumpDir, "InvSprite.apng");

		final Minecraft mc = Minecraft.getMinecraft();
		final List<InvSpriteDumper.InvSpriteEntry> entries = InvSpriteDumper.collectInvSpriteEntries();
		final int[] fbo = InvSpriteDumper.createFramebuffer();
		// Biome colours are swapped in for rendering. The finally block puts them back and frees
		// the framebuffer even if encoding fails, after the writer has been closed.
		final Map<Block<?>, BlockColor> originalColors = InvSpriteDumper.applyBiomeSeasonColors();

		// Frame delay: one game tick is 50 ms.
		try (APNGSequenceWriter apng = new APNGSequenceWriter(apngFile, numFrames, ticksPerFrame * 50, true)) {
			for (int frame = 0; frame < numFrames; frame++) {
				// Animations advance before each render, so even frame 0 shows them moved by
				// ticksPerFrame.
				advanceAnimations(mc, ticksPerFrame);

				// Each frame gets a fresh sheet. Because the entry count is fixed, every sheet has
				// the same size, which writeFrame requires.
				final BufferedImage sheet = InvSpriteDumper.newSheet(entries.size());
				InvSpriteDumper.renderSheet(fbo[1], entries, sheet);
				apng.writeFrame(sheet);
			}
		} finally {
			InvSpriteDumper.restoreBlockColors(originalColors);
			InvSpriteDumper.destroyFramebuffer(fbo);
		}

		LOGGER.info("Dumped {} frame animated inventory sprite sheet to {}", numFrames, apngFile.getName());
		return dumpDir;
	}

	/**
	 * Advance the client's dynamic animated textures by {@code ticks} steps so
	 * they move between frames.
	 */
	private static void advanceAnimations(@NotNull Minecraft mc, int ticks) {
		for (int i = 0; i < ticks; i++) {
			mc.textureManager.updateDynamicTextures(false);
		}
	}

	/**
	 * Minimal hand-written APNG encoder: one {@code acTL}, per-frame
	 * {@code fcTL}+IDAT/fdAT, sharing a single sheet size.
	 * See the class Javadoc for the chunk layout.
	 */
	private static final class APNGSequenceWriter implements Closeable {

		/** PNG file signature. */
		private static final byte[] SIGNATURE = {(byte) 0x89, 0x50, 0x4E, 0x47, 0x0D, 0x0A, 0x1A, 0x0A};

		private final DataOutputStream out;
		private final int frameCount;
		private final int delayNum;
		private final int numPlays;
		private final CRC32 crc = new CRC32();

		private int sequenceNumber = 0;
		private int width = -1;
		private int height = -1;
		private boolean wroteHeader = false;
		private boolean wroteFirstFrame = false;

		/**
		 * @param numFrames      total frame count the animation declares in {@code acTL}
		 * @param delayMillis    per-frame delay (clamped to at least 1 ms)
		 * @param loop           {@code true} = loop forever ({@code numPlays 0})
		 */
		APNGSequenceWriter(@NotNull File file, int numFrames, int delayMillis, boolean loop) throws IOException {
			this.frameCount = numFrames;
			// A zero or negative delay becomes 1 ms.
			this.delayNum = Math.max(1, delayMillis);
			// An acTL numPlays of 0 means loop forever.
			this.numPlays = loop ? 0 : 1;
			this.out = new DataOutputStream(new BufferedOutputStream(Files.newOutputStream(file.toPath())));
			out.write(SIGNATURE);
		}

		/** Append one frame; all frames must share the first frame's dimensions. */
		void writeFrame(@NotNull BufferedImage frame) throws IOException {
			// The IHDR and acTL are written lazily because the dimensions are only known once the
			// first frame arrives. The acTL count must equal the number of frames actually
			// written.
			if (!wroteHeader) {
				this.width = frame.getWidth();
				this.height = frame.getHeight();
				writeHeaderChunks();
				wroteHeader = true;
			} else if (frame.getWidth() != width || frame.getHeight() != height) {
				throw new IOException("APNG frames must all share the same dimensions");
			}

			writeFrameControl();

			byte[] compressed = deflate(toRawScanlines(frame));
			// The first frame goes in a plain IDAT, so viewers without APNG support still show it
			// as a still image.
			if (!wroteFirstFrame) {
				writeChunk("IDAT", compressed);
				wroteFirstFrame = true;
			} else {
				// fdAT payload = 4-byte sequence number + the same zlib stream an IDAT would carry.
				byte[] payload = new byte[4 + compressed.length];
				// fcTL and fdAT share one counter. Frame 0 is fcTL 0 + IDAT, frame 1 is fcTL 1 +
				// fdAT 2, frame 2 is fcTL 3 + fdAT 4, and so on.
				writeInt(payload, 0, sequenceNumber++);
				System.arraycopy(compressed, 0, payload, 4, compressed.length);
				writeChunk("fdAT", payload);
			}
		}

		private void writeHeaderChunks() throws IOException {
			// IHDR: 8-bit, RGBA (color type 6), standard compression/filter/interlace.
			byte[] ihdr = new byte[13];
			writeInt(ihdr, 0, width);
			writeInt(ihdr, 4, height);
			ihdr[8] = 8;
			ihdr[9] = 6;
			ihdr[10] = 0;
			ihdr[11] = 0;
			ihdr[12] = 0;
			writeChunk("IHDR", ihdr);

			// acTL: numFrames + numPlays.
			byte[] actl = new byte[8];
			writeInt(actl, 0, frameCount);
			writeInt(actl, 4, numPlays);
			writeChunk("acTL", actl);
		}

		private void writeFrameControl() throws IOException {
			// fcTL: full-size frame at the origin, delay expressed in milliseconds.
			byte[] fctl = new byte[26];
			writeInt(fctl, 0, sequenceNumber++);
			writeInt(fctl, 4, width);
			writeInt(fctl, 8, height);
			writeInt(fctl, 12, 0); // x_offset
			writeInt(fctl, 16, 0); // y_offset
			writeShort(fctl, 20, delayNum); // delay_num
			writeShort(fctl, 22, 1000);     // delay_den
			fctl[24] = 1; // dispose: background => next frame starts clean
			fctl[25] = 0; // blend: APNG_BLEND_OP_SOURCE (straight overwrite)
			writeChunk("fcTL", fctl);
		}

		/** Filter-0 scanlines of big-endian RGBA, ready for {@link Deflater}. */
		private byte @NotNull [] toRawScanlines(@NotNull BufferedImage image) {
			int w = width;
			int h = height;
			// Each row is one filter byte plus 4 bytes per pixel. For example, a 256x256 sheet
			// gives 256 * 1025 = 262400 bytes.
			byte[] raw = new byte[h * (1 + w * 4)];
			int pos = 0;

			int[] row = new int[w];
			for (int y = 0; y < h; y++) {
				image.getRGB(0, y, w, 1, row, 0, w);
				raw[pos++] = 0; // filter byte
				for (int x = 0; x < w; x++) {
					int argb = row[x];
					// getRGB yields packed ARGB, and this reorders it to the RGBA byte order the
					// IHDR declares. The unsigned shift keeps alpha from sign-extending.
					raw[pos++] = (byte) ((argb >> 16) & 0xFF); // R
					raw[pos++] = (byte) ((argb >> 8) & 0xFF);  // G
					raw[pos++] = (byte) (argb & 0xFF);         // B
					raw[pos++] = (byte) ((argb >>> 24) & 0xFF); // A
				}
			}
			return raw;
		}

		private static byte @NotNull [] deflate(byte @NotNull [] data) {
			// A default Deflater emits the zlib-wrapped stream that IDAT and fdAT expect. The loop
			// drains it in 8 KiB pieces until finished.
			Deflater deflater = new Deflater(Deflater.BEST_COMPRESSION);
			deflater.setInput(data);
			deflater.finish();
			ByteArrayOutputStream buffer = new ByteArrayOutputStream(Math.max(64, data.length / 2));
			byte[] chunk = new byte[8192];
			while (!deflater.finished()) {
				int n = deflater.deflate(chunk);
				buffer.write(chunk, 0, n);
			}
			deflater.end();
			return buffer.toByteArray();
		}

		/** Write {@code length | type | data | crc32(type+data)} per the PNG spec. */
		private void writeChunk(@NotNull String type, byte @NotNull [] data) throws IOException {
			out.writeInt(data.length);
			byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
			out.write(typeBytes);
			out.write(data);
			// One CRC32 is reused across chunks, so it is reset each time. It covers type and data
			// but not the length field.
			crc.reset();
			crc.update(typeBytes);
			crc.update(data);
			out.writeInt((int) crc.getValue());
		}

		private static void writeInt(byte @NotNull [] dst, int offset, int value) {
			dst[offset] = (byte) ((value >>> 24) & 0xFF);
			dst[offset + 1] = (byte) ((value >>> 16) & 0xFF);
			dst[offset + 2] = (byte) ((value >>> 8) & 0xFF);
			dst[offset + 3] = (byte) (value & 0xFF);
		}

		private static void writeShort(byte @NotNull [] dst, int offset, int value) {
			dst[offset] = (byte) ((value >>> 8) & 0xFF);
			dst[offset + 1] = (byte) (value & 0xFF);
		}

		@Override
		public void close() throws IOException {
			// IEND terminates the container; close the sink even if that fails.
			try (OutputStream ignored = out) {
				// Written with zero-length data; the stream is closed even if this write throws.
				writeChunk("IEND", new byte[0]);
			}
		}
	}
}
