// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.render.block.model.generic;

import net.minecraft.client.render.block.model.BlockModelStandard;
import net.minecraft.core.block.Block;
import net.minecraft.core.block.BlockLogic;

/** A cube; this stand-in leaves its sides unassigned (the texture paths are not used). */
public class BlockModelGenericLamp<T extends BlockLogic> extends BlockModelStandard<T> {
	public BlockModelGenericLamp(Block<T> block, String s0, String s1) {
		super(block);
	}
}
