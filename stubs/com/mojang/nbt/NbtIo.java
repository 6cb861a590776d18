// Stand-in for the host game's class; holds only the members this project calls.
package com.mojang.nbt;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import com.mojang.nbt.tags.ByteTag;
import com.mojang.nbt.tags.CompoundTag;
import com.mojang.nbt.tags.ListTag;
import com.mojang.nbt.tags.Tag;

/** Reads named-binary-tag data: a gzip stream holding one named compound. */
public final class NbtIo {
	private NbtIo() {}

	public static CompoundTag readCompressed(InputStream in) throws IOException {
		try (DataInputStream data = new DataInputStream(new BufferedInputStream(new GZIPInputStream(in)))) {
			if (data.readByte() != 10) throw new IOException("Root tag must be a named compound tag");
			data.readUTF();
			return (CompoundTag) read(data, 10);
		}
	}

	private static Tag<?> read(DataInputStream in, int type) throws IOException {
		switch (type) {
			case 1: return new ByteTag(in.readByte());
			case 2: return new Tag<>(in.readShort());
			case 3: return new Tag<>(in.readInt());
			case 4: return new Tag<>(in.readLong());
			case 5: return new Tag<>(in.readFloat());
			case 6: return new Tag<>(in.readDouble());
			case 7: {
				byte[] bytes = new byte[in.readInt()];
				in.readFully(bytes);
				return new Tag<>(bytes);
			}
			case 8: return new Tag<>(in.readUTF());
			case 9: {
				int elementType = in.readByte();
				ListTag list = new ListTag();
				for (int i = in.readInt(); i > 0; i--) list.addTag(read(in, elementType));
				return list;
			}
			case 10: {
				CompoundTag compound = new CompoundTag();
				for (int t; (t = in.readByte()) != 0; ) compound.put(in.readUTF(), read(in, t));
				return compound;
			}
			case 11: {
				int[] ints = new int[in.readInt()];
				for (int i = 0; i < ints.length; i++) ints[i] = in.readInt();
				return new Tag<>(ints);
			}
			case 12: {
				long[] longs = new long[in.readInt()];
				for (int i = 0; i < longs.length; i++) longs[i] = in.readLong();
				return new Tag<>(longs);
			}
			default: throw new IOException("Unknown tag type " + type);
		}
	}
}
