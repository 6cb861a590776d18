// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.util.helper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Starts a class's main in a new JVM with this JVM's class path and waits for it. */
public final class JavaProcess {
	private JavaProcess() {}

	public static int exec(Class<?> mainClass, List<String> args) throws IOException, InterruptedException {
		List<String> command = new ArrayList<>();
		command.add(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java");
		command.add("-cp");
		command.add(System.getProperty("java.class.path"));
		command.add(mainClass.getName());
		command.addAll(args);
		return new ProcessBuilder(command).inheritIO().start().waitFor();
	}
}
