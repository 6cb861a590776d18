// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.render.item.model;

import net.minecraft.client.render.block.color.BlockColorDispatcher;
import net.minecraft.client.render.block.model.BlockModel;
import net.minecraft.client.render.block.model.BlockModelDispatcher;
import net.minecraft.client.render.renderer.GLRenderer;
import net.minecraft.client.render.renderer.Shaders;
import net.minecraft.client.render.renderer.State;
import net.minecraft.client.render.tessellator.TessellatorGeneral;
import net.minecraft.client.render.tessellator.TessellatorShader;
import net.minecraft.client.render.texture.stitcher.IconCoordinate;
import net.minecraft.client.render.texture.stitcher.TextureRegistry;
import net.minecraft.core.block.Block;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.entity.Entity;
import net.minecraft.core.item.Item;
import net.minecraft.core.item.ItemStack;

/**
 * How one item is drawn: a block item as its block model, turned to show three faces and tinted
 * with the block's colour; any other item as its atlas icon.
 */
public class ItemModel {
	private static final TessellatorGeneral TESSELLATOR = new TessellatorGeneral();
	public final Item item;

	public ItemModel(Item item) {
		this.item = item;
	}

	/** Draws the stack as a 16x16 GUI item with its top-left corner at (x, y). */
	public void renderGui(TessellatorShader tessellator, Entity holder, ItemStack stack, int x, int y, int lightIndex, float alpha) {
		Block<?> block = item.id < Blocks.blocksList.length ? Blocks.blocksList[item.id] : null;
		BlockModel<?> model = block == null ? null : BlockModelDispatcher.getInstance().getDispatch(block);
		GLRenderer.pushFrame();
		GLRenderer.setShader(Shaders.ITEM);
		GLRenderer.disableState(State.CULL_FACE);
		TextureRegistry.worldAtlas.bind();
		if (model != null && model.shouldItemRender3d()) {
			int tint = BlockColorDispatcher.getInstance().getDispatch(block).getFallbackColor(stack.getMetadata(), 0);
			GLRenderer.setColor4f((tint >> 16 & 255) / 255.0f, (tint >> 8 & 255) / 255.0f, (tint & 255) / 255.0f, alpha);
			GLRenderer.modelM4f().translate(x + 8, y + 8, 100).scale(10, -10, 10).rotateX((float) Math.toRadians(30)).rotateY((float) Math.toRadians(45));
			model.renderStandalone(TESSELLATOR, stack.getMetadata(), (byte) lightIndex);
		} else {
			IconCoordinate icon = TextureRegistry.getTexture(item.namespaceID);
			GLRenderer.setColor4f(1.0f, 1.0f, 1.0f, alpha);
			TESSELLATOR.startDrawingQuads();
			TESSELLATOR.setLightmapCoord1i(lightIndex);
			TESSELLATOR.setNormal(0, 0, 1);
			TESSELLATOR.addVertexWithUV(x, y + 16, 0, icon.uMin, icon.vMax);
			TESSELLATOR.addVertexWithUV(x + 16, y + 16, 0, icon.uMax, icon.vMax);
			TESSELLATOR.addVertexWithUV(x + 16, y, 0, icon.uMax, icon.vMin);
			TESSELLATOR.addVertexWithUV(x, y, 0, icon.uMin, icon.vMin);
			TESSELLATOR.draw();
		}
		GLRenderer.popFrame();
	}
}
