// Stand-in for the host game's NBT tag; holds only the members this project calls.
package com.mojang.nbt.tags;

import java.util.LinkedHashMap;
import java.util.Map;

/** Named tags in insertion order. */
public class CompoundTag extends Tag<Map<String, Tag<?>>> {
	public CompoundTag() {
		super(new LinkedHashMap<>());
	}

	public void put(String key, Tag<?> tag) {
		value.put(key, tag);
	}

	public Tag<?> getTag(String key) {
		return value.get(key);
	}

	public boolean containsKey(String key) {
		return value.containsKey(key);
	}

	public void putByte(String key, byte b) {
		put(key, new ByteTag(b));
	}

	public void putBoolean(String key, boolean b) {
		putByte(key, (byte) (b ? 1 : 0));
	}

	public void putInt(String key, int i) {
		put(key, new Tag<>(i));
	}

	public void putString(String key, String s) {
		put(key, new Tag<>(s));
	}

	public void putList(String key, ListTag list) {
		put(key, list);
	}

	public void putCompound(String key, CompoundTag tag) {
		put(key, tag);
	}

	public byte getByte(String key) {
		return getTag(key) instanceof ByteTag t ? t.getValue() : 0;
	}

	public boolean getBoolean(String key) {
		return getByte(key) != 0;
	}

	public int getInteger(String key) {
		return getIntegerOrDefault(key, 0);
	}

	public int getIntegerOrDefault(String key, int fallback) {
		return getTag(key) != null && getTag(key).getValue() instanceof Number n ? n.intValue() : fallback;
	}

	public String getString(String key) {
		return getStringOrDefault(key, "");
	}

	public String getStringOrDefault(String key, String fallback) {
		return getTag(key) != null && getTag(key).getValue() instanceof String s ? s : fallback;
	}

	public ListTag getList(String key) {
		return getTag(key) instanceof ListTag l ? l : new ListTag();
	}

	public CompoundTag getCompound(String key) {
		return getTag(key) instanceof CompoundTag c ? c : new CompoundTag();
	}

	public void putLong(String key, long l) {
		put(key, new Tag<>(l));
	}

	public long getLong(String key) {
		return getTag(key) != null && getTag(key).getValue() instanceof Number n ? n.longValue() : 0L;
	}

	public void putByteArray(String key, byte[] bytes) {
		put(key, new Tag<>(bytes));
	}

	public byte[] getByteArray(String key) {
		return getTag(key) != null && getTag(key).getValue() instanceof byte[] b ? b : new byte[0];
	}
}
