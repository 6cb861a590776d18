// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.render.tessellator;

public class TessellatorShader {
	public final String name;
	public final int capacityBytes;

	public TessellatorShader(String name, int capacityBytes) {
		this.name = name;
		this.capacityBytes = capacityBytes;
	}
}
