// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.render.texture.meta;

/** The "animation" section of a .png.mcmeta file. */
public class AnimationProperties {
	/** Ticks each frame is shown. */
	public int frametime = 1;
}
