// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.option;

import net.minecraft.client.option.enums.CloudQuality;
import net.minecraft.client.option.enums.ColorBlindnessFix;
import net.minecraft.client.option.enums.RenderScale;
import net.minecraft.client.option.enums.TextureAnimation;

public final class GameSettings {
	public static final Option<RenderScale> RENDER_SCALE = new Option<>("renderScale", RenderScale.X1);
	public static final Option<Float> GAMMA = new Option<>("gamma", 0.5f);
	public static final Option<Boolean> FXAA = new Option<>("fxaa", false);
	public static final Option<Float> HEAT_HAZE = new Option<>("heatHaze", 1.0f);
	public static final Option<Integer> BLOOM = new Option<>("bloom", 0);
	public static final Option<ColorBlindnessFix> COLORBLINDNESS_FIX = new Option<>("colorblindnessFix", ColorBlindnessFix.NONE);
	public static final Option<Boolean> CLOUDS = new Option<>("clouds", true);
	public static final Option<CloudQuality> CLOUD_QUALITY = new Option<>("cloudQuality", CloudQuality.FANCY);
	public static final Option<String> SHADER_OVERRIDE = new Option<>("shaderOverride", "");
	public static final Option<Boolean> DEVELOPER_MODE = new Option<>("developerMode", false);
	public static final Option<Boolean> ENABLE_VSYNC = new Option<>("vsync", true);
	public static final Option<Boolean> FULLSCREEN = new Option<>("fullscreen", false);
	public static final Option<Boolean> BORDERLESS_FULLSCREEN = new Option<>("borderlessFullscreen", false);
	public static final Option<TextureAnimation> TEXTURE_ANIMATIONS = new Option<>("textureAnimations", TextureAnimation.NATIVE);
	public static final Option<Boolean> CUSTOM_TEXTURE_ANIMATIONS = new Option<>("customTextureAnimations", true);
	public static final Option<Integer> MIPMAP_LEVELS = new Option<>("mipmapLevels", 0);

	private GameSettings() {}
}
