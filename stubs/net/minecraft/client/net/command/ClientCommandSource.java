// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.net.command;

import net.minecraft.client.Minecraft;
import net.minecraft.core.net.command.CommandSource;

/** Commands run on the client; feedback goes to the chat. */
public class ClientCommandSource implements CommandSource {
	private final Minecraft mc;

	public ClientCommandSource(Minecraft mc) {
		this.mc = mc;
	}

	@Override
	public void sendMessage(String message) {
		mc.hudIngame.addChatMessage(message);
	}
}
