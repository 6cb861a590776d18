// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.net.packet;

/** A message between client and server; subclasses hold its values. */
public abstract class Packet {
}
