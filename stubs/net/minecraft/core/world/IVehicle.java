// Stand-in for the host game's interface; holds only the members this project calls.
package net.minecraft.core.world;

import net.minecraft.core.entity.Entity;

/** Something an entity can ride. */
public interface IVehicle {
	/** Lets the rider off and returns it, or null when there is none. */
	Entity ejectRider();
}
