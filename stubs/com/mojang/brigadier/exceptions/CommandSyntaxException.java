// Stand-in for the host game's class; holds only the members this project calls.
package com.mojang.brigadier.exceptions;

/** A command that could not be read or run; the message says why. */
public class CommandSyntaxException extends Exception {
	public CommandSyntaxException(String message) {
		super(message);
	}
}
