// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.item.ItemStack;

/** Values an entity shares with clients, each under an id defined once with its type. */
public class SynchedEntityData {
	private final Map<Integer, Class<?>> types = new HashMap<>();
	private final Map<Integer, Object> values = new HashMap<>();

	public <T> void define(int id, T initial, Class<T> type) {
		if (types.containsKey(id)) {
			throw new IllegalArgumentException("Duplicate id value for " + id + "!");
		}
		types.put(id, type);
		values.put(id, initial);
	}

	public void set(int id, Object value) {
		Class<?> type = types.get(id);
		if (type == null || value != null && !type.isInstance(value)) {
			throw new IllegalArgumentException("Data id " + id + " is undefined or holds another type");
		}
		values.put(id, value);
	}

	public Object get(int id) {
		if (!types.containsKey(id)) {
			throw new IllegalArgumentException("Data id " + id + " is undefined");
		}
		return values.get(id);
	}

	public byte getByte(int id) {
		return (Byte) get(id);
	}

	public ItemStack getItemStack(int id) {
		return (ItemStack) get(id);
	}
}
