// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.render.item.model;

import net.minecraft.client.util.dispatch.Dispatcher;
import net.minecraft.core.item.Item;

/** The model of each item, made when an item is first drawn. */
public final class ItemModelDispatcher extends Dispatcher<Item, ItemModel> {
	private static final ItemModelDispatcher instance = new ItemModelDispatcher();

	public static ItemModelDispatcher getInstance() {
		return instance;
	}

	@Override
	public ItemModel getDispatch(Item item) {
		if (!hasDispatch(item)) {
			addDispatch(item, new ItemModel(item));
		}
		return super.getDispatch(item);
	}

	@Override
	protected ItemModel getDefault() {
		return null;
	}
}
