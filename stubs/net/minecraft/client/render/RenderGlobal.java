// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.render;

public class RenderGlobal {
	public float destroyProgress;
}
