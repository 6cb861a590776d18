// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.render.font;

/** Where each line of constrained text sits within the width. */
public enum Alignment {
	LEFT, CENTER, RIGHT
}
