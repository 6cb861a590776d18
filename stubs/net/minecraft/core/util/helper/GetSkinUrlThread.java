// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.util.helper;

import net.minecraft.core.entity.player.Player;

/** Would fetch the player's skin; the stand-in fetches nothing. */
public class GetSkinUrlThread {
	public GetSkinUrlThread(Player player) {}
}
