// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.render;

/** Post-processing values; {@code lerped} holds the values blended towards their targets. */
public class PostProcessingManager {
	public boolean enabled;
	public final Values lerped = new Values();

	public void tick() {}

	public void render(float partialTick) {}

	public static class Values {
		public float heatHaze;
		public float brightness;
		public float contrast;
		public float exposure;
		public float saturation;
		public float rMod = 1f;
		public float gMod = 1f;
		public float bMod = 1f;
	}
}
