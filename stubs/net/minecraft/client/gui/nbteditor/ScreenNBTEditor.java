// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.gui.nbteditor;

import java.util.function.Function;

import com.mojang.nbt.tags.CompoundTag;

import net.minecraft.client.gui.Screen;

public class ScreenNBTEditor extends Screen {
	public final String title;
	public final CompoundTag tag;
	public final Function<CompoundTag, Void> exitAction;

	public ScreenNBTEditor(String title, CompoundTag tag, Function<CompoundTag, Void> exitAction) {
		this.title = title;
		this.tag = tag;
		this.exitAction = exitAction;
	}
}
