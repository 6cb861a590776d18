// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.render;

import org.joml.Vector4f;

public class Lighting {
	public static boolean inventoryLight;

	public static void enableInventoryLight() {
		inventoryLight = true;
	}

	public static void disable() {
		inventoryLight = false;
	}

	public static class LightSource {
		public final Vector4f position = new Vector4f();
		public final Vector4f diffuse = new Vector4f();
		public final Vector4f specular = new Vector4f();
	}
}
