// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.gui;

import net.minecraft.core.block.entity.TileEntitySign;

public class ScreenSignEditor extends Screen {
	public final TileEntitySign sign;

	public ScreenSignEditor(TileEntitySign sign) {
		this.sign = sign;
	}
}
