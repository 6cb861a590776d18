// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.option;

import net.minecraft.client.option.enums.CloudQuality;
import net.minecraft.client.option.enums.ColorBlindnessFix;
import net.minecraft.client.option.enums.HurtSound;
import net.minecraft.client.option.enums.ParticlesQuality;
import net.minecraft.client.option.enums.RenderScale;
import net.minecraft.client.option.enums.TextureAnimation;
import net.minecraft.core.enums.PlacementMode;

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
	public static final Option<Boolean> PLAYER_LEFT_HANDED = new Option<>("playerLeftHanded", false);
	public static final Option<Boolean> PLAYER_CAPE = new Option<>("playerCape", true);
	public static final Option<Boolean> PLAYER_HAT = new Option<>("playerHat", true);
	public static final Option<Boolean> PLAYER_JACKET = new Option<>("playerJacket", true);
	public static final Option<Boolean> PLAYER_SLEEVE_LEFT = new Option<>("playerSleeveLeft", true);
	public static final Option<Boolean> PLAYER_SLEEVE_RIGHT = new Option<>("playerSleeveRight", true);
	public static final Option<Boolean> PLAYER_PANT_LEFT = new Option<>("playerPantLeft", true);
	public static final Option<Boolean> PLAYER_PANT_RIGHT = new Option<>("playerPantRight", true);
	public static final Option<Boolean> PLAYER_DEV_MODEL = new Option<>("playerDevModel", false);
	public static final Option<HurtSound> PLAYER_HURT_SOUND = new Option<>("playerHurtSound", HurtSound.DEFAULT);
	public static final Option<PlacementMode> PLACEMENT_MODE = new Option<>("placementMode", PlacementMode.FACING);
	public static final Option<ParticlesQuality> PARTICLES_QUALITY = new Option<>("particlesQuality", ParticlesQuality.ALL);
	public static final KeyBinding KEY_SPRINT = new KeyBinding("key.sprint");

	private GameSettings() {}
}
