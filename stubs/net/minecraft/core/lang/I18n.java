// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.lang;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/** Translations of one language, read from {@code /lang/<code>.lang} (key=value lines). */
public class I18n {
	private static I18n instance = new I18n();

	private final Map<String, String> entries = new HashMap<>();

	public static void initialize(String languageCode) {
		I18n i18n = new I18n();
		try (InputStream in = I18n.class.getResourceAsStream("/lang/" + languageCode + ".lang")) {
			if (in != null) {
				BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
				for (String line; (line = reader.readLine()) != null; ) {
					int i = line.indexOf('=');
					if (i > 0 && !line.startsWith("#")) {
						i18n.entries.put(line.substring(0, i).trim(), line.substring(i + 1).trim());
					}
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		instance = i18n;
	}

	public static I18n getInstance() {
		return instance;
	}

	/** The text for the key, or null when the language has none. */
	public String translateKey(String key) {
		return entries.get(key);
	}

	public String translateKeyAndFormat(String key, Object... args) {
		String text = translateKey(key);
		return text == null ? key : String.format(text, args);
	}
}
