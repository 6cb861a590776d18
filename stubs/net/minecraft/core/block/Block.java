// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.block;

public class Block {
	private final int id;

	public Block(int id) {
		this.id = id;
	}

	public int id() {
		return this.id;
	}
}
