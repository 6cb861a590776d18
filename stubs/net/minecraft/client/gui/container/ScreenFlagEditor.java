// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.gui.container;

import net.minecraft.client.gui.Screen;
import net.minecraft.core.block.entity.TileEntityFlag;
import net.minecraft.core.entity.player.Player;

public class ScreenFlagEditor extends Screen {
	public final Player player;
	public final TileEntityFlag tileEntity;

	public ScreenFlagEditor(Player player, TileEntityFlag tileEntity) {
		this.player = player;
		this.tileEntity = tileEntity;
	}
}
