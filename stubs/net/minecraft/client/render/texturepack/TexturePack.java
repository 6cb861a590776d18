// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.render.texturepack;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/** A texture pack: files from a folder, or from the class path when the folder is null (the default pack). */
public class TexturePack {
	public final String name;
	private final File folder;

	public TexturePack(String name, File folder) {
		this.name = name;
		this.folder = folder;
	}

	public boolean hasFile(String path) {
		return this.folder == null ? TexturePack.class.getResource(path) != null : new File(this.folder, path).isFile();
	}

	public InputStream getResourceAsStream(String path) throws IOException {
		if (this.folder == null) return TexturePack.class.getResourceAsStream(path);
		File file = new File(this.folder, path);
		return file.isFile() ? new FileInputStream(file) : null;
	}
}
