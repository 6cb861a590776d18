// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.world.season;

public class Season {
	public final String id;

	public Season(String id) {
		this.id = id;
	}
}
