// Stand-in for the host game's skin variant list; holds only the members this project calls.
package net.minecraft.core.entity;

public class SkinVariantList {
	public void refresh() {}
}
