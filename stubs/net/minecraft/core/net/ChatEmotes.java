// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.net;

public final class ChatEmotes {
	private ChatEmotes() {}

	public static String process(String message) {
		return message;
	}
}
