// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.block.support;

/** A whole face. */
public final class FullSupport implements ISupport {
	public static final FullSupport INSTANCE = new FullSupport();

	private FullSupport() {}

	@Override
	public int regions() {
		return 0b11111;
	}
}
