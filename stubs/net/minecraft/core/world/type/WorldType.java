// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.world.type;

import net.minecraft.core.data.tag.ITaggable;

public class WorldType implements ITaggable<WorldType> {
}
