// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.gui.popup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.gui.Screen;

public class PopupBuilder {
	private final Screen parent;
	private final int width;
	private final List<String> contents = new ArrayList<>();

	public PopupBuilder(Screen parent, int width) {
		this.parent = parent;
		this.width = width;
	}

	/**
	 * These three ignore their result in this stub, unlike the game, whose popup closes with that
	 * result.
	 */
	public PopupBuilder closeOnClickOut(int result) {
		return this;
	}

	public PopupBuilder closeOnEnter(int result) {
		return this;
	}

	public PopupBuilder closeOnEsc(int result) {
		return this;
	}

	public PopupBuilder withMessageBox(String id, int height, String text, int maxLines) {
		this.contents.add(text);
		return this;
	}

	public PopupBuilder withButtonGroup(String id, String[] translationKeys, int[] results) {
		this.contents.addAll(Arrays.asList(translationKeys));
		return this;
	}

	public PopupScreen build() {
		return new PopupScreen(this.parent, this.width, this.contents);
	}
}
