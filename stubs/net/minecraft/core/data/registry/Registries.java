// Stand-in for the host game's registries; holds only the members this project calls.
package net.minecraft.core.data.registry;

import java.util.ArrayList;
import java.util.List;

public final class Registries {
	/** Namespaces whose assets are searched, the game's own first. */
	public static final List<String> NAMESPACES = new ArrayList<>(List.of("minecraft"));

	private Registries() {}
}
