// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.world.weather;

import net.minecraft.core.world.World;
import net.minecraft.core.world.chunk.Chunk;

public class Weather {
	public static final Weather RAIN = new Weather("weather.rain");
	public static final Weather SNOW = new Weather("weather.snow");
	public static final Weather STORM = new Weather("weather.storm");

	private final String languageKey;

	public Weather(String languageKey) {
		this.languageKey = languageKey;
	}

	public String getLanguageKey() {
		return languageKey;
	}

	/** What the weather does to a chunk as it is decorated; nothing here. */
	public void doChunkLoadEffect(World world, Chunk chunk) {}
}
