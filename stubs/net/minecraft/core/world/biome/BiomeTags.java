// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.world.biome;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.data.tag.Tag;

public final class BiomeTags {
	public static final List<Tag<Biome>> TAG_LIST = new ArrayList<>();
	public static final Tag<Biome> HAS_SURFACE_SNOW = Tag.of("has_surface_snow", TAG_LIST);
	public static final Tag<Biome> HAS_SURFACE_ICE = Tag.of("has_surface_ice", TAG_LIST);
	public static final Tag<Biome> HAS_SULFUR_POOLS = Tag.of("has_sulfur_pools", TAG_LIST);

	private BiomeTags() {}
}
