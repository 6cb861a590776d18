// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.item.tool;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.block.Block;
import net.minecraft.core.block.Blocks;

public final class ItemToolPickaxe {
	/** Least pickaxe tier that mines a block; blocks not listed need none. */
	public static final Map<Block<?>, Integer> miningLevels = new HashMap<>();

	static {
		miningLevels.put(Blocks.OBSIDIAN, 3);
	}

	private ItemToolPickaxe() {}
}
