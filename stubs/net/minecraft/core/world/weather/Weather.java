// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.world.weather;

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
}
