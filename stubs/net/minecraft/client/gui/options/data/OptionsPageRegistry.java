// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.gui.options.data;

import java.util.ArrayList;
import java.util.List;

public class OptionsPageRegistry {
	private static final OptionsPageRegistry INSTANCE = new OptionsPageRegistry();
	private final List<OptionsPage> pages = new ArrayList<>();

	public static OptionsPageRegistry getInstance() {
		return INSTANCE;
	}

	public void register(OptionsPage page) {
		pages.add(page);
	}

	public List<OptionsPage> getPages() {
		return pages;
	}
}
