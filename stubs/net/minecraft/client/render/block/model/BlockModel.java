// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.render.block.model;

import net.minecraft.client.render.tessellator.TessellatorGeneral;
import net.minecraft.client.render.texture.stitcher.IconCoordinate;
import net.minecraft.core.block.Block;
import net.minecraft.core.block.BlockLogic;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.World;
import net.minecraft.core.world.WorldSource;
import net.minecraft.core.world.pos.TilePosc;

import org.lannevo.dragonfly.DisplayPos;

/** How one block is drawn; this base draws nothing. */
public abstract class BlockModel<T extends BlockLogic> {
	public final Block<T> block;
	/** The world the model was last told about. */
	public World world;
	public boolean render3d = true;
	public boolean forceCullSelf;

	public BlockModel(Block<T> block) {
		this.block = block;
	}

	public void onWorldChanged(World world) {
		this.world = world;
	}

	public BlockModel<T> render3D(boolean render3d) {
		this.render3d = render3d;
		return this;
	}

	public BlockModel<T> forceCullSelf(boolean forceCullSelf) {
		this.forceCullSelf = forceCullSelf;
		return this;
	}

	public boolean render(TessellatorGeneral tessellator, WorldSource worldSource, TilePosc tilePos) {
		return false;
	}

	public boolean renderNoCulling(TessellatorGeneral tessellator, WorldSource worldSource, TilePosc tilePos) {
		return render(tessellator, worldSource, tilePos);
	}

	public boolean renderWithOverrideTexture(TessellatorGeneral tessellator, WorldSource worldSource, TilePosc tilePos, IconCoordinate overrideTexture) {
		return render(tessellator, worldSource, tilePos);
	}

	public void renderStandalone(TessellatorGeneral tessellator, int metadata, byte lightIndex) {}

	public boolean shouldItemRender3d() {
		return render3d;
	}

	public DisplayPos getItemDisplayPos(String id) {
		return DisplayPos.DEFAULT_DISPLAY_POS;
	}

	public IconCoordinate getParticleTexture(Side side, int meta) {
		return null;
	}

	public IconCoordinate getOverlayTexture(int meta) {
		return null;
	}

	public int particleColorIndex(WorldSource worldSource, TilePosc tilePos, Side side, int meta) {
		return 0;
	}

	public int renderLayer() {
		return 0;
	}
}
