// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.gui;

import net.minecraft.core.entity.player.Player;

public class ScreenPaintingPicker extends Screen {
	public final Player player;

	public ScreenPaintingPicker(Player player) {
		this.player = player;
	}
}
