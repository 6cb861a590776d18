/*
 * Block model for blocks that can face any of six directions. Textures are stored as if the block
 * faced SOUTH, and each requested side is remapped through the direction decoded from the
 * metadata. In-world rendering sets UV rotations on the shared RenderBlocks to match the facing,
 * delegates to the standard render and then resets the renderer. The texture lookup override
 * rotates the side before the standard per-side lookup.
 */
package net.minecraft.client.render.block.model;

import net.minecraft.client.render.tessellator.TessellatorGeneral;
import net.minecraft.client.render.texture.stitcher.IconCoordinate;
import net.minecraft.core.block.Block;
import net.minecraft.core.block.BlockLogic;
import net.minecraft.core.block.BlockLogicVeryRotatable;
import net.minecraft.core.util.helper.Direction;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.WorldSource;
import net.minecraft.core.world.pos.TilePosc;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.lannevo.dragonfly.DisplayPos;

public class BlockModelVeryRotatable<T extends BlockLogic> extends BlockModelStandard<T> {
    protected static final DisplayPos ROTATABLE_GUI = new DisplayPos(0.0f, 0.0f, 0.0f, 30.0f, 45.0f, 0.0f, 0.625f, 0.625f, 0.625f);
    protected static final DisplayPos ROTATABLE_HEAD = new DisplayPos(0.0f, 0.0f, 0.0f, 0.0f, -180.0f, 0.0f, 1.0f, 1.0f, 1.0f);
    protected static final DisplayPos ROTATABLE_FIRST_PERSON_RIGHT_HAND = new DisplayPos(0.0f, 0.0f, 0.0f, 0.0f, -45.0f, 0.0f, 0.4f, 0.4f, 0.4f);

    public BlockModelVeryRotatable(Block<T> block) {
        // After the parent seeds its defaults, this replaces the "gui" and "firstperson_righthand"
        // entries and adds a "head" entry that the parent does not define.
        super(block);
        
        this.setDisplayPos("gui", ROTATABLE_GUI);
        this.setDisplayPos("head", ROTATABLE_HEAD);
        this.setDisplayPos("firstperson_righthand", ROTATABLE_FIRST_PERSON_RIGHT_HAND);
    }
    
    @Override
    public boolean render(@NotNull TessellatorGeneral tessellator, @NotNull WorldSource worldSource, @NotNull TilePosc tilePos) {
        int meta = worldSource.getBlockData(tilePos);
        Direction dir = BlockLogicVeryRotatable.metaToDirection(meta);
        // Vertical facings rotate the UVs of the four horizontal faces, and north/south facings
        // rotate top and bottom. East and west leave all UV rotations unchanged.
        if (dir == Direction.DOWN || dir == Direction.UP) {
            renderBlocks.uvRotateSouth = 1;
            renderBlocks.uvRotateNorth = 2;
            renderBlocks.uvRotateEast = 1;
            renderBlocks.uvRotateWest = 2;
        }
        else if (dir == Direction.NORTH || dir == Direction.SOUTH) {
            renderBlocks.uvRotateTop = 1;
            renderBlocks.uvRotateBottom = 1;
        }

        boolean result = super.render(tessellator, worldSource, tilePos);
        // Resetting the shared renderer after drawing keeps these rotations from carrying over
        // into the next block drawn by any model.
        renderBlocks.resetRenderBlocks();
        return result;
    }
    
    @Override
    public void renderStandalone(@NotNull TessellatorGeneral tessellator, int metadata, byte lightIndex) {
        // The passed metadata is ignored. The item is always drawn with metadata 3 and with the
        // top and bottom UVs turned by 1, and the shared renderer is reset afterwards.
        renderBlocks.uvRotateTop = 1;
        renderBlocks.uvRotateBottom = 1;
        super.renderStandalone(tessellator, 3, lightIndex);
        renderBlocks.resetRenderBlocks();
    }

    /**
     * Defines the texture for given side and metadata
     *
     * @param side     The side of the block
     * @param data Metadata of the block
     * @return {@code null} for broken texture {@link #BLOCK_TEXTURE_MISSING} or any other {@link IconCoordinate} on success
     */
    @Override
    @Nullable
    public IconCoordinate getBlockTextureFromSideAndMetadata(@NotNull Side side, int data) {
        // The side is remapped first, so the parent's per-side table, written for the SOUTH-facing
        // layout, supplies the face that now points this way.
        return super.getBlockTextureFromSideAndMetadata(getRotatedSide(side, data), data);
    }
    
    /**
     * SOUTH maps each side to itself, while EAST, NORTH and WEST turn the side about the Y axis by
     * 3, 2 and 1 steps through Direction.rotateY. UP and DOWN swap front and back with top and
     * bottom, and in both NORTH gives TOP and SOUTH gives BOTTOM. With UP, TOP returns SOUTH and
     * BOTTOM returns NORTH; DOWN reverses those two. East and west are unchanged in both cases.
     */
    public Side getRotatedSide(Side side, int data) {
        Direction dir = BlockLogicVeryRotatable.metaToDirection(data);
        Side rotatedSide;
        switch (dir) {
            case SOUTH:
                rotatedSide = side;
                break;
            case EAST:
                rotatedSide = side.direction().rotateY(3).side();
                break;
            case NORTH:
                rotatedSide = side.direction().rotateY(2).side();
                break;
            case WEST:
                rotatedSide = side.direction().rotateY(1).side();
                break;
            case UP: {
                switch (side) {
                    case NORTH:
                        rotatedSide = Side.TOP;
                        break;
                    case SOUTH:
                        rotatedSide = Side.BOTTOM;
                        break;
                    case TOP:
                        rotatedSide = Side.SOUTH;
                        break;
                    case BOTTOM:
                        rotatedSide = Side.NORTH;
                        break;
                    default:
                        rotatedSide = side;
                        break;
                }
                break;
            }
            case DOWN: {
                switch (side) {
                    case NORTH:
                        rotatedSide = Side.TOP;
                        break;
                    case SOUTH:
                        rotatedSide = Side.BOTTOM;
                        break;
                    case TOP:
                        rotatedSide = Side.NORTH;
                        break;
                    case BOTTOM:
                        rotatedSide = Side.SOUTH;
                        break;
                    default:
                        rotatedSide = side;
                        break;
                }
                break;
            }
            // Any other decoded direction reads the BOTTOM texture for every side.
            default: {
                rotatedSide = Side.BOTTOM;
                break;
            }
        }
        return rotatedSide;
    }
}
