// Stand-in for the host game's interface; holds only the members this project calls.
package net.minecraft.core.block.support;

/** The part of a face that can hold another block up. */
public interface ISupport {
	/** Region bits: centre, up, down, left, right. */
	int regions();

	/** True when this face covers every region the constraint asks for. */
	default boolean covers(ISupport constraint) {
		return (regions() & constraint.regions()) == constraint.regions();
	}
}
