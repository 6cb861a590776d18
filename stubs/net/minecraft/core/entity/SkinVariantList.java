// Stand-in for the host game's skin variant list; holds only the members this project calls.
package net.minecraft.core.entity;

import java.util.Collection;

public class SkinVariantList {
	public void refresh() {}

	public void refresh(Collection<? super Throwable> errors) {
		refresh();
	}
}
