// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.block.material;

/** What a block is made of; compared by identity. */
public class Material {
	private final boolean solid;
	private final boolean blocksMotion;

	public Material(boolean solid, boolean blocksMotion) {
		this.solid = solid;
		this.blocksMotion = blocksMotion;
	}

	public boolean isSolid() {
		return solid;
	}

	public boolean blocksMotion() {
		return blocksMotion;
	}

	public boolean isSolidBlocking() {
		return solid && blocksMotion;
	}
}
