// Stand-in for the host game's accessor interface; holds only the members this project calls.
package net.minecraft.core;

import java.io.File;

import net.minecraft.core.entity.SkinVariantList;

public interface MinecraftAccessor {
	File getMinecraftDir();

	int getAutosaveTimer();

	SkinVariantList getSkinVariantList();

	String getMinecraftVersion();
}
