// Stand-in for the host game's interface; holds only the members this project calls.
package net.minecraft.core.player.inventory.container;

public interface Container {
}
