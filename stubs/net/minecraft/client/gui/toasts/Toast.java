// Stand-in for the host game's interface; holds only the members this project calls.
package net.minecraft.client.gui.toasts;

/** A small note shown in the corner of the screen. */
public interface Toast {
}
