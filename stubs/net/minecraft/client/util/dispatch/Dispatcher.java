// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.util.dispatch;

import java.util.HashMap;
import java.util.Map;

/** A table from keys to values; a key without an entry gets the default value. */
public abstract class Dispatcher<K, V> {
	protected final Map<K, V> dispatches = new HashMap<>();

	public boolean hasDispatch(K key) {
		return dispatches.containsKey(key);
	}

	public void addDispatch(K key, V value) {
		dispatches.put(key, value);
	}

	public V getDispatch(K key) {
		V value = dispatches.get(key);
		return value != null ? value : getDefault();
	}

	protected abstract V getDefault();
}
