// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.block;

import net.minecraft.core.block.material.Material;
import net.minecraft.core.entity.Entity;

/** Behaviour of a block; every hook has a plain default that subclasses override. */
public class BlockLogic {
	public final Block<?> block;
	protected final Material material;

	public BlockLogic(Block<?> block, Material material) {
		this.block = block;
		this.material = material;
	}

	public int id() {
		return block.id();
	}

	public Material getMaterial() {
		return material;
	}

	public float getBlastResistance(Entity entity) {
		return block.blastResistance;
	}
}
