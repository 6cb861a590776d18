// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.render.item.model;

import net.minecraft.client.render.tessellator.TessellatorShader;
import net.minecraft.core.entity.Entity;
import net.minecraft.core.item.Item;
import net.minecraft.core.item.ItemStack;

/** How one item is drawn. */
public class ItemModel {
	public final Item item;

	public ItemModel(Item item) {
		this.item = item;
	}

	/** Draws the stack as a 16x16 GUI item with its top-left corner at (x, y). */
	public void renderGui(TessellatorShader tessellator, Entity holder, ItemStack stack, int x, int y, int lightIndex, float alpha) {
	}
}
