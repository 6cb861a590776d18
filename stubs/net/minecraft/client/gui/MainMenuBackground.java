// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.gui;

import java.util.Collection;

public class MainMenuBackground {
	public void refresh(Collection<? super Throwable> errors) {}
}
