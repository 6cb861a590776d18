// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.data.registry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Keyed items with numeric ids in registration order. */
public class Registry<T> {
	private final List<T> items = new ArrayList<>();
	private final Map<String, T> byKey = new HashMap<>();

	public T register(String key, T item) {
		items.add(item);
		byKey.put(key, item);
		return item;
	}

	public T getItem(String key) {
		return byKey.get(key);
	}

	public T getItemByNumericId(int id) {
		return id >= 0 && id < items.size() ? items.get(id) : null;
	}

	public int getNumericIdOfItem(T item) {
		return items.indexOf(item);
	}

	public int size() {
		return items.size();
	}
}
