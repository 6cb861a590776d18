// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.block;

import java.util.function.Function;

import net.minecraft.core.block.material.Material;
import net.minecraft.core.data.tag.ITaggable;
import net.minecraft.core.data.tag.Tag;
import net.minecraft.core.entity.Entity;
import net.minecraft.core.item.Item;
import net.minecraft.core.util.collection.NamespaceID;

/**
 * A registered block: id, key and strength, with its behaviour in a logic object that the
 * registry creates from a factory once the block exists. The hooks forward to the logic.
 */
public class Block<T extends BlockLogic> implements ITaggable<Block<?>> {
	private final String key;
	private final NamespaceID namespaceId;
	private final int id;
	private final T logic;
	public float blockHardness;
	public float blastResistance;

	public Block(String name, String namespaceId, int id, Function<Block<T>, T> logicFactory) {
		this.key = "tile." + name;
		this.namespaceId = NamespaceID.fromPool(namespaceId);
		this.id = id;
		this.logic = logicFactory.apply(this);
	}

	public static boolean hasLogicClass(Block<?> block, Class<? extends BlockLogic> logicClass) {
		return block != null && logicClass.isInstance(block.getLogic());
	}

	public Block<T> withHardness(float hardness) {
		this.blockHardness = hardness;
		return this;
	}

	public Block<T> withBlastResistance(float resistance) {
		this.blastResistance = resistance;
		return this;
	}

	@SafeVarargs
	public final Block<T> withTags(Tag<Block<?>>... tags) {
		for (Tag<Block<?>> tag : tags) {
			tag.tag(this);
		}
		return this;
	}

	public int id() {
		return id;
	}

	public String getKey() {
		return key;
	}

	public NamespaceID namespaceId() {
		return namespaceId;
	}

	public T getLogic() {
		return logic;
	}

	public Item asItem() {
		return Item.itemsList[id];
	}

	public float getHardness() {
		return blockHardness;
	}

	public float getBlastResistance(Entity entity) {
		return logic.getBlastResistance(entity);
	}

	public Material getMaterial() {
		return logic.getMaterial();
	}
}
