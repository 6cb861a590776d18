// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.gui.container;

import net.minecraft.client.gui.Screen;

/** A screen showing the slots of a menu. */
public abstract class ScreenContainerAbstract extends Screen {
}
