/*
 * Builds and draws a cube-shaped block model where each of the six faces takes one texture, both
 * in the world and as a standalone item. World drawing goes through render, which passes this
 * model and the block's state-dependent bounds to one static RenderBlocks shared by every model.
 * The variant render methods set a flag or an override texture on that shared renderer, call
 * render, and then clear it again. Textures live in a TextureLayer indexed by side id and are read
 * through getBlockTextureFromSideAndMetadata, which the world, particle and overlay lookups all
 * lead into. Item placement for each display context comes from a string-keyed map that the
 * constructor fills with defaults and chained setters can change.
 */
package net.minecraft.client.render.block.model;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.render.block.color.BlockColorDispatcher;
import net.minecraft.client.render.tessellator.TessellatorGeneral;
import net.minecraft.client.render.texture.stitcher.IconCoordinate;
import net.minecraft.client.render.texture.stitcher.TextureRegistry;
import net.minecraft.core.block.Block;
import net.minecraft.core.block.BlockLogic;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.WorldSource;
import net.minecraft.core.world.pos.TilePos;
import net.minecraft.core.world.pos.TilePosc;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.joml.primitives.AABBd;
import org.joml.primitives.AABBdc;
import org.lannevo.dragonfly.DisplayPos;

public class BlockModelStandard<T extends BlockLogic> extends BlockModel<T> {
    /**
     * One renderer instance is shared by every model of this class and its subclasses. Any field
     * set on it, such as renderAllFaces, overrideBlockTexture or the UV rotations, carries into
     * later draws unless the caller resets it afterwards.
     */
    protected static final RenderBlocks renderBlocks = new RenderBlocks();
    protected static final DisplayPos DEFAULT_BLOCK_GUI = new DisplayPos(0.0f, 0.0f, 0.0f, 30.0f, 225.0f, 0.0f, 0.625f, 0.625f, 0.625f);
    protected static final DisplayPos DEFAULT_BLOCK_GROUND = new DisplayPos(0.0f, 0.1875f, 0.0f, 0.0f, 0.0f, 0.0f, 0.25f, 0.25f, 0.25f);
    protected static final DisplayPos DEFAULT_BLOCK_FIXED = new DisplayPos(0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.5f, 0.5f, 0.5f);
    protected static final DisplayPos DEFAULT_BLOCK_THIRD_PERSON_RIGHT_HAND = new DisplayPos(0.0f, 0.15625f, 0.0f, 75.0f, 45.0f, 0.0f, 0.375f, 0.375f, 0.375f);
    protected static final DisplayPos DEFAULT_BLOCK_THIRD_PERSON_LEFT_HAND = new DisplayPos(0.0f, 0.15625f, 0.0f, 75.0f, 45.0f, 0.0f, 0.375f, 0.375f, 0.375f);
    protected static final DisplayPos DEFAULT_BLOCK_FIRST_PERSON_RIGHT_HAND = new DisplayPos(0.0f, 0.0f, 0.0f, 0.0f, 45.0f, 0.0f, 0.4f, 0.4f, 0.4f);
    protected static final DisplayPos DEFAULT_BLOCK_FIRST_PERSON_LEFT_HAND = new DisplayPos(0.0f, 0.0f, 0.0f, 0.0f, 225.0f, 0.0f, 0.4f, 0.4f, 0.4f);
    
    public static final IconCoordinate BLOCK_TEXTURE_MISSING = TextureRegistry.getTexture("minecraft:block/texture_missing");
    /** Texture to represent model configuration error */
    public static final IconCoordinate BLOCK_TEXTURE_UNASSIGNED = TextureRegistry.getTexture("minecraft:block/texture_unassigned");
    
    /**
     * Used to override how this block renders on items <br>
     * <br>
     * {@code null} means to fallback to block bounds
     */
    @Nullable
    public AABBdc itemRenderBounds = null;
    
    /**
     * Returned by renderLayer(). It stays 0 unless it is assigned directly or through
     * onRenderLayer.
     */
    public int renderLayer = 0;
    
    /**
     * Every side starts as BLOCK_TEXTURE_UNASSIGNED, so a model whose textures are never set draws
     * that marker texture rather than null. For the same reason hasTexture is true from the start.
     */
    protected final TextureLayer blockTextures = new TextureLayer().setAll(BLOCK_TEXTURE_UNASSIGNED);
    
    /**
     * Keys are display context ids such as "gui" or "ground". A lookup for any id that is not in
     * the map falls back to DisplayPos.DEFAULT_DISPLAY_POS in getItemDisplayPos.
     */
    @NotNull protected Map<@NotNull String, @NotNull DisplayPos> displayPosMap = new HashMap<>();

    /**
     * Creates a new BlockModel for the given {@link #block}
     *
     * @param block Block to base this model on
     */
    public BlockModelStandard(Block<T> block) {
        super(block);
        
        // Adds one entry for each standard context. Subclasses can replace any of them after
        // super() returns, because setDisplayPos simply overwrites the key.
        this.displayPosMap.put("gui", DEFAULT_BLOCK_GUI);
        this.displayPosMap.put("ground", DEFAULT_BLOCK_GROUND);
        this.displayPosMap.put("fixed", DEFAULT_BLOCK_FIXED);
        this.displayPosMap.put("thirdperson_righthand", DEFAULT_BLOCK_THIRD_PERSON_RIGHT_HAND);
        this.displayPosMap.put("thirdperson_lefthand", DEFAULT_BLOCK_THIRD_PERSON_LEFT_HAND);
        this.displayPosMap.put("firstperson_righthand", DEFAULT_BLOCK_FIRST_PERSON_RIGHT_HAND);
        this.displayPosMap.put("firstperson_lefthand", DEFAULT_BLOCK_FIRST_PERSON_LEFT_HAND);
    }

    @Override
    public boolean renderNoCulling(@NotNull TessellatorGeneral tessellator, @NotNull WorldSource worldSource, @NotNull TilePosc tilePos) {
        // The shared renderer's flag is set only for this one render call and cleared afterwards,
        // so normal culled rendering by other models is not affected.
        renderBlocks.renderAllFaces = true;
        final boolean result = render(tessellator, worldSource, tilePos);
        renderBlocks.renderAllFaces = false;
        return result;
    }

    @Override
    public boolean renderWithOverrideTexture(@NotNull TessellatorGeneral tessellator, @NotNull WorldSource worldSource, @NotNull TilePosc tilePos, IconCoordinate overrideTexture) {
        // The override texture sits on the shared renderer only while this one render runs. It is
        // set back to null afterwards so the next block draws its own textures.
        renderBlocks.overrideBlockTexture = overrideTexture;
        final boolean result = render(tessellator, worldSource, tilePos);
        renderBlocks.overrideBlockTexture = null;
        return result;
    }

    @Override
    public boolean render(@NotNull TessellatorGeneral tessellator, @NotNull WorldSource worldSource, @NotNull TilePosc tilePos) {
        // Bounds come from the block's current state at this position, not from
        // getBlockBoundsForItemRender, so the in-world shape and the item shape can differ.
        return renderBlocks.renderStandardBlock(tessellator, worldSource, this, block.getBoundsFromState(worldSource, tilePos), tilePos);
    }

    @Override
    public void renderStandalone(@NotNull TessellatorGeneral tessellator, int metadata, byte lightIndex) {
        // This is the custom itemRenderBounds if one is set, otherwise the block's default bounds.
        final AABBdc bounds = getBlockBoundsForItemRender();
        // Bounds lie in the 0..1 unit cell. Shifting by -0.5 on each axis centres the box on the
        // origin before drawing, and the matching +0.5 afterwards restores the tessellator's
        // translation for the caller.
        tessellator.offsetTranslation(-0.5, -0.5, -0.5);
        renderBlockWithBounds(tessellator, bounds, metadata, lightIndex, getStandaloneTintColor(metadata));
        tessellator.offsetTranslation(0.5, 0.5, 0.5);
    }

    /**
     * Draws all six faces of the given box in one quad batch, with no culling. Each face first
     * gets its outward normal, then a texture looked up from its side and the metadata. The zero
     * offsets draw the box at the tessellator's current origin, and the light index and ARGB color
     * set once at the start apply to every face.
     */
    public final void renderBlockWithBounds(@NotNull TessellatorGeneral tessellator, @NotNull AABBdc bounds, int metadata, byte lightIndex, int color) {
        tessellator.startDrawingQuads();
        tessellator.setLightmapCoord1i(lightIndex);
        tessellator.setColor1i(color);
        tessellator.setNormal(0.0F, -1.0F, 0.0F);
        renderBlocks.renderBottomFace(tessellator, bounds, 0.0, 0.0, 0.0, getBlockTextureFromSideAndMetadata(Side.BOTTOM, metadata));
        tessellator.setNormal(0.0F, 1.0F, 0.0F);
        renderBlocks.renderTopFace(tessellator, bounds, 0.0, 0.0, 0.0, getBlockTextureFromSideAndMetadata(Side.TOP, metadata));
        tessellator.setNormal(0.0F, 0.0F, -1.0F);
        renderBlocks.renderNorthFace(tessellator, bounds, 0.0, 0.0, 0.0, getBlockTextureFromSideAndMetadata(Side.NORTH, metadata));
        tessellator.setNormal(0.0F, 0.0F, 1.0F);
        renderBlocks.renderSouthFace(tessellator, bounds, 0.0, 0.0, 0.0, getBlockTextureFromSideAndMetadata(Side.SOUTH, metadata));
        tessellator.setNormal(-1.0F, 0.0F, 0.0F);
        renderBlocks.renderWestFace(tessellator, bounds, 0.0, 0.0, 0.0, getBlockTextureFromSideAndMetadata(Side.WEST, metadata));
        tessellator.setNormal(1.0F, 0.0F, 0.0F);
        renderBlocks.renderEastFace(tessellator, bounds, 0.0, 0.0, 0.0, getBlockTextureFromSideAndMetadata(Side.EAST, metadata));
        // Flushes the six quads queued since startDrawingQuads.
        tessellator.draw();
    }

    /**
     * Always {@code true} for {@link BlockModelStandard}, this type of model supports 3D rendering. <br>
     */
    @Override
    public boolean shouldItemRender3d() {
        return true;
    }

    @Override
    @NotNull
    public DisplayPos getItemDisplayPos(@NotNull String id) {
        // Unknown ids never return null; they get the library's default position.
        return displayPosMap.getOrDefault(id, DisplayPos.DEFAULT_DISPLAY_POS);
    }

    @NotNull
    public BlockModelStandard<T> setDisplayPos(@NotNull String id, @NotNull DisplayPos displayPos) {
        // Overwrites any existing entry for this id, including the constructor defaults.
        displayPosMap.put(id, displayPos);
        return this;
    }

    /**
     * @see BlockModelStandard#getBlockTexture(WorldSource, TilePosc, Side)
     */
    @Deprecated
    @Nullable 
    public final IconCoordinate getBlockTexture(@NotNull WorldSource source, int x, int y, int z, @NotNull Side side) {
        // Builds a new TilePos on each call to bridge the x/y/z signature to the TilePosc
        // overload, so overriding that overload also changes what this one returns.
        return getBlockTexture(source, new TilePos(x, y, z), side);
    }

    /**
     * Defines the texture for block in-world based on the provided coordinates
     *
     * @param source  WorldSource context
     * @param tilePos Coordinate's position in the world
     * @param side    Side of the block in-world
     * @return {@code null} for broken texture {@link #BLOCK_TEXTURE_MISSING} or any other {@link IconCoordinate} on success
     */
    @Nullable
    public
    IconCoordinate getBlockTexture(@NotNull WorldSource source, @NotNull TilePosc tilePos, @NotNull Side side) {
        // The block data stored at this position is used as the metadata. In this class that value
        // is then ignored, because the side alone picks the texture.
        return getBlockTextureFromSideAndMetadata(side, source.getBlockData(tilePos));
    }

    /**
     * Defines the block color for standalone block in item form
     *
     * @see RenderBlocks#useInventoryTint
     */
    public int getStandaloneTintColor(int metadata) {
        // With inventory tint on, the block's fallback color for this metadata keeps its low 24
        // RGB bits and gets a fully opaque alpha, so a fallback of 0x12345678 becomes 0xFF345678.
        // Since & binds before |, the mask is applied before the alpha is added. With the tint
        // off, opaque white 0xFFFFFFFF leaves the textures untinted.
        return renderBlocks.useInventoryTint ? BlockColorDispatcher.getInstance().getDispatch(block).getFallbackColor(metadata, 0) & 0x00_ffffff | 0xff000000 : 0xffffffff;
    }

    /**
     * Defines the texture for given side and metadata
     *
     * @param side     The side of the block
     * @param data Metadata of the block
     * @return {@code null} for broken texture {@link #BLOCK_TEXTURE_MISSING} or any other {@link IconCoordinate} on success
     */
    @Nullable
    public IconCoordinate getBlockTextureFromSideAndMetadata(@NotNull Side side, int data) {
        // Only the side selects the texture here. The data value is passed along so that
        // subclasses, such as rotatable models, can use it.
        return blockTextures.get(side);
    }

    /**
     * See {@link BlockModel#getParticleTexture(Side, int)}
     */
    @Override
    @Nullable
    public IconCoordinate getParticleTexture(@NotNull Side side, int meta) {
        // Particles use the same per-side texture as the block face.
        return getBlockTextureFromSideAndMetadata(side, meta);
    }

    /**
     * See {@link BlockModel#getOverlayTexture(int)}
     */
    @Override
    @Nullable
    public IconCoordinate getOverlayTexture(int meta) {
        // The overlay reuses the NORTH face texture.
        return getBlockTextureFromSideAndMetadata(Side.NORTH, meta);
    }

    /**
     * @see BlockModelStandard#shouldSideBeRendered(WorldSource, AABBdc, TilePos, Side, int)
     */
    @Deprecated
    public final boolean shouldSideBeRendered(@NotNull WorldSource source, @NotNull AABBdc bounds, int x, int y, int z, @NotNull Side side, int meta) {
        return shouldSideBeRendered(source, bounds, new TilePos(x, y, z), side, meta);
    }
    
    /**
     * Drops meta and defers to the four-argument overload, so a subclass that overrides that
     * overload changes culling for both entry points.
     */
    public boolean shouldSideBeRendered(@NotNull WorldSource source, @NotNull AABBdc bounds, @NotNull TilePos tilePos, @NotNull Side side, int meta) {
        return shouldSideBeRendered(source, bounds, tilePos, side);
    }

    /**
     * @see BlockModelStandard#shouldSideBeRendered(WorldSource, AABBdc, TilePosc, Side)
     */
    @Deprecated
    public final boolean shouldSideBeRendered(@NotNull WorldSource source, @NotNull AABBdc bounds, int x, int y, int z, @NotNull Side side) {
        return shouldSideBeRendered(source, bounds, new TilePos(x, y, z), side);
    }

    /**
     * Whether the given side of the block should be rendered, used for face culling
     * @param source {@link WorldSource}
     * @param bounds Bounding box of the requested side of the block
     * @param tilePos Coordinate of the block
     * @param side Side of the block
     * @return false to cull side, true otherwise
     */
    public boolean shouldSideBeRendered(@NotNull WorldSource source, @NotNull AABBdc bounds, @NotNull TilePosc tilePos, @NotNull Side side) {
        // A face is always drawn when the bounds stop short of that face of the unit cell. For
        // example, with maxY 0.5 the TOP test 0.5 < 1.0 passes and the top face is drawn. Only a
        // face lying flush on the cell boundary goes on to the opacity test below.
        if (side == Side.BOTTOM && bounds.minY() > 0.0D) {
            return true;
        } else if (side == Side.TOP && bounds.maxY() < 1.0D) {
            return true;
        } else if (side == Side.NORTH && bounds.minZ() > 0.0D) {
            return true;
        } else if (side == Side.SOUTH && bounds.maxZ() < 1.0D) {
            return true;
        } else if (side == Side.WEST && bounds.minX() > 0.0D) {
            return true;
        } else if (side == Side.EAST && bounds.maxX() < 1.0D) {
            return true;
        } else {
            // For a flush face, the side is culled exactly when the given position holds an opaque
            // cube.
            return !source.isBlockOpaqueCube(tilePos);
        }
    }
  
    /**
     * Helper method to represent when particle is or isn't colored based on block or item material. <br>
     * <br>
     * For normal models, this will always be {@code true}.
     * 
     * @return false to tell {@link #particleColorIndex(WorldSource, TilePosc, Side, int)} to return -1 
     */
    public boolean shouldSideBeColored(@NotNull WorldSource worldSource, @NotNull TilePosc tilePos, @NotNull Side side, int meta) {
        return true;
    }
    
    /**
     * See {@link BlockModel#particleColorIndex(WorldSource, TilePosc, Side, int)}
     */
    @Override
    public int particleColorIndex(@NotNull WorldSource worldSource, @NotNull TilePosc tilePos, @NotNull Side side, int meta) {
        // 0 selects the first color index. -1 marks the particle as uncolored, which happens only
        // when shouldSideBeColored returns false, and it never does in this class.
        return shouldSideBeColored(worldSource, tilePos, side, meta) ? 0 : -1;
    }

    /**
     * Defines how standalone block item will look in given slot
     *
     * @return Block bounds from {@link #block}, unless overridden by {@link #itemRenderBounds}
     */
    @NotNull
    public AABBdc getBlockBoundsForItemRender() {
        // When itemRenderBounds is null, this falls back to the block's stateless bounds, unlike
        // in-world rendering, which asks for bounds from the state.
        if (itemRenderBounds != null) {
            return itemRenderBounds;
        }
        return block.getBounds();
    }

    @Override
    public int renderLayer() {
        return renderLayer;
    }
    
    /**
     * Chaining setter for renderLayer.
     */
    public BlockModelStandard<T> onRenderLayer(int layer) {
        this.renderLayer = layer;
        return this;
    }

    /**
     * Defines sizes of block when rendered in slot
     *
     * @param minX the minimum X coordinate
     * @param minY the minimum Y coordinate
     * @param minZ the minimum Z coordinate
     * @param maxX the maximum X coordinate
     * @param maxY the maximum Y coordinate
     * @param maxZ the maximum Z coordinate
     * @return An instance of this, for chaining calls
     */
    public BlockModelStandard<T> withCustomItemBounds(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        // A new box is built each time, so a later call replaces the earlier item bounds rather
        // than changing a shared instance. These bounds affect only standalone rendering, through
        // getBlockBoundsForItemRender.
        this.itemRenderBounds = new AABBd(minX, minY, minZ, maxX, maxY, maxZ);
        return this;
    }
    
    /**
     * Sets the texture of given {@code sides} to {@code coordinate} <br>
     * Providing null coordinate will "remove" texture from given {@code sides} <br>
     * <br>
     * <i>Note: hasTexture will be true if any one texture of any one side is defined</i>
     * 
     * @param coordinate Texture to set to all these sides
     * @param sides Sides to set to given texture
     * @return This object, for chaining methods
     * @apiNote {@link Side#NONE} is not allowed
     */
    public BlockModelStandard<T> setTex(@Nullable IconCoordinate coordinate, Side... sides) {
        // Passing null clears only the listed sides, and hasTexture is then recomputed over all
        // six.
        this.blockTextures.set(coordinate, sides);
        return this;
    }
    
    /**
     * Sets the texture of given {@code sides} to {@code coordinate} <br>
     * Providing null coordinate will "remove" texture from given {@code sides} <br>
     * <br>
     * <i>Note: hasTexture will be true if any one texture of any one side is defined</i>
     *
     * @param texture Texture to set to all these sides
     * @param sides   Sides to set to given texture
     * @return This object, for chaining methods
     * @apiNote {@link Side#NONE} is not allowed
     */
    public BlockModelStandard<T> setTex(@Nullable String texture, Side... sides) {
        this.blockTextures.set(texture, sides);
        return this;
    }
    
    /**
     * Replaces every side at once. A null coordinate leaves the model with no textures and sets
     * hasTexture to false.
     */
    public BlockModelStandard<T> setAllTextures(@Nullable IconCoordinate coordinate) {
        this.blockTextures.setAll(coordinate);
        return this;
    }
    
    /**
     * The string form resolves the name through TextureRegistry first. A null name skips the
     * lookup and clears all sides.
     */
    public BlockModelStandard<T> setAllTextures(@Nullable String texture) {
        this.blockTextures.setAll(texture);
        return this;
    }
    
    /**
     * Sets the texture for all sides to given {@param texture}
     * 
     * @param texture Texture for all sides
     * @return This object, for chaining methods
     */
    @Deprecated
    public BlockModelStandard<T> withTextures(String texture) {
        this.blockTextures.setAll(texture);
        return this;
    }

    /**
     * Sets the texture for {@code TOP/BOTTOM} sides to {@param textureTopBottom} <br>
     * Sets the texture for {@code NORTH/EAST/SOUTH/WEST} sides to {@param textureSides} <br>
     * 
     * @param textureTopBottom Texture for {@code TOP/BOTTOM} sides
     * @param textureSides     Texture for {@code NORTH/EAST/SOUTH/WEST} sides
     * 
     * @return This object, for chaining methods
     */
    @Deprecated
    public BlockModelStandard<T> withTextures(String textureTopBottom, String textureSides) {
        // Two chained set calls, with hasTexture recomputed after each one.
        this.blockTextures.set(textureTopBottom, Side.TOP, Side.BOTTOM)
                .set(textureSides, Side.NORTH, Side.EAST, Side.SOUTH, Side.WEST);
        return this;
    }

    /**
     * Sets the texture for {@code TOP} sides to {@param textureTop} <br>
     * Sets the texture for {@code BOTTOM} side to {@param textureBottom} <br>
     * Sets the texture for {@code NORTH/EAST/SOUTH/WEST} sides to {@param textureSides} <br>
     * 
     * @param textureTop    Texture for {@code TOP} side
     * @param textureBottom Texture for {@code BOTTOM} side
     * @param textureSides  Texture for {@code NORTH/EAST/SOUTH/WEST} sides
     * 
     * @return This object, for chaining methods
     */
    @Deprecated
    public BlockModelStandard<T> withTextures(String textureTop, String textureBottom, String textureSides) {
        this.blockTextures.set(textureTop, Side.TOP).set(textureBottom, Side.BOTTOM)
                .set(textureSides, Side.NORTH, Side.EAST, Side.SOUTH, Side.WEST);
        return this;
    }

    /**
     * Sets the texture for {@code TOP} sides to {@param textureTop} <br>
     * Sets the texture for {@code BOTTOM} side to {@param textureBottom} <br>
     * Sets the texture for {@code NORTH} side to {@param textureNorth} <br>
     * Sets the texture for {@code EAST} side to {@param textureEast} <br>
     * Sets the texture for {@code SOUTH} side to {@param textureSouth} <br>
     * Sets the texture for {@code WEST} side to {@param textureWest} <br>
     * 
     * @param textureTop    Texture for {@code TOP} side
     * @param textureBottom Texture for {@code BOTTOM} side
     * @param textureNorth  Texture for {@code NORTH} side
     * @param textureEast   Texture for {@code EAST} side
     * @param textureSouth  Texture for {@code SOUTH} side
     * @param textureWest   Texture for {@code WEST} side
     * 
     * @return This object, for chaining methods
     */
    @Deprecated
    public BlockModelStandard<T> withTextures(String textureTop, String textureBottom, String textureNorth, String textureEast, String textureSouth, String textureWest) {
        this.blockTextures
                .set(textureTop, Side.TOP)
                .set(textureBottom, Side.BOTTOM)
                .set(textureNorth, Side.NORTH)
                .set(textureEast, Side.EAST)
                .set(textureSouth, Side.SOUTH)
                .set(textureWest, Side.WEST);
        return this;
    }

    /**
     * Holds one nullable texture per side in an array of six, indexed by Side.id, plus a
     * hasTexture flag that is true when at least one slot is non-null. set and setAll keep that
     * flag in step with the array, and copy takes it straight from the source layer.
     */
    protected static class TextureLayer {
        @Nullable
        private final IconCoordinate @NotNull [] coordinates = new IconCoordinate[6];
        /**
         * Every mutator keeps this flag in step with coordinates, so hasTexture() never needs to
         * scan the array.
         */
        private boolean hasTexture = false;
        
        public TextureLayer set(@Nullable IconCoordinate coordinate, Side... sides) {
            for (Side s : sides) {
                // This check runs only when assertions are enabled.
                assert s != Side.NONE : "Cannot set texture on a 'NONE' side!";
                coordinates[s.id] = coordinate;
            }
            // The flag is rebuilt from scratch over all six slots rather than from the sides just
            // set, because clearing one side with null may or may not leave others textured. For
            // example, setting TOP to null on a layer whose other five sides are set keeps the
            // flag true.
            this.hasTexture = false;
            for (IconCoordinate iconCoordinate : coordinates) {
                this.hasTexture |= iconCoordinate != null;
            }
            return this;
        }
        
        public TextureLayer set(@Nullable String texture, Side... sides) {
            return this.set(texture == null ? null : TextureRegistry.getTexture(texture), sides);
        }
        
        public TextureLayer setAll(@Nullable IconCoordinate coordinate) {
            // All six slots share the one reference, so the flag is simply whether that reference
            // is non-null.
            Arrays.fill(this.coordinates, coordinate);
            this.hasTexture = coordinate != null;
            return this;
        }
        
        public TextureLayer setAll(@Nullable String texture) {
            return this.setAll(texture == null ? null : TextureRegistry.getTexture(texture));
        }
        
        public TextureLayer copy(@NotNull TextureLayer layer) {
            // Copies the six references, not the IconCoordinate objects, so both layers point at
            // the same textures. Later set calls on either layer do not affect the other, since
            // each has its own array.
            System.arraycopy(layer.coordinates, 0, this.coordinates, 0, 6);
            
            this.hasTexture = layer.hasTexture;
            return this;
        }
        
        @Nullable
        public IconCoordinate get(@NotNull Side side) {
            // This check runs only when assertions are enabled.
            assert side != Side.NONE : "Cannot set texture on a 'NONE' side!";  
            
            return this.coordinates[side.id];
        } 
        
        @Nullable
        public IconCoordinate get(int index) {
            // These bounds checks run only when assertions are on. Without them, an out-of-range
            // index surfaces as the array's own ArrayIndexOutOfBoundsException.
            assert index >= 0 : "Index must be greater then or equal to 0!";
            assert index < this.coordinates.length : "Index must be less then " + this.coordinates.length + "!";  
            
            return this.coordinates[index];
        }
        
        public boolean hasTexture() {
            return hasTexture;
        }
    }
}
