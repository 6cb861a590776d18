// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.block;

import net.minecraft.core.util.helper.DyeColor;

/** A block logic that comes in the dye colours, each stored as metadata. */
public interface IPainted {
	int toMetadata(DyeColor color);
}
