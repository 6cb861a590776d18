/*
 * Starts ClientExample in a separate JVM with the test's classpath and a temporary user.home,
 * passing 40 and debug.button.dump.wiki, and waits up to five minutes for it. It then checks the
 * exit code, the logged Nether load line, a saved Nether chunk and a non-empty wiki.csv.
 */
package net.obmetia.example;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.*;

/** The client start, run in a child JVM so its window stays apart from the other GL tests'. */
class ClientExampleTest {
	@Test
	void runsFramesSavesTheNetherWorldAndClicksTheWikiDumpButton(@TempDir Path home) throws Exception {
		Path log = home.resolve("out.txt");
		// With user.home in the temp dir, .minecraft-bta is created there; stdout and stderr go
		// together into out.txt, which is used as each failure message.
		Process p = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
			"-cp", System.getProperty("java.class.path"), "-Duser.home=" + home, ClientExample.class.getName(), "40", "debug.button.dump.wiki")
			.redirectErrorStream(true).redirectOutput(log.toFile()).start();
		try {
			assertTrue(p.waitFor(5, TimeUnit.MINUTES), "example ended");
			String out = Files.readString(log);
			assertEquals(0, p.exitValue(), out);
			assertTrue(out.contains("Nether world: Loaded: "), out);
			Path game = home.resolve(".minecraft-bta");
			try (Stream<Path> saved = Files.walk(game.resolve("saves/nether"))) {
				// Matches names like c.-1.0.dat anywhere under saves/nether.
				assertTrue(saved.anyMatch(f -> f.getFileName().toString().matches("c\\.-?\\d+\\.-?\\d+\\.dat")), "chunks saved");
			}
			assertTrue(Files.size(game.resolve("dump/wiki.csv")) > 0);
		} finally {
			// Kills the child if the wait timed out or a check failed.
			p.destroyForcibly();
		}
	}
}
