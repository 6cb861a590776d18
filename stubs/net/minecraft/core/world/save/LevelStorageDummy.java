// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.world.save;

/** Storage that keeps nothing. */
public class LevelStorageDummy implements LevelStorage {
}
