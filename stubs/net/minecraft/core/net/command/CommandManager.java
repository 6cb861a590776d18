// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.net.command;

import java.util.HashMap;
import java.util.Map;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

/** Runs a registered command by its first word; anything else is refused with an error. */
public class CommandManager {
	public interface Command {
		void run(String[] args, CommandSource source) throws CommandSyntaxException;
	}

	private final Map<String, Command> commands = new HashMap<>();

	public void register(String name, Command command) {
		commands.put(name, command);
	}

	public void execute(String commandLine, CommandSource source) throws CommandSyntaxException {
		String[] words = commandLine.trim().split("\\s+");
		Command command = commands.get(words[0]);
		if (command == null) {
			throw new CommandSyntaxException("Unknown command: " + words[0]);
		}
		String[] args = new String[words.length - 1];
		System.arraycopy(words, 1, args, 0, args.length);
		command.run(args, source);
	}
}
