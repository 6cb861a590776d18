// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.gui.modelviewer;

import net.minecraft.client.gui.Screen;

public class ScreenModelViewer extends Screen {
}
