// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.world.type;

import net.minecraft.core.block.Blocks;
import net.minecraft.core.data.tag.ITaggable;
import net.minecraft.core.data.tag.Tag;
import net.minecraft.core.world.World;

/**
 * The kind of world a dimension is: height range (maxY inclusive), ocean level and fluids, filler
 * block, whether players may respawn here, and its tags.
 */
public class WorldType implements ITaggable<WorldType> {
	public final String languageKey;
	private final int minY;
	private final int maxY;
	private final int oceanY;
	private final int[] oceanBlockIds;
	private final int fillerBlockId;
	private final boolean mayRespawn;

	public WorldType(String languageKey, int minY, int maxY, int oceanY, int[] oceanBlockIds, int fillerBlockId, boolean mayRespawn) {
		this.languageKey = languageKey;
		this.minY = minY;
		this.maxY = maxY;
		this.oceanY = oceanY;
		this.oceanBlockIds = oceanBlockIds;
		this.fillerBlockId = fillerBlockId;
		this.mayRespawn = mayRespawn;
	}

	/** An overworld-shaped type: y 0..255, water ocean at 64, stone filler. */
	public WorldType(boolean mayRespawn) {
		this("worldType.overworld", 0, 255, 64, new int[] {Blocks.FLUID_WATER_STILL.id(), Blocks.FLUID_WATER_FLOWING.id()}, Blocks.STONE.id(), mayRespawn);
	}

	@SafeVarargs
	public final WorldType withTags(Tag<WorldType>... tags) {
		for (Tag<WorldType> tag : tags) {
			tag.tag(this);
		}
		return this;
	}

	public int getMinY(World world) {
		return minY;
	}

	public int getMaxY(World world) {
		return maxY;
	}

	public int getOceanY() {
		return oceanY;
	}

	public int[] getOceanBlockIds() {
		return oceanBlockIds;
	}

	public int getFillerBlockId() {
		return fillerBlockId;
	}

	public boolean mayRespawn() {
		return mayRespawn;
	}
}
