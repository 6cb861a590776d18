// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.render;

public class LightmapHelper {
	public static final LightmapHelper instance = new LightmapHelper();
	public boolean lightmapRendering = true;

	public void enableLightmapRendering() {
		this.lightmapRendering = true;
	}

	public void setup() {}
}
