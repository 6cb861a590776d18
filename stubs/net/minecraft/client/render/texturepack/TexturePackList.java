// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.render.texturepack;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/** The selected packs, highest priority first; the class-path default pack is always last. */
public class TexturePackList {
	public final List<TexturePack> selectedPacks = new ArrayList<>();
	public final TexturePack defaultPack = new TexturePack("default", null);

	private List<TexturePack> all() {
		List<TexturePack> packs = new ArrayList<>(this.selectedPacks);
		packs.add(this.defaultPack);
		return packs;
	}

	public TexturePack getHighestPriorityTexturePackWithFile(String path) {
		for (TexturePack pack : all()) {
			if (pack.hasFile(path)) return pack;
		}
		return null;
	}

	public boolean anyHasFile(String path) {
		return getHighestPriorityTexturePackWithFile(path) != null;
	}

	public InputStream getResourceAsStream(String path) {
		try {
			TexturePack pack = getHighestPriorityTexturePackWithFile(path);
			return pack == null ? null : pack.getResourceAsStream(path);
		} catch (Exception e) {
			return null;
		}
	}

	public TexturePack getDefaultTexturePack() {
		return this.defaultPack;
	}

	/** How often the packs were applied. */
	public int refreshes;

	public void refreshIfReady() {
		refreshes++;
	}
}
