// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.current.util;

import net.minecraft.core.block.Block;

/** A block with its data. */
public record BlockState(Block<?> block, int data) {
}
