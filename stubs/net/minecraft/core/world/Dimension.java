// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.world;

public class Dimension {
	public final int id;

	public Dimension(int id) {
		this.id = id;
	}
}
