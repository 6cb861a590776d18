/*
 * Loads block models by id through BlockModelMojangData.Cache and the texture packs. It checks
 * parent links, texture variable lookup through parents, the cache being kept until resetCache,
 * and null for missing, broken or self-parented models.
 */
package org.lannevo.dragonfly.data.block.mojang;

import net.minecraft.client.render.texturepack.TexturePackList;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class BlockModelMojangDataTest {
	private final TexturePackList packs = new TexturePackList();

	@Test
	void modelsAreReadThroughThePacksWithParentsAndCachedUntilReset() {
		BlockModelMojangData child = BlockModelMojangData.Cache.loadModelData(packs, "minecraft:block/test/child");
		assertNotNull(child);
		assertEquals("minecraft:block/test/column", child.parent.id);
		// side comes from the parent, yet it resolves only in the child, since the parent alone
		// gives null for it.
		assertEquals("minecraft:block/stone", child.getTexture("side"), "parent's variable resolved against the child's");
		assertEquals("minecraft:block/stone", child.getTexture("particle"));
		assertEquals("minecraft:block/netherrack", child.getTexture("end"));
		assertNull(child.getTexture("up"), "references in a circle");
		assertNull(child.getTexture("down"));
		assertNull(child.parent.getTexture("side"));

		assertSame(child, BlockModelMojangData.Cache.loadModelData(packs, "minecraft:block/test/child"));
		BlockModelMojangData.Cache.resetCache();
		// After resetCache the same id is read again into a new object.
		assertNotSame(child, BlockModelMojangData.Cache.loadModelData(packs, "minecraft:block/test/child"));
	}

	@Test
	void missingBrokenAndSelfParentedModelsGiveNull() {
		assertNull(BlockModelMojangData.Cache.loadModelData(packs, "minecraft:block/test/none"));
		assertNull(BlockModelMojangData.Cache.loadModelData(packs, "minecraft:block/test/broken"));
		assertNull(BlockModelMojangData.Cache.loadModelData(packs, "minecraft:block/test/self"));
		assertEquals("minecraft:block/texture_missing", BlockModelMojangData.Cache.getMissingModel().getTexture("all"));
	}
}
