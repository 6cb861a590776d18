// Stand-in for the host game's interface; holds only the members this project calls.
package net.minecraft.core.net.command;

/** Who runs a command; feedback goes back to it. */
public interface CommandSource {
	void sendMessage(String message);
}
