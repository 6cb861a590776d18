/*
 * Starts the seed viewer in-process and finds its Biome Finder frame, seed field, map panel and
 * status label by walking the component tree. It then types seeds, paints the map into images and
 * compares pixels, and moves the mouse to read the status. Each change goes through invokeAndWait,
 * so the checks read state only after the event thread has handled it.
 */
package org.lannevo.seedviewer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Predicate;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import net.minecraft.core.Global;
import net.minecraft.core.world.biome.Biomes;

import org.junit.jupiter.api.Test;

class SeedViewerMainTest {
	@Test
	void drawsTheBiomeMapOfATypedSeed() throws Exception {
		SeedViewerMain.main(new String[]{"-main", "false", "stray"});
		assertTrue(Global.accessor instanceof SeedViewerMain);
		// An empty task run through invokeAndWait waits until events already queued, such as
		// showing the frame, are handled.
		SwingUtilities.invokeAndWait(() -> {});
		JFrame frame = (JFrame) Arrays.stream(Frame.getFrames()).filter(f -> f.isVisible() && "Biome Finder".equals(f.getTitle())).findFirst().orElseThrow();
		try {
			// Started by the game, closing the window only disposes it.
			assertEquals(WindowConstants.DISPOSE_ON_CLOSE, frame.getDefaultCloseOperation());
			// Each component is the first match in depth-first order.
			JTextField seed = find(frame, JTextField.class, c -> true);
			JPanel map = find(frame, JPanel.class, c -> c.getClass().isAnonymousClass());
			JLabel status = find(frame, JLabel.class, c -> true);

			// postActionEvent fires the field's action listeners, as Enter would.
			SwingUtilities.invokeAndWait(() -> { seed.setText("42"); seed.postActionEvent(); });
			BufferedImage first = paint(map);
			Set<Integer> colours = new HashSet<>();
			// Samples every fourth pixel of the top-left 256 by 256 area, 4096 samples in all,
			// with alpha masked off so they compare with the biome colours.
			for (int x = 0; x < 256; x += 4) {
				for (int z = 0; z < 256; z += 4) colours.add(first.getRGB(x, z) & 0xFFFFFF);
			}
			// Several overworld biomes, each drawn in its own colour.
			assertTrue(colours.size() > 1);
			assertTrue(Set.of(Biomes.OVERWORLD_PLAINS.color, Biomes.OVERWORLD_TAIGA.color, Biomes.OVERWORLD_DESERT.color, Biomes.OVERWORLD_FOREST.color).containsAll(colours));

			// Another typed seed (a word seeds by its hash) draws another map.
			SwingUtilities.invokeAndWait(() -> { seed.setText(" Hello "); seed.postActionEvent(); });
			assertNotEquals(-1, differsAt(first, paint(map)));

			SwingUtilities.invokeAndWait(() -> map.dispatchEvent(new MouseEvent(map, MouseEvent.MOUSE_MOVED, 0, 0, 128, 128, 0, false)));
			assertTrue(status.getText().startsWith("0, 0: "), status.getText());
			// The biome name starts after the 6 characters "0, 0: ".
			assertTrue(Set.of("Plains", "Taiga", "Desert", "Forest").contains(status.getText().substring(6)), status.getText());
		} finally {
			frame.dispose();
		}
	}

	/**
	 * The panel must already be laid out, because a zero width or height makes the BufferedImage
	 * constructor throw.
	 */
	private static BufferedImage paint(JPanel panel) throws Exception {
		BufferedImage image = new BufferedImage(panel.getWidth(), panel.getHeight(), BufferedImage.TYPE_INT_RGB);
		SwingUtilities.invokeAndWait(() -> panel.paint(image.getGraphics()));
		return image;
	}

	private static <T extends Component> T find(Container root, Class<T> type, Predicate<Component> test) {
		for (Component c : root.getComponents()) {
			if (type.isInstance(c) && test.test(c)) return type.cast(c);
			if (c instanceof Container container) {
				T found = find(container, type, test);
				if (found != null) return found;
			}
		}
		return null;
	}

	/**
	 * Returns the first differing pixel as y * width + x, for example 259 for 3,1 in a 256-wide
	 * image, or -1 when none differs; b must be at least as large as a.
	 */
	private static int differsAt(BufferedImage a, BufferedImage b) {
		for (int i = 0; i < a.getWidth() * a.getHeight(); i++) {
			if (a.getRGB(i % a.getWidth(), i / a.getWidth()) != b.getRGB(i % a.getWidth(), i / a.getWidth())) return i;
		}
		return -1;
	}
}
