// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.world.type;

import net.minecraft.core.data.tag.ITaggable;
import net.minecraft.core.data.tag.Tag;
import net.minecraft.core.world.World;

/** Height range (maxY inclusive), ocean level and fluids, filler block and respawn rule of a kind of world. */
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
