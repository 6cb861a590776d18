// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.world;

import net.minecraft.client.Minecraft;
import net.minecraft.core.world.Dimension;
import net.minecraft.core.world.World;
import net.minecraft.core.world.save.LevelStorage;
import net.minecraft.core.world.settings.WorldConfiguration;

/** The world as the client sees it; its times are those of its level data. */
public class WorldClient extends World {
	protected final Minecraft mc;

	public WorldClient(Minecraft mc, LevelStorage storage, WorldConfiguration config, Dimension dimension) {
		super(storage, config, dimension);
		this.mc = mc;
		this.isClientSide = true;
	}

	@Override
	public long getWorldTime() {
		return getLevelData().getWorldTime();
	}

	@Override
	public long getTotalWorldTime() {
		return getLevelData().getTotalWorldTime();
	}
}
