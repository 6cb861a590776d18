// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.world.settings;

public class WorldConfiguration {
}
