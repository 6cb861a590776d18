// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.gui;

import net.minecraft.core.world.pos.TilePosc;

public class ScreenMobPicker extends Screen {
	public final String mobId;
	public final TilePosc pos;

	public ScreenMobPicker(String mobId, TilePosc pos) {
		this.mobId = mobId;
		this.pos = pos;
	}
}
