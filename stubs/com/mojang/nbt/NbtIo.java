// Stand-in for the host game's class; holds only the members this project calls.
package com.mojang.nbt;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import com.mojang.nbt.tags.ByteTag;
import com.mojang.nbt.tags.CompoundTag;
import com.mojang.nbt.tags.ListTag;
import com.mojang.nbt.tags.Tag;

/**
 * Named binary tags, gzip-compressed: a root compound with an empty name. Each tag is its type
 * byte, then (inside compounds) its name, then its payload; the type follows the value held.
 */
public final class NbtIo {
	private NbtIo() {}

	public static CompoundTag readCompressed(InputStream in) throws IOException {
		DataInputStream data = new DataInputStream(new BufferedInputStream(new GZIPInputStream(in)));
		if (data.readByte() != 10) {
			throw new IOException("Root tag must be a compound");
		}
		data.readUTF();
		return (CompoundTag) read(data, 10);
	}

	public static void writeCompressed(CompoundTag tag, OutputStream out) throws IOException {
		DataOutputStream data = new DataOutputStream(new BufferedOutputStream(new GZIPOutputStream(out)));
		data.writeByte(10);
		data.writeUTF("");
		write(data, tag);
		data.close();
	}

	private static int typeOf(Tag<?> tag) throws IOException {
		if (tag instanceof ByteTag) return 1;
		if (tag instanceof ListTag) return 9;
		if (tag instanceof CompoundTag) return 10;
		// Tags other than byte, list and compound are plain Tag objects in this stub, so the type
		// number comes from the held value's Java class; the game's library has a separate tag
		// class for each type.
		Object v = tag.getValue();
		if (v instanceof Byte) return 1;
		if (v instanceof Short) return 2;
		if (v instanceof Integer) return 3;
		if (v instanceof Long) return 4;
		if (v instanceof Float) return 5;
		if (v instanceof Double) return 6;
		if (v instanceof byte[]) return 7;
		if (v instanceof String) return 8;
		if (v instanceof int[]) return 11;
		if (v instanceof long[]) return 12;
		throw new IOException("No tag type for " + v);
	}

	private static void write(DataOutput out, Tag<?> tag) throws IOException {
		Object v = tag.getValue();
		switch (typeOf(tag)) {
			case 1 -> out.writeByte((Byte) v);
			case 2 -> out.writeShort((Short) v);
			case 3 -> out.writeInt((Integer) v);
			case 4 -> out.writeLong((Long) v);
			case 5 -> out.writeFloat((Float) v);
			case 6 -> out.writeDouble((Double) v);
			case 7 -> {
				out.writeInt(((byte[]) v).length);
				out.write((byte[]) v);
			}
			case 8 -> out.writeUTF((String) v);
			case 9 -> {
				ListTag list = (ListTag) tag;
				out.writeByte(list.tagCount() == 0 ? 0 : typeOf(list.tagAt(0)));
				out.writeInt(list.tagCount());
				for (Tag<?> t : list) {
					write(out, t);
				}
			}
			case 10 -> {
				for (Map.Entry<String, Tag<?>> e : ((CompoundTag) tag).getValue().entrySet()) {
					out.writeByte(typeOf(e.getValue()));
					out.writeUTF(e.getKey());
					write(out, e.getValue());
				}
				out.writeByte(0);
			}
			case 11 -> {
				out.writeInt(((int[]) v).length);
				for (int i : (int[]) v) out.writeInt(i);
			}
			default -> {
				out.writeInt(((long[]) v).length);
				for (long l : (long[]) v) out.writeLong(l);
			}
		}
	}

	private static Tag<?> read(DataInput in, int type) throws IOException {
		switch (type) {
			case 1: return new ByteTag(in.readByte());
			case 2: return new Tag<>(in.readShort());
			case 3: return new Tag<>(in.readInt());
			case 4: return new Tag<>(in.readLong());
			case 5: return new Tag<>(in.readFloat());
			case 6: return new Tag<>(in.readDouble());
			case 7: {
				byte[] b = new byte[in.readInt()];
				in.readFully(b);
				return new Tag<>(b);
			}
			case 8: return new Tag<>(in.readUTF());
			case 9: {
				ListTag list = new ListTag();
				int elementType = in.readByte();
				for (int i = in.readInt(); i > 0; i--) {
					list.addTag(read(in, elementType));
				}
				return list;
			}
			case 10: {
				CompoundTag compound = new CompoundTag();
				for (int t = in.readByte(); t != 0; t = in.readByte()) {
					String name = in.readUTF();
					compound.put(name, read(in, t));
				}
				return compound;
			}
			case 11: {
				int[] a = new int[in.readInt()];
				for (int i = 0; i < a.length; i++) a[i] = in.readInt();
				return new Tag<>(a);
			}
			case 12: {
				long[] a = new long[in.readInt()];
				for (int i = 0; i < a.length; i++) a[i] = in.readLong();
				return new Tag<>(a);
			}
			default: throw new IOException("Unknown tag type " + type);
		}
	}
}
