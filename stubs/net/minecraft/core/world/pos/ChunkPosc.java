// Stand-in for the host game's interface; holds only the members this project calls.
package net.minecraft.core.world.pos;

/** Read-only view of a chunk position. */
public interface ChunkPosc {
	int x();

	int z();
}
