// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.gui.hud;

import java.util.ArrayList;
import java.util.List;

public class HudIngame {
	public final List<String> chatLines = new ArrayList<>();
	public float destroyProgress;

	public void addChatMessage(String message) {
		this.chatLines.add(message);
	}
}
