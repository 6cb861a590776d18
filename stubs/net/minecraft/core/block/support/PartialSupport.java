// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.block.support;

/** Some regions of a face; INSTANCE has none, and each call adds one. */
public final class PartialSupport implements ISupport {
	public static final PartialSupport INSTANCE = new PartialSupport(0);

	private final int regions;

	private PartialSupport(int regions) {
		this.regions = regions;
	}

	@Override
	public int regions() {
		return regions;
	}

	public PartialSupport center() {
		return new PartialSupport(regions | 1);
	}

	public PartialSupport up() {
		return new PartialSupport(regions | 2);
	}

	public PartialSupport down() {
		return new PartialSupport(regions | 4);
	}

	public PartialSupport left() {
		return new PartialSupport(regions | 8);
	}

	public PartialSupport right() {
		return new PartialSupport(regions | 16);
	}
}
