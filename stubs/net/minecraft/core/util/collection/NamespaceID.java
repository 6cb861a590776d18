// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.util.collection;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.util.HardIllegalArgumentException;

/** A "namespace:value" id, equal by both parts. */
public class NamespaceID implements Comparable<NamespaceID> {
	private static final Map<String, NamespaceID> POOL = new ConcurrentHashMap<>();
	private final String namespace;
	private final String value;

	public NamespaceID(String namespace, String value) {
		this.namespace = namespace;
		this.value = value;
	}

	/** Parses "namespace:value"; a bare value takes the game's own namespace. */
	public static NamespaceID of(String id) {
		int i = id.indexOf(':');
		return i < 0 ? new NamespaceID("minecraft", id) : new NamespaceID(id.substring(0, i), id.substring(i + 1));
	}

	/** Parses "namespace:value" and returns one shared instance per key. */
	public static NamespaceID fromPool(String key) throws HardIllegalArgumentException {
		int colon = key.indexOf(':');
		if (colon <= 0 || colon == key.length() - 1 || key.indexOf(':', colon + 1) != -1) {
			throw new HardIllegalArgumentException("Malformed namespace id '" + key + "'!");
		}
		return POOL.computeIfAbsent(key, k -> new NamespaceID(k.substring(0, colon), k.substring(colon + 1)));
	}

	public String namespace() {
		return this.namespace;
	}

	public String value() {
		return this.value;
	}

	@Override
	public int compareTo(NamespaceID o) {
		int c = this.namespace.compareTo(o.namespace);
		return c != 0 ? c : this.value.compareTo(o.value);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof NamespaceID id && id.namespace.equals(this.namespace) && id.value.equals(this.value);
	}

	@Override
	public int hashCode() {
		return 31 * this.namespace.hashCode() + this.value.hashCode();
	}

	@Override
	public String toString() {
		return this.namespace + ":" + this.value;
	}
}
