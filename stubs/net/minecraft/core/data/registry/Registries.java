// Stand-in for the host game's registries; holds only the members this project calls.
package net.minecraft.core.data.registry;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.world.biome.Biome;
import net.minecraft.core.world.biome.Biomes;

public final class Registries {
	/** Namespaces whose assets are searched, the game's own first. */
	public static final List<String> NAMESPACES = new ArrayList<>(List.of("minecraft"));
	public static final Registry<Biome> BIOMES = new Registry<>();

	static {
		Biomes.init();
	}

	private Registries() {}
}
