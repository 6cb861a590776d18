// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.render.block.model;

import net.minecraft.client.render.tessellator.TessellatorGeneral;
import net.minecraft.client.render.texture.stitcher.IconCoordinate;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.WorldSource;
import net.minecraft.core.world.pos.TilePos;
import net.minecraft.core.world.pos.TilePosc;

import org.joml.primitives.AABBdc;

/**
 * Emits the faces of boxes into a tessellator: positions from the box, UVs from the icon's part of
 * its atlas, turned by the per-face UV rotation in quarter turns.
 */
public class RenderBlocks {
	/** Light falling on each side (by side id), so the faces of a cube can be told apart. */
	private static final float[] SIDE_SHADE = {0.5f, 1.0f, 0.8f, 0.8f, 0.6f, 0.6f};

	public boolean renderAllFaces;
	public IconCoordinate overrideBlockTexture;
	public boolean useInventoryTint;
	public int uvRotateSouth, uvRotateNorth, uvRotateEast, uvRotateWest, uvRotateTop, uvRotateBottom;

	/** Draws each side the model does not cull against its neighbour; true if any side was drawn. */
	public boolean renderStandardBlock(TessellatorGeneral tessellator, WorldSource worldSource, BlockModelStandard<?> model, AABBdc bounds, TilePosc tilePos) {
		boolean drawn = false;
		TilePos neighbour = new TilePos();
		for (Side side : Side.sides) {
			tilePos.add(side, neighbour);
			if (!renderAllFaces && !model.shouldSideBeRendered(worldSource, bounds, neighbour, side)) continue;
			IconCoordinate icon = overrideBlockTexture != null ? overrideBlockTexture : model.getBlockTexture(worldSource, tilePos, side);
			int grey = (int) (SIDE_SHADE[side.id] * 255.0f);
			tessellator.setColor1i(0xFF000000 | grey << 16 | grey << 8 | grey);
			tessellator.setNormal(side.offsetX(), side.offsetY(), side.offsetZ());
			renderFace(tessellator, side, bounds, tilePos.x(), tilePos.y(), tilePos.z(), icon);
			drawn = true;
		}
		return drawn;
	}

	public void renderBottomFace(TessellatorGeneral tessellator, AABBdc bounds, double x, double y, double z, IconCoordinate icon) {
		renderFace(tessellator, Side.BOTTOM, bounds, x, y, z, icon);
	}

	public void renderTopFace(TessellatorGeneral tessellator, AABBdc bounds, double x, double y, double z, IconCoordinate icon) {
		renderFace(tessellator, Side.TOP, bounds, x, y, z, icon);
	}

	public void renderNorthFace(TessellatorGeneral tessellator, AABBdc bounds, double x, double y, double z, IconCoordinate icon) {
		renderFace(tessellator, Side.NORTH, bounds, x, y, z, icon);
	}

	public void renderSouthFace(TessellatorGeneral tessellator, AABBdc bounds, double x, double y, double z, IconCoordinate icon) {
		renderFace(tessellator, Side.SOUTH, bounds, x, y, z, icon);
	}

	public void renderWestFace(TessellatorGeneral tessellator, AABBdc bounds, double x, double y, double z, IconCoordinate icon) {
		renderFace(tessellator, Side.WEST, bounds, x, y, z, icon);
	}

	public void renderEastFace(TessellatorGeneral tessellator, AABBdc bounds, double x, double y, double z, IconCoordinate icon) {
		renderFace(tessellator, Side.EAST, bounds, x, y, z, icon);
	}

	public void resetRenderBlocks() {
		uvRotateSouth = uvRotateNorth = uvRotateEast = uvRotateWest = uvRotateTop = uvRotateBottom = 0;
	}

	/** One quad, counter-clockwise seen from outside; v runs down the icon, so side faces stand upright. */
	private void renderFace(TessellatorGeneral t, Side side, AABBdc b, double x, double y, double z, IconCoordinate icon) {
		if (icon == null) icon = BlockModelStandard.BLOCK_TEXTURE_MISSING;
		double x0 = b.minX(), y0 = b.minY(), z0 = b.minZ(), x1 = b.maxX(), y1 = b.maxY(), z1 = b.maxZ();
		double[][] corners = switch (side) {
			case BOTTOM -> new double[][]{{x0, y0, z0}, {x1, y0, z0}, {x1, y0, z1}, {x0, y0, z1}};
			case TOP -> new double[][]{{x0, y1, z0}, {x0, y1, z1}, {x1, y1, z1}, {x1, y1, z0}};
			case NORTH -> new double[][]{{x0, y0, z0}, {x0, y1, z0}, {x1, y1, z0}, {x1, y0, z0}};
			case SOUTH -> new double[][]{{x0, y0, z1}, {x1, y0, z1}, {x1, y1, z1}, {x0, y1, z1}};
			case WEST -> new double[][]{{x0, y0, z0}, {x0, y0, z1}, {x0, y1, z1}, {x0, y1, z0}};
			default -> new double[][]{{x1, y0, z0}, {x1, y1, z0}, {x1, y1, z1}, {x1, y0, z1}};
		};
		int rotation = switch (side) {
			case BOTTOM -> uvRotateBottom;
			case TOP -> uvRotateTop;
			case NORTH -> uvRotateNorth;
			case SOUTH -> uvRotateSouth;
			case WEST -> uvRotateWest;
			default -> uvRotateEast;
		};
		for (double[] c : corners) {
			double u, v;
			switch (side) {
				case BOTTOM, TOP -> { u = c[0]; v = c[2]; }
				case NORTH -> { u = 1.0 - c[0]; v = 1.0 - c[1]; }
				case SOUTH -> { u = c[0]; v = 1.0 - c[1]; }
				case WEST -> { u = c[2]; v = 1.0 - c[1]; }
				default -> { u = 1.0 - c[2]; v = 1.0 - c[1]; }
			}
			for (int i = 0; i < (rotation & 3); i++) {
				double turned = 1.0 - v;
				v = u;
				u = turned;
			}
			t.addVertexWithUV(x + c[0], y + c[1], z + c[2], icon.uMin + (icon.uMax - icon.uMin) * u, icon.vMin + (icon.vMax - icon.vMin) * v);
		}
	}
}
