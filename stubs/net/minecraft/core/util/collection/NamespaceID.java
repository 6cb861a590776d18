// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.util.collection;

/** A "namespace:value" identifier; a bare value takes the game's own namespace. */
public final class NamespaceID {
	private final String namespace;
	private final String value;

	public NamespaceID(String namespace, String value) {
		this.namespace = namespace;
		this.value = value;
	}

	public static NamespaceID fromPool(String id) {
		int i = id.indexOf(':');
		return i < 0 ? new NamespaceID("minecraft", id) : new NamespaceID(id.substring(0, i), id.substring(i + 1));
	}

	public String namespace() {
		return namespace;
	}

	public String value() {
		return value;
	}

	public boolean equals(NamespaceID other) {
		return other != null && namespace.equals(other.namespace) && value.equals(other.value);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof NamespaceID other && equals(other);
	}

	@Override
	public int hashCode() {
		return namespace.hashCode() * 31 + value.hashCode();
	}

	@Override
	public String toString() {
		return namespace + ":" + value;
	}
}
