// Stand-in for the host game's interface; holds only the members this project calls.
package net.minecraft.core.world.save;

public interface LevelStorage {
}
