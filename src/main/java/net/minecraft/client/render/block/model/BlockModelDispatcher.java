/*
 * Builds and holds the client-side table that maps each game block to the model object used to
 * draw it. One instance is created when the class initializes, and its constructor runs reload.
 * reload empties the model-data cache, clears the table and registers one model per block; most of
 * those models are backed by data looked up by id through loadDataModel. Registration goes through
 * addDispatch, which rejects a second model for the same block, so each block may appear only once
 * per reload. onWorldChanged forwards a new world to every registered model, and getDefault
 * supplies the shared empty model as the dispatcher's default value.
 */
package net.minecraft.client.render.block.model;

import com.mojang.logging.LogUtils;

import net.minecraft.client.Minecraft;
import net.minecraft.client.render.block.model.generic.BlockModelGeneric;
import net.minecraft.client.render.block.model.generic.BlockModelGenericActivator;
import net.minecraft.client.render.block.model.generic.BlockModelGenericAxis;
import net.minecraft.client.render.block.model.generic.BlockModelGenericBasket;
import net.minecraft.client.render.block.model.generic.BlockModelGenericBed;
import net.minecraft.client.render.block.model.generic.BlockModelGenericBrazier;
import net.minecraft.client.render.block.model.generic.BlockModelGenericButton;
import net.minecraft.client.render.block.model.generic.BlockModelGenericButtonPainted;
import net.minecraft.client.render.block.model.generic.BlockModelGenericCake;
import net.minecraft.client.render.block.model.generic.BlockModelGenericChest;
import net.minecraft.client.render.block.model.generic.BlockModelGenericChestPainted;
import net.minecraft.client.render.block.model.generic.BlockModelGenericCropsPumpkin;
import net.minecraft.client.render.block.model.generic.BlockModelGenericCropsWheat;
import net.minecraft.client.render.block.model.generic.BlockModelGenericCullBounderies;
import net.minecraft.client.render.block.model.generic.BlockModelGenericDoor;
import net.minecraft.client.render.block.model.generic.BlockModelGenericDoorPainted;
import net.minecraft.client.render.block.model.generic.BlockModelGenericFarmland;
import net.minecraft.client.render.block.model.generic.BlockModelGenericFence;
import net.minecraft.client.render.block.model.generic.BlockModelGenericFenceGate;
import net.minecraft.client.render.block.model.generic.BlockModelGenericFenceGatePainted;
import net.minecraft.client.render.block.model.generic.BlockModelGenericFencePainted;
import net.minecraft.client.render.block.model.generic.BlockModelGenericFenceThin;
import net.minecraft.client.render.block.model.generic.BlockModelGenericFlowerStackable;
import net.minecraft.client.render.block.model.generic.BlockModelGenericFullyRotatable;
import net.minecraft.client.render.block.model.generic.BlockModelGenericFurnace;
import net.minecraft.client.render.block.model.generic.BlockModelGenericGrass;
import net.minecraft.client.render.block.model.generic.BlockModelGenericJar;
import net.minecraft.client.render.block.model.generic.BlockModelGenericLamp;
import net.minecraft.client.render.block.model.generic.BlockModelGenericLantern;
import net.minecraft.client.render.block.model.generic.BlockModelGenericLayer;
import net.minecraft.client.render.block.model.generic.BlockModelGenericLayerAsh;
import net.minecraft.client.render.block.model.generic.BlockModelGenericLeaves;
import net.minecraft.client.render.block.model.generic.BlockModelGenericLeavesCacao;
import net.minecraft.client.render.block.model.generic.BlockModelGenericLeavesCherryFlowering;
import net.minecraft.client.render.block.model.generic.BlockModelGenericLever;
import net.minecraft.client.render.block.model.generic.BlockModelGenericMatcher;
import net.minecraft.client.render.block.model.generic.BlockModelGenericPebbles;
import net.minecraft.client.render.block.model.generic.BlockModelGenericPie;
import net.minecraft.client.render.block.model.generic.BlockModelGenericPiston;
import net.minecraft.client.render.block.model.generic.BlockModelGenericPistonHead;
import net.minecraft.client.render.block.model.generic.BlockModelGenericPlanksPainted;
import net.minecraft.client.render.block.model.generic.BlockModelGenericPortal;
import net.minecraft.client.render.block.model.generic.BlockModelGenericPressurePlate;
import net.minecraft.client.render.block.model.generic.BlockModelGenericPressurePlatePainted;
import net.minecraft.client.render.block.model.generic.BlockModelGenericRepeater;
import net.minecraft.client.render.block.model.generic.BlockModelGenericRope;
import net.minecraft.client.render.block.model.generic.BlockModelGenericRotatable;
import net.minecraft.client.render.block.model.generic.BlockModelGenericRubyglassCrystal;
import net.minecraft.client.render.block.model.generic.BlockModelGenericRubyglassGrowth;
import net.minecraft.client.render.block.model.generic.BlockModelGenericShifted;
import net.minecraft.client.render.block.model.generic.BlockModelGenericSlab;
import net.minecraft.client.render.block.model.generic.BlockModelGenericSlabPainted;
import net.minecraft.client.render.block.model.generic.BlockModelGenericSpikes;
import net.minecraft.client.render.block.model.generic.BlockModelGenericStairs;
import net.minecraft.client.render.block.model.generic.BlockModelGenericStairsPainted;
import net.minecraft.client.render.block.model.generic.BlockModelGenericTimer;
import net.minecraft.client.render.block.model.generic.BlockModelGenericTorch;
import net.minecraft.client.render.block.model.generic.BlockModelGenericTrapdoor;
import net.minecraft.client.render.block.model.generic.BlockModelGenericTrapdoorPainted;
import net.minecraft.client.render.block.model.generic.BlockModelGenericVeryRotatable;
import net.minecraft.client.render.block.model.generic.BlockModelGenericWool;
import net.minecraft.client.render.block.model.generic.BlockModelGenericWorkbench;
import net.minecraft.client.render.texture.stitcher.IconCoordinate;
import net.minecraft.client.util.dispatch.Dispatcher;
import net.minecraft.core.block.Block;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.world.World;

import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.lannevo.dragonfly.data.block.mojang.BlockModelMojangData;

/**
 * Keys are blocks and values are their models, both declared non-null. The table (dispatches) and
 * hasDispatch come from Dispatcher. The class is final and its constructor private, so the static
 * instance is the only dispatcher, and every registration in reload lands in that one table.
 */
public final class BlockModelDispatcher extends Dispatcher<@NotNull Block<?>, @NotNull BlockModel<?>> {
    /**
     * Declared above instance on purpose, because static fields initialize in text order. The
     * constructor behind instance already runs reload, and loadDataModel logs through this logger
     * when an id is missing. With this line moved below instance, the logger would still be null
     * during that first reload.
     */
    private static final Logger LOGGER = LogUtils.getLogger();
    /**
     * Created eagerly during class initialization, which runs the whole reload before any caller
     * can reach the dispatcher. The constructor also assigns this field itself, so it already
     * holds the object while reload runs. Nothing in this class writes it again after
     * construction.
     */
    private static BlockModelDispatcher instance = new BlockModelDispatcher();


    /**
     * Returns the single dispatcher. The first use of any static member of this class starts class
     * initialization and, with it, the full registration in reload, so the very first call costs
     * as much as one reload.
     */
    public static BlockModelDispatcher getInstance() {
        return instance;
    }

    /**
     * Shared value handed out by getDefault. It is built with a null block, so unlike the AIR
     * entry it belongs to no block, is never put in the table and never receives onWorldChanged.
     * Because it is declared after instance, it is assigned only after the constructor's first
     * reload has returned.
     */
    public static BlockModelEmpty<?> modelEmpty = new BlockModelEmpty<>(null);

    /**
     * Keys the model by its own block field, so the block is never named twice and the key always
     * matches the block the model was built for. Every registration in reload uses this overload.
     */
    public void addDispatch(@NotNull BlockModel<?> model) {
        addDispatch(model.block, model);
    }


    @Override
    public void addDispatch(@NotNull Block<?> key, @NotNull BlockModel<?> value) {
        if (hasDispatch(key))
            throw new IllegalArgumentException("Block '" + key + "' already assigned a model!");
        // Reached only for a key that had no entry, so this put never replaces an existing model.
        dispatches.put(key, value);
    }

    @Override
    protected BlockModel<?> getDefault() {
        return modelEmpty;
    }

    @NotNull
    public static BlockModelMojangData loadDataModel(@NotNull String id) {
        // The pack list is read from the client on every call, so each id is resolved against
        // whichever packs are active when reload runs.
        Minecraft mc = Minecraft.getMinecraft();
        BlockModelMojangData model = BlockModelMojangData.Cache.loadModelData(mc.texturePackList, id);
        // Found: returned as is, with nothing logged.
        if (model != null) return model;

        // SLF4J fills the {} slot with id, so the log names the exact id that could not be found,
        // which is the string to check in the registration line.
        LOGGER.error("Could not find model for id '{}'!", id);
        return BlockModelMojangData.Cache.getMissingModel();
    }

    /**
     * Assigns instance before calling reload, so any code reached during registration that asks
     * for the dispatcher gets this object rather than null. Only the static field initializer
     * above calls this private constructor.
     */
    private BlockModelDispatcher() {
        instance = this;
        reload();
    }

    /**
     * Hands a newly loaded world to every registered model, one call per table entry. Each reload
     * builds a new model object for every block, so no model hears the world twice. The shared
     * default modelEmpty is not in the table and is never told.
     */
    public void onWorldChanged(@NotNull World world) {
        for (BlockModel<?> model : dispatches.values())
            model.onWorldChanged(world);
    }

    /**
     * Rebuilds the whole table from scratch and may run more than once. Blocks absent from this
     * list get no entry of their own, and every block listed must appear exactly once, because
     * addDispatch throws on the second entry for a block.
     */
    public void reload() {
        // Reset first so that every loadDataModel call below reads its id again from the current
        // packs instead of reusing data loaded by an earlier reload.
        BlockModelMojangData.Cache.resetCache();

        // Must come before any addDispatch. On a second reload every block is still registered,
        // and without this clear the very first addDispatch would throw for a block that already
        // has a model.
        dispatches.clear();

        // AIR gets its own empty model instead of relying on the default value. That makes it a
        // real table entry, which also receives onWorldChanged like every other model.
        addDispatch(new BlockModelEmpty<>(Blocks.AIR));

        // Plain full blocks: BlockModelGeneric pairs the block with one data model loaded by id.
        // Each id is a path in the minecraft namespace. If the file is absent, loadDataModel logs
        // it and returns the missing model, so the block still gets an entry and the reload
        // continues.
        addDispatch(new BlockModelGeneric<>(Blocks.STONE, loadDataModel("minecraft:block/stone")));
        addDispatch(new BlockModelGeneric<>(Blocks.BASALT, loadDataModel("minecraft:block/basalt")));
        addDispatch(new BlockModelGeneric<>(Blocks.LIMESTONE, loadDataModel("minecraft:block/limestone")));
        addDispatch(new BlockModelGeneric<>(Blocks.GRANITE, loadDataModel("minecraft:block/granite")));
        addDispatch(new BlockModelGeneric<>(Blocks.MARBLE, loadDataModel("minecraft:block/marble")));
        addDispatch(new BlockModelGeneric<>(Blocks.SLATE, loadDataModel("minecraft:block/slate")));
        addDispatch(new BlockModelGeneric<>(Blocks.PERMAFROST, loadDataModel("minecraft:block/permafrost")));

        // Cobbled variants use the prefix cobbled_ in the id, while the block constants use
        // COBBLE_, and the mossy ones add _mossy at the end. When adding a variant, copy the id
        // pattern rather than deriving it from the constant name.
        addDispatch(new BlockModelGeneric<>(Blocks.COBBLE_STONE, loadDataModel("minecraft:block/cobbled_stone")));
        addDispatch(new BlockModelGeneric<>(Blocks.COBBLE_STONE_MOSSY, loadDataModel("minecraft:block/cobbled_stone_mossy")));
        addDispatch(new BlockModelGeneric<>(Blocks.COBBLE_BASALT, loadDataModel("minecraft:block/cobbled_basalt")));
        addDispatch(new BlockModelGeneric<>(Blocks.COBBLE_LIMESTONE, loadDataModel("minecraft:block/cobbled_limestone")));
        addDispatch(new BlockModelGeneric<>(Blocks.COBBLE_GRANITE, loadDataModel("minecraft:block/cobbled_granite")));
        addDispatch(new BlockModelGeneric<>(Blocks.COBBLE_PERMAFROST, loadDataModel("minecraft:block/cobbled_permafrost")));
        addDispatch(new BlockModelGeneric<>(Blocks.COBBLE_BASALT_MOSSY, loadDataModel("minecraft:block/cobbled_basalt_mossy")));
        addDispatch(new BlockModelGeneric<>(Blocks.COBBLE_LIMESTONE_MOSSY, loadDataModel("minecraft:block/cobbled_limestone_mossy")));
        addDispatch(new BlockModelGeneric<>(Blocks.COBBLE_GRANITE_MOSSY, loadDataModel("minecraft:block/cobbled_granite_mossy")));

        // In the ids the word order is the reverse of the constant: STONE_POLISHED maps to
        // polished_stone, and GLOOMSTONE_POLISHED to polished_gloomstone.
        addDispatch(new BlockModelGeneric<>(Blocks.STONE_POLISHED, loadDataModel("minecraft:block/polished_stone")));
        addDispatch(new BlockModelGeneric<>(Blocks.GRANITE_POLISHED, loadDataModel("minecraft:block/polished_granite")));
        addDispatch(new BlockModelGeneric<>(Blocks.LIMESTONE_POLISHED, loadDataModel("minecraft:block/polished_limestone")));
        addDispatch(new BlockModelGeneric<>(Blocks.BASALT_POLISHED, loadDataModel("minecraft:block/polished_basalt")));
        addDispatch(new BlockModelGeneric<>(Blocks.SLATE_POLISHED, loadDataModel("minecraft:block/polished_slate")));
        addDispatch(new BlockModelGeneric<>(Blocks.PERMAFROST_POLISHED, loadDataModel("minecraft:block/polished_permafrost")));
        addDispatch(new BlockModelGeneric<>(Blocks.NETHERRACK_POLISHED, loadDataModel("minecraft:block/polished_netherrack")));
        addDispatch(new BlockModelGeneric<>(Blocks.GLOOMSTONE_POLISHED, loadDataModel("minecraft:block/polished_gloomstone")));

        // PILLAR_MARBLE uses BlockModelGenericAxis, the same class the logs below use, while
        // CAPSTONE_MARBLE on the next line is a plain generic model built from its own id.
        addDispatch(new BlockModelGenericAxis<>(Blocks.PILLAR_MARBLE, loadDataModel("minecraft:block/pillar_marble")));
        addDispatch(new BlockModelGeneric<>(Blocks.CAPSTONE_MARBLE, loadDataModel("minecraft:block/capstone_marble")));

        addDispatch(new BlockModelGeneric<>(Blocks.SANDSTONE, loadDataModel("minecraft:block/sandstone")));
        // Carved variants follow the same reversed order as the polished ones, for example
        // STONE_CARVED to carved_stone. Carved slate is registered much further down rather than
        // in this group.
        addDispatch(new BlockModelGeneric<>(Blocks.STONE_CARVED, loadDataModel("minecraft:block/carved_stone")));
        addDispatch(new BlockModelGeneric<>(Blocks.GRANITE_CARVED, loadDataModel("minecraft:block/carved_granite")));
        addDispatch(new BlockModelGeneric<>(Blocks.LIMESTONE_CARVED, loadDataModel("minecraft:block/carved_limestone")));
        addDispatch(new BlockModelGeneric<>(Blocks.BASALT_CARVED, loadDataModel("minecraft:block/carved_basalt")));
        addDispatch(new BlockModelGeneric<>(Blocks.PERMAFROST_CARVED, loadDataModel("minecraft:block/carved_permafrost")));
        addDispatch(new BlockModelGeneric<>(Blocks.NETHERRACK_CARVED, loadDataModel("minecraft:block/carved_netherrack")));
        addDispatch(new BlockModelGeneric<>(Blocks.GLOOMSTONE_CARVED, loadDataModel("minecraft:block/carved_gloomstone")));
        // Oak planks live under the planks/ folder, one level deeper than most ids in this group.
        addDispatch(new BlockModelGeneric<>(Blocks.PLANKS_OAK, loadDataModel("minecraft:block/planks/oak")));

        // The painted planks block is built from the white planks data model; the painted class
        // receives only that one data model.
        addDispatch(new BlockModelGenericPlanksPainted(Blocks.PLANKS_OAK_PAINTED, loadDataModel("minecraft:block/planks/white")));

        // The torch class takes its id as a plain string instead of a loaded data model.
        // render3D(false) is chained onto the new model, and the value that chain returns is what
        // gets registered. The same pattern of chaining a setter inside the addDispatch call
        // recurs throughout reload.
        addDispatch(new BlockModelGenericTorch(Blocks.TORCH_COAL, "minecraft:block/torch_coal").render3D(false));

        // The ladder uses the rotatable class with its own data model and, like the torch,
        // render3D(false).
        addDispatch(new BlockModelGenericRotatable(Blocks.LADDER_OAK, loadDataModel("minecraft:block/ladder")).render3D(false));

        // The oak fence gets a base path string, while the painted fence is built from the block
        // alone and has no id passed here.
        addDispatch(new BlockModelGenericFence(Blocks.FENCE_PLANKS_OAK, "minecraft:block/fence/oak"));
        addDispatch(new BlockModelGenericFencePainted(Blocks.FENCE_PLANKS_OAK_PAINTED));

        // Fence gates repeat the fence pattern: a path string for oak and the block alone for the
        // painted gate.
        addDispatch(new BlockModelGenericFenceGate(Blocks.FENCE_GATE_PLANKS_OAK, "minecraft:block/fencegate/oak"));
        addDispatch(new BlockModelGenericFenceGatePainted(Blocks.FENCE_GATE_PLANKS_OAK_PAINTED));

        // The bookshelf is a plain generic model loaded from the bookshelf id.
        addDispatch(new BlockModelGeneric<>(Blocks.BOOKSHELF_PLANKS_OAK, loadDataModel("minecraft:block/bookshelf")));

        // Wool is a single block with its own class, loaded with the white wool data model just as
        // painted planks are loaded with the white planks one.
        addDispatch(new BlockModelGenericWool(Blocks.WOOL, loadDataModel("minecraft:block/wool/white")));

        // Rope is built from the block alone and has forceCullSelf(true) set, the same flag set on
        // steel glass, ice and the rubyglass crystal.
        addDispatch(new BlockModelGenericRope(Blocks.ROPE).forceCullSelf(true));

        // Brick blocks: one plain generic model each, with ids of the form brick_<material>. The
        // polished stone bricks keep the word order of the constant here, unlike the polished
        // blocks above.
        addDispatch(new BlockModelGeneric<>(Blocks.BRICK_CLAY, loadDataModel("minecraft:block/brick_clay")));
        addDispatch(new BlockModelGeneric<>(Blocks.BRICK_STONE_POLISHED, loadDataModel("minecraft:block/brick_stone_polished")));
        addDispatch(new BlockModelGeneric<>(Blocks.BRICK_STONE_POLISHED_MOSSY, loadDataModel("minecraft:block/brick_stone_polished_mossy")));
        addDispatch(new BlockModelGeneric<>(Blocks.BRICK_SANDSTONE, loadDataModel("minecraft:block/brick_sandstone")));
        addDispatch(new BlockModelGeneric<>(Blocks.BRICK_BASALT, loadDataModel("minecraft:block/brick_basalt")));
        addDispatch(new BlockModelGeneric<>(Blocks.BRICK_LIMESTONE, loadDataModel("minecraft:block/brick_limestone")));
        addDispatch(new BlockModelGeneric<>(Blocks.BRICK_GRANITE, loadDataModel("minecraft:block/brick_granite")));
        addDispatch(new BlockModelGeneric<>(Blocks.BRICK_MARBLE, loadDataModel("minecraft:block/brick_marble")));
        addDispatch(new BlockModelGeneric<>(Blocks.BRICK_SLATE, loadDataModel("minecraft:block/brick_slate")));
        addDispatch(new BlockModelGeneric<>(Blocks.BRICK_STONE, loadDataModel("minecraft:block/brick_stone")));
        addDispatch(new BlockModelGeneric<>(Blocks.BRICK_PERMAFROST, loadDataModel("minecraft:block/brick_permafrost")));
        addDispatch(new BlockModelGeneric<>(Blocks.BRICK_DIAMOND, loadDataModel("minecraft:block/brick_diamond")));
        addDispatch(new BlockModelGeneric<>(Blocks.BRICK_IRON, loadDataModel("minecraft:block/brick_iron")));
        addDispatch(new BlockModelGeneric<>(Blocks.BRICK_GOLD, loadDataModel("minecraft:block/brick_gold")));
        addDispatch(new BlockModelGeneric<>(Blocks.BRICK_LAPIS, loadDataModel("minecraft:block/brick_lapis")));
        addDispatch(new BlockModelGeneric<>(Blocks.BRICK_STEEL, loadDataModel("minecraft:block/brick_steel")));
        addDispatch(new BlockModelGeneric<>(Blocks.BRICK_OLIVINE, loadDataModel("minecraft:block/brick_olivine")));
        addDispatch(new BlockModelGeneric<>(Blocks.BRICK_QUARTZ, loadDataModel("minecraft:block/brick_quartz")));

        // Each slab gets three data models in the fixed order lower, upper, full. All three
        // arguments have the same type, so swapping two of them still compiles; only the order of
        // the ids tells them apart.
        addDispatch(new BlockModelGenericSlab<>(Blocks.SLAB_PLANKS_OAK,
                loadDataModel("minecraft:block/slab/planks/oak/lower"),
                loadDataModel("minecraft:block/slab/planks/oak/upper"),
                loadDataModel("minecraft:block/slab/planks/oak/full")));

        // Cobbled stone slab, following the same lower, upper, full order under
        // slab/cobbled_stone.
        addDispatch(new BlockModelGenericSlab<>(Blocks.SLAB_COBBLE_STONE,
                loadDataModel("minecraft:block/slab/cobbled_stone/lower"),
                loadDataModel("minecraft:block/slab/cobbled_stone/upper"),
                loadDataModel("minecraft:block/slab/cobbled_stone/full")));

        addDispatch(new BlockModelGenericSlab<>(Blocks.SLAB_SANDSTONE,
                loadDataModel("minecraft:block/slab/sandstone/lower"),
                loadDataModel("minecraft:block/slab/sandstone/upper"),
                loadDataModel("minecraft:block/slab/sandstone/full")));

        addDispatch(new BlockModelGenericSlab<>(Blocks.SLAB_BRICK_STONE_POLISHED,
                loadDataModel("minecraft:block/slab/brick_stone_polished/lower"),
                loadDataModel("minecraft:block/slab/brick_stone_polished/upper"),
                loadDataModel("minecraft:block/slab/brick_stone_polished/full")));

        addDispatch(new BlockModelGenericSlab<>(Blocks.SLAB_STONE_POLISHED,
                loadDataModel("minecraft:block/slab/polished_stone/lower"),
                loadDataModel("minecraft:block/slab/polished_stone/upper"),
                loadDataModel("minecraft:block/slab/polished_stone/full")));

        addDispatch(new BlockModelGenericSlab<>(Blocks.SLAB_BRICK_MARBLE,
                loadDataModel("minecraft:block/slab/brick_marble/lower"),
                loadDataModel("minecraft:block/slab/brick_marble/upper"),
                loadDataModel("minecraft:block/slab/brick_marble/full")));

        addDispatch(new BlockModelGenericSlab<>(Blocks.SLAB_BRICK_CLAY,
                loadDataModel("minecraft:block/slab/brick_clay/lower"),
                loadDataModel("minecraft:block/slab/brick_clay/upper"),
                loadDataModel("minecraft:block/slab/brick_clay/full")));

        addDispatch(new BlockModelGenericSlab<>(Blocks.SLAB_CAPSTONE_MARBLE,
                loadDataModel("minecraft:block/slab/capstone_marble/lower"),
                loadDataModel("minecraft:block/slab/capstone_marble/upper"),
                loadDataModel("minecraft:block/slab/capstone_marble/full")));

        addDispatch(new BlockModelGenericSlab<>(Blocks.SLAB_COBBLE_BASALT,
                loadDataModel("minecraft:block/slab/cobbled_basalt/lower"),
                loadDataModel("minecraft:block/slab/cobbled_basalt/upper"),
                loadDataModel("minecraft:block/slab/cobbled_basalt/full")));

        addDispatch(new BlockModelGenericSlab<>(Blocks.SLAB_COBBLE_LIMESTONE,
                loadDataModel("minecraft:block/slab/cobbled_limestone/lower"),
                loadDataModel("minecraft:block/slab/cobbled_limestone/upper"),
                loadDataModel("minecraft:block/slab/cobbled_limestone/full")));

        addDispatch(new BlockModelGenericSlab<>(Blocks.SLAB_COBBLE_GRANITE,
                loadDataModel("minecraft:block/slab/cobbled_granite/lower"),
                loadDataModel("minecraft:block/slab/cobbled_granite/upper"),
                loadDataModel("minecraft:block/slab/cobbled_granite/full")));

        addDispatch(new BlockModelGenericSlab<>(Blocks.SLAB_BRICK_BASALT,
                loadDataModel("minecraft:block/slab/brick_basalt/lower"),
                loadDataModel("minecraft:block/slab/brick_basalt/upper"),
                loadDataModel("minecraft:block/slab/brick_basalt/full")));

        addDispatch(new BlockModelGenericSlab<>(Blocks.SLAB_BRICK_LIMESTONE,
                loadDataModel("minecraft:block/slab/brick_limestone/lower"),
                loadDataModel("minecraft:block/slab/brick_limestone/upper"),
                loadDataModel("minecraft:block/slab/brick_limestone/full")));

        addDispatch(new BlockModelGenericSlab<>(Blocks.SLAB_BRICK_GRANITE,
                loadDataModel("minecraft:block/slab/brick_granite/lower"),
                loadDataModel("minecraft:block/slab/brick_granite/upper"),
                loadDataModel("minecraft:block/slab/brick_granite/full")));

        // The painted plank slab is built from the block alone, with no data models passed here,
        // and sits between the other slab entries.
        addDispatch(new BlockModelGenericSlabPainted(Blocks.SLAB_PLANKS_PAINTED));

        addDispatch(new BlockModelGenericSlab<>(Blocks.SLAB_BRICK_SLATE,
                loadDataModel("minecraft:block/slab/brick_slate/lower"),
                loadDataModel("minecraft:block/slab/brick_slate/upper"),
                loadDataModel("minecraft:block/slab/brick_slate/full")));

        addDispatch(new BlockModelGenericSlab<>(Blocks.SLAB_BRICK_STONE,
                loadDataModel("minecraft:block/slab/brick_stone/lower"),
                loadDataModel("minecraft:block/slab/brick_stone/upper"),
                loadDataModel("minecraft:block/slab/brick_stone/full")));

        addDispatch(new BlockModelGenericSlab<>(Blocks.SLAB_GRANITE_POLISHED,
                loadDataModel("minecraft:block/slab/polished_granite/lower"),
                loadDataModel("minecraft:block/slab/polished_granite/upper"),
                loadDataModel("minecraft:block/slab/polished_granite/full")));

        addDispatch(new BlockModelGenericSlab<>(Blocks.SLAB_LIMESTONE_POLISHED,
                loadDataModel("minecraft:block/slab/polished_limestone/lower"),
                loadDataModel("minecraft:block/slab/polished_limestone/upper"),
                loadDataModel("minecraft:block/slab/polished_limestone/full")));

        addDispatch(new BlockModelGenericSlab<>(Blocks.SLAB_BASALT_POLISHED,
                loadDataModel("minecraft:block/slab/polished_basalt/lower"),
                loadDataModel("minecraft:block/slab/polished_basalt/upper"),
                loadDataModel("minecraft:block/slab/polished_basalt/full")));

        addDispatch(new BlockModelGenericSlab<>(Blocks.SLAB_PERMAFROST_POLISHED,
                loadDataModel("minecraft:block/slab/polished_permafrost/lower"),
                loadDataModel("minecraft:block/slab/polished_permafrost/upper"),
                loadDataModel("minecraft:block/slab/polished_permafrost/full")));

        addDispatch(new BlockModelGenericSlab<>(Blocks.SLAB_COBBLE_PERMAFROST,
                loadDataModel("minecraft:block/slab/cobbled_permafrost/lower"),
                loadDataModel("minecraft:block/slab/cobbled_permafrost/upper"),
                loadDataModel("minecraft:block/slab/cobbled_permafrost/full")));

        addDispatch(new BlockModelGenericSlab<>(Blocks.SLAB_BRICK_SANDSTONE,
                loadDataModel("minecraft:block/slab/brick_sandstone/lower"),
                loadDataModel("minecraft:block/slab/brick_sandstone/upper"),
                loadDataModel("minecraft:block/slab/brick_sandstone/full")));

        addDispatch(new BlockModelGenericSlab<>(Blocks.SLAB_BRICK_PERMAFROST,
                loadDataModel("minecraft:block/slab/brick_permafrost/lower"),
                loadDataModel("minecraft:block/slab/brick_permafrost/upper"),
                loadDataModel("minecraft:block/slab/brick_permafrost/full")));

        // The rubyglass brick slab keeps its ids under rubyglass/slab/brick rather than
        // slab/brick_rubyglass, so it does not follow the path pattern of the other brick slabs.
        addDispatch(new BlockModelGenericSlab<>(Blocks.SLAB_BRICK_RUBYGLASS,
                loadDataModel("minecraft:block/rubyglass/slab/brick/lower"),
                loadDataModel("minecraft:block/rubyglass/slab/brick/upper"),
                loadDataModel("minecraft:block/rubyglass/slab/brick/full")));

        addDispatch(new BlockModelGenericSlab<>(Blocks.SLAB_BRICK_DIAMOND,
                loadDataModel("minecraft:block/slab/brick_diamond/lower"),
                loadDataModel("minecraft:block/slab/brick_diamond/upper"),
                loadDataModel("minecraft:block/slab/brick_diamond/full")));

        addDispatch(new BlockModelGenericSlab<>(Blocks.SLAB_BRICK_IRON,
                loadDataModel("minecraft:block/slab/brick_iron/lower"),
                loadDataModel("minecraft:block/slab/brick_iron/upper"),
                loadDataModel("minecraft:block/slab/brick_iron/full")));

        addDispatch(new BlockModelGenericSlab<>(Blocks.SLAB_BRICK_GOLD,
                loadDataModel("minecraft:block/slab/brick_gold/lower"),
                loadDataModel("minecraft:block/slab/brick_gold/upper"),
                loadDataModel("minecraft:block/slab/brick_gold/full")));

        addDispatch(new BlockModelGenericSlab<>(Blocks.SLAB_BRICK_STEEL,
                loadDataModel("minecraft:block/slab/brick_steel/lower"),
                loadDataModel("minecraft:block/slab/brick_steel/upper"),
                loadDataModel("minecraft:block/slab/brick_steel/full")));

        addDispatch(new BlockModelGenericSlab<>(Blocks.SLAB_BRICK_LAPIS,
                loadDataModel("minecraft:block/slab/brick_lapis/lower"),
                loadDataModel("minecraft:block/slab/brick_lapis/upper"),
                loadDataModel("minecraft:block/slab/brick_lapis/full")));

        addDispatch(new BlockModelGenericSlab<>(Blocks.SLAB_BRICK_OLIVINE,
                loadDataModel("minecraft:block/slab/brick_olivine/lower"),
                loadDataModel("minecraft:block/slab/brick_olivine/upper"),
                loadDataModel("minecraft:block/slab/brick_olivine/full")));

        addDispatch(new BlockModelGenericSlab<>(Blocks.SLAB_BRICK_QUARTZ,
                loadDataModel("minecraft:block/slab/brick_quartz/lower"),
                loadDataModel("minecraft:block/slab/brick_quartz/upper"),
                loadDataModel("minecraft:block/slab/brick_quartz/full")));

        // Stairs take one data model each, where slabs take three. Ids follow stairs/<material>,
        // with oak stairs one level deeper under stairs/planks.
        addDispatch(new BlockModelGenericStairs(Blocks.STAIRS_PLANKS_OAK, loadDataModel("minecraft:block/stairs/planks/oak")));
        addDispatch(new BlockModelGenericStairs(Blocks.STAIRS_COBBLE_STONE, loadDataModel("minecraft:block/stairs/cobbled_stone")));
        addDispatch(new BlockModelGenericStairs(Blocks.STAIRS_BRICK_STONE_POLISHED, loadDataModel("minecraft:block/stairs/brick_stone_polished")));
        addDispatch(new BlockModelGenericStairs(Blocks.STAIRS_BRICK_MARBLE, loadDataModel("minecraft:block/stairs/brick_marble")));
        addDispatch(new BlockModelGenericStairs(Blocks.STAIRS_COBBLE_BASALT, loadDataModel("minecraft:block/stairs/cobbled_basalt")));
        addDispatch(new BlockModelGenericStairs(Blocks.STAIRS_COBBLE_LIMESTONE, loadDataModel("minecraft:block/stairs/cobbled_limestone")));
        addDispatch(new BlockModelGenericStairs(Blocks.STAIRS_COBBLE_GRANITE, loadDataModel("minecraft:block/stairs/cobbled_granite")));
        addDispatch(new BlockModelGenericStairs(Blocks.STAIRS_BRICK_BASALT, loadDataModel("minecraft:block/stairs/brick_basalt")));
        addDispatch(new BlockModelGenericStairs(Blocks.STAIRS_BRICK_LIMESTONE, loadDataModel("minecraft:block/stairs/brick_limestone")));
        addDispatch(new BlockModelGenericStairs(Blocks.STAIRS_BRICK_GRANITE, loadDataModel("minecraft:block/stairs/brick_granite")));
        addDispatch(new BlockModelGenericStairs(Blocks.STAIRS_BRICK_CLAY, loadDataModel("minecraft:block/stairs/brick_clay")));
        // Painted plank stairs are built from the block alone, just as the painted slab is.
        addDispatch(new BlockModelGenericStairsPainted(Blocks.STAIRS_PLANKS_PAINTED));
        addDispatch(new BlockModelGenericStairs(Blocks.STAIRS_BRICK_SLATE, loadDataModel("minecraft:block/stairs/brick_slate")));
        addDispatch(new BlockModelGenericStairs(Blocks.STAIRS_BRICK_STONE, loadDataModel("minecraft:block/stairs/brick_stone")));
        addDispatch(new BlockModelGenericStairs(Blocks.STAIRS_SANDSTONE, loadDataModel("minecraft:block/stairs/sandstone")));
        addDispatch(new BlockModelGenericStairs(Blocks.STAIRS_COBBLE_PERMAFROST, loadDataModel("minecraft:block/stairs/cobbled_permafrost")));
        addDispatch(new BlockModelGenericStairs(Blocks.STAIRS_BRICK_SANDSTONE, loadDataModel("minecraft:block/stairs/brick_sandstone")));
        addDispatch(new BlockModelGenericStairs(Blocks.STAIRS_BRICK_PERMAFROST, loadDataModel("minecraft:block/stairs/brick_permafrost")));
        // Rubyglass brick stairs again use the rubyglass/ folder rather than the stairs/ pattern.
        addDispatch(new BlockModelGenericStairs(Blocks.STAIRS_BRICK_RUBYGLASS, loadDataModel("minecraft:block/rubyglass/stairs/brick")));
        addDispatch(new BlockModelGenericStairs(Blocks.STAIRS_BRICK_DIAMOND, loadDataModel("minecraft:block/stairs/brick_diamond")));
        addDispatch(new BlockModelGenericStairs(Blocks.STAIRS_BRICK_IRON, loadDataModel("minecraft:block/stairs/brick_iron")));
        addDispatch(new BlockModelGenericStairs(Blocks.STAIRS_BRICK_GOLD, loadDataModel("minecraft:block/stairs/brick_gold")));
        addDispatch(new BlockModelGenericStairs(Blocks.STAIRS_BRICK_STEEL, loadDataModel("minecraft:block/stairs/brick_steel")));
        addDispatch(new BlockModelGenericStairs(Blocks.STAIRS_BRICK_LAPIS, loadDataModel("minecraft:block/stairs/brick_lapis")));
        addDispatch(new BlockModelGenericStairs(Blocks.STAIRS_BRICK_OLIVINE, loadDataModel("minecraft:block/stairs/brick_olivine")));
        addDispatch(new BlockModelGenericStairs(Blocks.STAIRS_BRICK_QUARTZ, loadDataModel("minecraft:block/stairs/brick_quartz")));

        // Obsidian is a plain generic block.
        addDispatch(new BlockModelGeneric<>(Blocks.OBSIDIAN, loadDataModel("minecraft:block/obsidian")));
        // Glass models take a path prefix that ends in a slash plus a separate id for
        // setAllTextures. The tinted variant is also moved to render layer 1 with onRenderLayer,
        // while plain glass keeps its class's own layer.
        addDispatch(new BlockModelGlass(Blocks.GLASS, "minecraft:block/glass/").setAllTextures("minecraft:block/glass"));
        addDispatch(new BlockModelGlass(Blocks.GLASS_TINTED, "minecraft:block/glass_tinted/").onRenderLayer(1).setAllTextures("minecraft:block/glass_tinted"));
        // Steel glass is a plain generic model, but with forceCullSelf(true) set on it, unlike the
        // two glass blocks above.
        addDispatch(new BlockModelGeneric<>(Blocks.GLASS_STEEL, loadDataModel("minecraft:block/glass_steel")).forceCullSelf(true));

        // Grass has its own class built from the block alone. The retro and scorched grass and the
        // dirt path are plain generic models; the path's id is grass_path although the constant is
        // PATH_DIRT.
        addDispatch(new BlockModelGenericGrass(Blocks.GRASS));
        addDispatch(new BlockModelGeneric<>(Blocks.GRASS_RETRO, loadDataModel("minecraft:block/grass_retro")));
        addDispatch(new BlockModelGeneric<>(Blocks.GRASS_SCORCHED, loadDataModel("minecraft:block/grass_scorched")));
        addDispatch(new BlockModelGeneric<>(Blocks.PATH_DIRT, loadDataModel("minecraft:block/grass_path")));

        // Dirt and mud variants are plain generic models with ids taken from the lower-cased
        // constant.
        addDispatch(new BlockModelGeneric<>(Blocks.DIRT, loadDataModel("minecraft:block/dirt")));
        addDispatch(new BlockModelGeneric<>(Blocks.DIRT_SCORCHED, loadDataModel("minecraft:block/dirt_scorched")));
        addDispatch(new BlockModelGeneric<>(Blocks.DIRT_SCORCHED_RICH, loadDataModel("minecraft:block/dirt_scorched_rich")));
        addDispatch(new BlockModelGeneric<>(Blocks.MUD, loadDataModel("minecraft:block/mud")));
        addDispatch(new BlockModelGeneric<>(Blocks.MUD_BAKED, loadDataModel("minecraft:block/mud_baked")));

        // The dry and wet forms are separate blocks, each with its own data model. The dry ids are
        // the bare name, for example sponge, and the wet ones add _wet.
        addDispatch(new BlockModelGeneric<>(Blocks.SPONGE_DRY, loadDataModel("minecraft:block/sponge")));
        addDispatch(new BlockModelGeneric<>(Blocks.SPONGE_WET, loadDataModel("minecraft:block/sponge_wet")));
        addDispatch(new BlockModelGeneric<>(Blocks.PUMICE_DRY, loadDataModel("minecraft:block/pumice")));
        addDispatch(new BlockModelGeneric<>(Blocks.PUMICE_WET, loadDataModel("minecraft:block/pumice_wet")));

        // Moss-covered stones keep their ids under the moss/ folder, named by the stone they
        // cover.
        addDispatch(new BlockModelGeneric<>(Blocks.MOSS_STONE, loadDataModel("minecraft:block/moss/stone")));
        addDispatch(new BlockModelGeneric<>(Blocks.MOSS_BASALT, loadDataModel("minecraft:block/moss/basalt")));
        addDispatch(new BlockModelGeneric<>(Blocks.MOSS_LIMESTONE, loadDataModel("minecraft:block/moss/limestone")));
        addDispatch(new BlockModelGeneric<>(Blocks.MOSS_GRANITE, loadDataModel("minecraft:block/moss/granite")));

        // Loose and special ground blocks. Bedrock uses BlockModelGenericCullBounderies and bone
        // shale uses BlockModelGenericFullyRotatable; each is still built from one data model.
        addDispatch(new BlockModelGeneric<>(Blocks.SAND, loadDataModel("minecraft:block/sand")));
        addDispatch(new BlockModelGeneric<>(Blocks.GRAVEL, loadDataModel("minecraft:block/gravel")));
        addDispatch(new BlockModelGeneric<>(Blocks.BRIMSAND, loadDataModel("minecraft:block/brimsand")));
        addDispatch(new BlockModelGenericCullBounderies(Blocks.BEDROCK, loadDataModel("minecraft:block/bedrock")));
        addDispatch(new BlockModelGenericFullyRotatable(Blocks.BONESHALE, loadDataModel("minecraft:block/bone_shale")));

        // For each fluid, the flowing and the still block get separate model objects built from
        // the same pair of texture ids, always still first and flowing second. Water is moved to
        // render layer 1, like tinted glass and acid, while the lava entries do not call
        // onRenderLayer.
        addDispatch(new BlockModelFluid(Blocks.FLUID_WATER_FLOWING, "minecraft:block/fluid/water/still", "minecraft:block/fluid/water/flowing").onRenderLayer(1));
        addDispatch(new BlockModelFluid(Blocks.FLUID_WATER_STILL, "minecraft:block/fluid/water/still", "minecraft:block/fluid/water/flowing").onRenderLayer(1));
        addDispatch(new BlockModelFluid(Blocks.FLUID_LAVA_FLOWING, "minecraft:block/fluid/lava/still", "minecraft:block/fluid/lava/flowing"));
        addDispatch(new BlockModelFluid(Blocks.FLUID_LAVA_STILL, "minecraft:block/fluid/lava/still", "minecraft:block/fluid/lava/flowing"));

        // Logs use BlockModelGenericAxis with ids under log/. The scorched log is registered much
        // later with the nether blocks.
        addDispatch(new BlockModelGenericAxis<>(Blocks.LOG_OAK, loadDataModel("minecraft:block/log/oak")));
        addDispatch(new BlockModelGenericAxis<>(Blocks.LOG_PINE, loadDataModel("minecraft:block/log/pine")));
        addDispatch(new BlockModelGenericAxis<>(Blocks.LOG_BIRCH, loadDataModel("minecraft:block/log/birch")));
        addDispatch(new BlockModelGenericAxis<>(Blocks.LOG_CHERRY, loadDataModel("minecraft:block/log/cherry")));
        addDispatch(new BlockModelGenericAxis<>(Blocks.LOG_EUCALYPTUS, loadDataModel("minecraft:block/log/eucalyptus")));
        addDispatch(new BlockModelGenericAxis<>(Blocks.LOG_OAK_MOSSY, loadDataModel("minecraft:block/log/oak_mossy")));
        addDispatch(new BlockModelGenericAxis<>(Blocks.LOG_THORN, loadDataModel("minecraft:block/log/thorn")));
        addDispatch(new BlockModelGenericAxis<>(Blocks.LOG_PALM, loadDataModel("minecraft:block/log/palm")));

        // Leaves take a path string rather than a loaded data model. Flowering cherry and cacao
        // leaves have their own classes and are built from the block alone.
        addDispatch(new BlockModelGenericLeaves(Blocks.LEAVES_OAK, "minecraft:block/leaves/oak"));
        addDispatch(new BlockModelGenericLeaves(Blocks.LEAVES_OAK_RETRO, "minecraft:block/leaves/oak_retro"));
        addDispatch(new BlockModelGenericLeaves(Blocks.LEAVES_PINE, "minecraft:block/leaves/pine"));
        addDispatch(new BlockModelGenericLeaves(Blocks.LEAVES_BIRCH, "minecraft:block/leaves/birch"));
        addDispatch(new BlockModelGenericLeaves(Blocks.LEAVES_CHERRY, "minecraft:block/leaves/cherry"));
        addDispatch(new BlockModelGenericLeaves(Blocks.LEAVES_EUCALYPTUS, "minecraft:block/leaves/eucalyptus"));
        addDispatch(new BlockModelGenericLeaves(Blocks.LEAVES_SHRUB, "minecraft:block/leaves/shrub"));
        addDispatch(new BlockModelGenericLeavesCherryFlowering(Blocks.LEAVES_CHERRY_FLOWERING));
        addDispatch(new BlockModelGenericLeavesCacao(Blocks.LEAVES_CACAO));
        addDispatch(new BlockModelGenericLeaves(Blocks.LEAVES_THORN, "minecraft:block/leaves/thorn"));
        addDispatch(new BlockModelGenericLeaves(Blocks.LEAVES_PALM, "minecraft:block/leaves/palm"));

        // Saplings are plain generic models with ids under sapling/, each with render3D(false) set
        // on it.
        addDispatch(new BlockModelGeneric<>(Blocks.SAPLING_OAK, loadDataModel("minecraft:block/sapling/oak")).render3D(false));
        addDispatch(new BlockModelGeneric<>(Blocks.SAPLING_OAK_RETRO, loadDataModel("minecraft:block/sapling/oak_retro")).render3D(false));
        addDispatch(new BlockModelGeneric<>(Blocks.SAPLING_PINE, loadDataModel("minecraft:block/sapling/pine")).render3D(false));
        addDispatch(new BlockModelGeneric<>(Blocks.SAPLING_BIRCH, loadDataModel("minecraft:block/sapling/birch")).render3D(false));
        addDispatch(new BlockModelGeneric<>(Blocks.SAPLING_CHERRY, loadDataModel("minecraft:block/sapling/cherry")).render3D(false));
        addDispatch(new BlockModelGeneric<>(Blocks.SAPLING_EUCALYPTUS, loadDataModel("minecraft:block/sapling/eucalyptus")).render3D(false));
        addDispatch(new BlockModelGeneric<>(Blocks.SAPLING_SHRUB, loadDataModel("minecraft:block/sapling/shrub")).render3D(false));
        addDispatch(new BlockModelGeneric<>(Blocks.SAPLING_CACAO, loadDataModel("minecraft:block/sapling/cacao")).render3D(false));
        addDispatch(new BlockModelGeneric<>(Blocks.SAPLING_THORN, loadDataModel("minecraft:block/sapling/thorn")).render3D(false));
        addDispatch(new BlockModelGeneric<>(Blocks.SAPLING_PALM, loadDataModel("minecraft:block/sapling/palm")).render3D(false));

        // Tall grass, fern and spinifex use BlockModelGenericShifted, while dead bush and algae
        // are plain generic. All five set render3D(false), and the fern's id is fern rather than
        // tallgrass_fern.
        addDispatch(new BlockModelGenericShifted(Blocks.TALLGRASS, loadDataModel("minecraft:block/tallgrass")).render3D(false));
        addDispatch(new BlockModelGenericShifted(Blocks.TALLGRASS_FERN, loadDataModel("minecraft:block/fern")).render3D(false));
        addDispatch(new BlockModelGeneric<>(Blocks.DEADBUSH, loadDataModel("minecraft:block/deadbush")).render3D(false));
        addDispatch(new BlockModelGenericShifted(Blocks.SPINIFEX, loadDataModel("minecraft:block/spinifex")).render3D(false));
        addDispatch(new BlockModelGeneric<>(Blocks.ALGAE, loadDataModel("minecraft:block/algae")).render3D(false));

        // Bone pile and soul catcher are plain generic models that are also set to
        // render3D(false).
        addDispatch(new BlockModelGeneric<>(Blocks.BONE_PILE, loadDataModel("minecraft:block/bone_pile")).render3D(false));
        addDispatch(new BlockModelGeneric<>(Blocks.SOUL_CATCHER, loadDataModel("minecraft:block/soul_catcher")).render3D(false));

        // Flowers pass a path prefix ending in a slash instead of a full id. The light blue
        // flower's folder is flower_lightblue, with no underscore between the two words, although
        // the constant is FLOWER_LIGHT_BLUE.
        addDispatch(new BlockModelGenericFlowerStackable(Blocks.FLOWER_YELLOW, "minecraft:block/flower_yellow/").render3D(false));
        addDispatch(new BlockModelGenericFlowerStackable(Blocks.FLOWER_RED, "minecraft:block/flower_red/").render3D(false));
        addDispatch(new BlockModelGenericFlowerStackable(Blocks.FLOWER_PINK, "minecraft:block/flower_pink/").render3D(false));
        addDispatch(new BlockModelGenericFlowerStackable(Blocks.FLOWER_PURPLE, "minecraft:block/flower_purple/").render3D(false));
        addDispatch(new BlockModelGenericFlowerStackable(Blocks.FLOWER_LIGHT_BLUE, "minecraft:block/flower_lightblue/").render3D(false));
        addDispatch(new BlockModelGenericFlowerStackable(Blocks.FLOWER_ORANGE, "minecraft:block/flower_orange/").render3D(false));

        // Mushrooms are plain generic models with render3D(false), like the saplings.
        addDispatch(new BlockModelGeneric<>(Blocks.MUSHROOM_BROWN, loadDataModel("minecraft:block/mushroom_brown")).render3D(false));
        addDispatch(new BlockModelGeneric<>(Blocks.MUSHROOM_RED, loadDataModel("minecraft:block/mushroom_red")).render3D(false));

        // Ore ids follow ore/<mineral>/<host stone>, with one entry for each of five host stones:
        // stone, basalt, limestone, granite and permafrost. The same five repeat for every mineral
        // down to diamond.
        addDispatch(new BlockModelGeneric<>(Blocks.ORE_COAL_STONE, loadDataModel("minecraft:block/ore/coal/stone")));
        addDispatch(new BlockModelGeneric<>(Blocks.ORE_COAL_BASALT, loadDataModel("minecraft:block/ore/coal/basalt")));
        addDispatch(new BlockModelGeneric<>(Blocks.ORE_COAL_LIMESTONE, loadDataModel("minecraft:block/ore/coal/limestone")));
        addDispatch(new BlockModelGeneric<>(Blocks.ORE_COAL_GRANITE, loadDataModel("minecraft:block/ore/coal/granite")));
        addDispatch(new BlockModelGeneric<>(Blocks.ORE_COAL_PERMAFROST, loadDataModel("minecraft:block/ore/coal/permafrost")));

        addDispatch(new BlockModelGeneric<>(Blocks.ORE_IRON_STONE, loadDataModel("minecraft:block/ore/iron/stone")));
        addDispatch(new BlockModelGeneric<>(Blocks.ORE_IRON_BASALT, loadDataModel("minecraft:block/ore/iron/basalt")));
        addDispatch(new BlockModelGeneric<>(Blocks.ORE_IRON_LIMESTONE, loadDataModel("minecraft:block/ore/iron/limestone")));
        addDispatch(new BlockModelGeneric<>(Blocks.ORE_IRON_GRANITE, loadDataModel("minecraft:block/ore/iron/granite")));
        addDispatch(new BlockModelGeneric<>(Blocks.ORE_IRON_PERMAFROST, loadDataModel("minecraft:block/ore/iron/permafrost")));

        addDispatch(new BlockModelGeneric<>(Blocks.ORE_GOLD_STONE, loadDataModel("minecraft:block/ore/gold/stone")));
        addDispatch(new BlockModelGeneric<>(Blocks.ORE_GOLD_BASALT, loadDataModel("minecraft:block/ore/gold/basalt")));
        addDispatch(new BlockModelGeneric<>(Blocks.ORE_GOLD_LIMESTONE, loadDataModel("minecraft:block/ore/gold/limestone")));
        addDispatch(new BlockModelGeneric<>(Blocks.ORE_GOLD_GRANITE, loadDataModel("minecraft:block/ore/gold/granite")));
        addDispatch(new BlockModelGeneric<>(Blocks.ORE_GOLD_PERMAFROST, loadDataModel("minecraft:block/ore/gold/permafrost")));

        addDispatch(new BlockModelGeneric<>(Blocks.ORE_LAPIS_STONE, loadDataModel("minecraft:block/ore/lapis/stone")));
        addDispatch(new BlockModelGeneric<>(Blocks.ORE_LAPIS_BASALT, loadDataModel("minecraft:block/ore/lapis/basalt")));
        addDispatch(new BlockModelGeneric<>(Blocks.ORE_LAPIS_LIMESTONE, loadDataModel("minecraft:block/ore/lapis/limestone")));
        addDispatch(new BlockModelGeneric<>(Blocks.ORE_LAPIS_GRANITE, loadDataModel("minecraft:block/ore/lapis/granite")));
        addDispatch(new BlockModelGeneric<>(Blocks.ORE_LAPIS_PERMAFROST, loadDataModel("minecraft:block/ore/lapis/permafrost")));

        addDispatch(new BlockModelGeneric<>(Blocks.ORE_REDSTONE_STONE, loadDataModel("minecraft:block/ore/redstone/stone")));
        addDispatch(new BlockModelGeneric<>(Blocks.ORE_REDSTONE_BASALT, loadDataModel("minecraft:block/ore/redstone/basalt")));
        addDispatch(new BlockModelGeneric<>(Blocks.ORE_REDSTONE_LIMESTONE, loadDataModel("minecraft:block/ore/redstone/limestone")));
        addDispatch(new BlockModelGeneric<>(Blocks.ORE_REDSTONE_GRANITE, loadDataModel("minecraft:block/ore/redstone/granite")));
        addDispatch(new BlockModelGeneric<>(Blocks.ORE_REDSTONE_PERMAFROST, loadDataModel("minecraft:block/ore/redstone/permafrost")));

        // Glowing redstone ores are separate blocks from the idle ones; their ids add _active to
        // the host stone name in the same redstone folder.
        addDispatch(new BlockModelGeneric<>(Blocks.ORE_REDSTONE_GLOWING_STONE, loadDataModel("minecraft:block/ore/redstone/stone_active")));
        addDispatch(new BlockModelGeneric<>(Blocks.ORE_REDSTONE_GLOWING_BASALT, loadDataModel("minecraft:block/ore/redstone/basalt_active")));
        addDispatch(new BlockModelGeneric<>(Blocks.ORE_REDSTONE_GLOWING_LIMESTONE, loadDataModel("minecraft:block/ore/redstone/limestone_active")));
        addDispatch(new BlockModelGeneric<>(Blocks.ORE_REDSTONE_GLOWING_GRANITE, loadDataModel("minecraft:block/ore/redstone/granite_active")));
        addDispatch(new BlockModelGeneric<>(Blocks.ORE_REDSTONE_GLOWING_PERMAFROST, loadDataModel("minecraft:block/ore/redstone/permafrost_active")));

        addDispatch(new BlockModelGeneric<>(Blocks.ORE_DIAMOND_STONE, loadDataModel("minecraft:block/ore/diamond/stone")));
        addDispatch(new BlockModelGeneric<>(Blocks.ORE_DIAMOND_BASALT, loadDataModel("minecraft:block/ore/diamond/basalt")));
        addDispatch(new BlockModelGeneric<>(Blocks.ORE_DIAMOND_LIMESTONE, loadDataModel("minecraft:block/ore/diamond/limestone")));
        addDispatch(new BlockModelGeneric<>(Blocks.ORE_DIAMOND_GRANITE, loadDataModel("minecraft:block/ore/diamond/granite")));
        addDispatch(new BlockModelGeneric<>(Blocks.ORE_DIAMOND_PERMAFROST, loadDataModel("minecraft:block/ore/diamond/permafrost")));

        // Rubyglass blocks. Column, node, brick and block are plain generic. The conduit and the
        // growth are built from the block alone, and the crystal is loaded from an id ending in /0
        // and has forceCullSelf(true) set on it.
        addDispatch(new BlockModelGeneric<>(Blocks.RUBYGLASS_COLUMN, loadDataModel("minecraft:block/rubyglass/column")));
        addDispatch(new BlockModelGeneric<>(Blocks.RUBYGLASS_NODE, loadDataModel("minecraft:block/rubyglass/node")));
        addDispatch(new BlockModelGeneric<>(Blocks.BRICK_RUBYGLASS, loadDataModel("minecraft:block/rubyglass/brick")));
        addDispatch(new BlockModelGeneric<>(Blocks.BLOCK_RUBYGLASS, loadDataModel("minecraft:block/rubyglass/block")));
        addDispatch(new BlockModelConduit(Blocks.CONDUIT));
        addDispatch(new BlockModelGenericRubyglassCrystal(Blocks.RUBYGLASS_CRYSTAL, loadDataModel("minecraft:block/rubyglass/crystal/0")).forceCullSelf(true));
        addDispatch(new BlockModelGenericRubyglassGrowth(Blocks.RUBYGLASS_GROWTH));

        // Nether coal has its own set of host stones: netherrack, basalt and gloomstone.
        addDispatch(new BlockModelGeneric<>(Blocks.ORE_NETHERCOAL_NETHERRACK, loadDataModel("minecraft:block/ore/nethercoal/netherrack")));
        addDispatch(new BlockModelGeneric<>(Blocks.ORE_NETHERCOAL_BASALT, loadDataModel("minecraft:block/ore/nethercoal/basalt")));
        addDispatch(new BlockModelGeneric<>(Blocks.ORE_NETHERCOAL_GLOOMSTONE, loadDataModel("minecraft:block/ore/nethercoal/gloomstone")));

        // Storage blocks of each material, one plain generic model apiece, with ids of the form
        // block_<material>; the nether coal block's id is block_nethercoal.
        addDispatch(new BlockModelGeneric<>(Blocks.BLOCK_COAL, loadDataModel("minecraft:block/block_coal")));
        addDispatch(new BlockModelGeneric<>(Blocks.BLOCK_IRON, loadDataModel("minecraft:block/block_iron")));
        addDispatch(new BlockModelGeneric<>(Blocks.BLOCK_GOLD, loadDataModel("minecraft:block/block_gold")));
        addDispatch(new BlockModelGeneric<>(Blocks.BLOCK_LAPIS, loadDataModel("minecraft:block/block_lapis")));
        addDispatch(new BlockModelGeneric<>(Blocks.BLOCK_REDSTONE, loadDataModel("minecraft:block/block_redstone")));
        addDispatch(new BlockModelGeneric<>(Blocks.BLOCK_DIAMOND, loadDataModel("minecraft:block/block_diamond")));
        addDispatch(new BlockModelGeneric<>(Blocks.BLOCK_NETHER_COAL, loadDataModel("minecraft:block/block_nethercoal")));
        addDispatch(new BlockModelGeneric<>(Blocks.BLOCK_STEEL, loadDataModel("minecraft:block/block_steel")));
        addDispatch(new BlockModelGeneric<>(Blocks.BLOCK_QUARTZ, loadDataModel("minecraft:block/block_quartz")));
        addDispatch(new BlockModelGeneric<>(Blocks.BLOCK_OLIVINE, loadDataModel("minecraft:block/block_olivine")));
        addDispatch(new BlockModelGeneric<>(Blocks.BLOCK_CHARCOAL, loadDataModel("minecraft:block/block_charcoal")));

        // Redstone wire has its own model class, built from the block alone.
        addDispatch(new BlockModelWireRedstone(Blocks.WIRE_REDSTONE));

        // The idle and active redstone torches are separate blocks, each with its own torch model
        // and id string, and both set render3D(false).
        addDispatch(new BlockModelGenericTorch(Blocks.TORCH_REDSTONE_IDLE, "minecraft:block/torch_redstone_idle").render3D(false));
        addDispatch(new BlockModelGenericTorch(Blocks.TORCH_REDSTONE_ACTIVE, "minecraft:block/torch_redstone_active").render3D(false));

        // Buttons take an id string, split into a stone/ folder with one entry per stone and a
        // planks/ folder for oak. The painted button is built from the block alone.
        addDispatch(new BlockModelGenericButton(Blocks.BUTTON_STONE, "minecraft:block/button/stone/stone"));
        addDispatch(new BlockModelGenericButton(Blocks.BUTTON_BASALT, "minecraft:block/button/stone/basalt"));
        addDispatch(new BlockModelGenericButton(Blocks.BUTTON_LIMESTONE, "minecraft:block/button/stone/limestone"));
        addDispatch(new BlockModelGenericButton(Blocks.BUTTON_GRANITE, "minecraft:block/button/stone/granite"));
        addDispatch(new BlockModelGenericButton(Blocks.BUTTON_PERMAFROST, "minecraft:block/button/stone/permafrost"));
        addDispatch(new BlockModelGenericButton(Blocks.BUTTON_NETHERRACK, "minecraft:block/button/stone/netherrack"));
        addDispatch(new BlockModelGenericButton(Blocks.BUTTON_GLOOMSTONE, "minecraft:block/button/stone/gloomstone"));
        addDispatch(new BlockModelGenericButton(Blocks.BUTTON_SANDSTONE, "minecraft:block/button/stone/sandstone"));
        addDispatch(new BlockModelGenericButton(Blocks.BUTTON_BRIMSTONE, "minecraft:block/button/stone/brimstone"));
        addDispatch(new BlockModelGenericButton(Blocks.BUTTON_MARBLE, "minecraft:block/button/stone/marble"));
        addDispatch(new BlockModelGenericButton(Blocks.BUTTON_SLATE, "minecraft:block/button/stone/slate"));
        addDispatch(new BlockModelGenericButton(Blocks.BUTTON_PLANKS_OAK, "minecraft:block/button/planks/oak"));
        addDispatch(new BlockModelGenericButtonPainted(Blocks.BUTTON_PLANKS_PAINTED));

        // The lever is built from the block alone and set to render3D(false).
        addDispatch(new BlockModelGenericLever(Blocks.LEVER_COBBLE_STONE).render3D(false));

        // Pressure plates follow the button layout with three folders: stone/, planks/ and
        // cobbled/. The cobbled group covers the cobbled stones, including netherrack and
        // gloomstone.
        addDispatch(new BlockModelGenericPressurePlate(Blocks.PRESSURE_PLATE_STONE, "minecraft:block/pressure_plate/stone/stone"));
        addDispatch(new BlockModelGenericPressurePlate(Blocks.PRESSURE_PLATE_BASALT, "minecraft:block/pressure_plate/stone/basalt"));
        addDispatch(new BlockModelGenericPressurePlate(Blocks.PRESSURE_PLATE_LIMESTONE, "minecraft:block/pressure_plate/stone/limestone"));
        addDispatch(new BlockModelGenericPressurePlate(Blocks.PRESSURE_PLATE_GRANITE, "minecraft:block/pressure_plate/stone/granite"));
        addDispatch(new BlockModelGenericPressurePlate(Blocks.PRESSURE_PLATE_PERMAFROST, "minecraft:block/pressure_plate/stone/permafrost"));
        addDispatch(new BlockModelGenericPressurePlate(Blocks.PRESSURE_PLATE_NETHERRACK, "minecraft:block/pressure_plate/stone/netherrack"));
        addDispatch(new BlockModelGenericPressurePlate(Blocks.PRESSURE_PLATE_GLOOMSTONE, "minecraft:block/pressure_plate/stone/gloomstone"));
        addDispatch(new BlockModelGenericPressurePlate(Blocks.PRESSURE_PLATE_SANDSTONE, "minecraft:block/pressure_plate/stone/sandstone"));
        addDispatch(new BlockModelGenericPressurePlate(Blocks.PRESSURE_PLATE_BRIMSTONE, "minecraft:block/pressure_plate/stone/brimstone"));
        addDispatch(new BlockModelGenericPressurePlate(Blocks.PRESSURE_PLATE_MARBLE, "minecraft:block/pressure_plate/stone/marble"));
        addDispatch(new BlockModelGenericPressurePlate(Blocks.PRESSURE_PLATE_SLATE, "minecraft:block/pressure_plate/stone/slate"));
        addDispatch(new BlockModelGenericPressurePlate(Blocks.PRESSURE_PLATE_PLANKS_OAK, "minecraft:block/pressure_plate/planks/oak"));
        addDispatch(new BlockModelGenericPressurePlate(Blocks.PRESSURE_PLATE_COBBLE_STONE, "minecraft:block/pressure_plate/cobbled/stone"));
        addDispatch(new BlockModelGenericPressurePlate(Blocks.PRESSURE_PLATE_COBBLE_BASALT, "minecraft:block/pressure_plate/cobbled/basalt"));
        addDispatch(new BlockModelGenericPressurePlate(Blocks.PRESSURE_PLATE_COBBLE_LIMESTONE, "minecraft:block/pressure_plate/cobbled/limestone"));
        addDispatch(new BlockModelGenericPressurePlate(Blocks.PRESSURE_PLATE_COBBLE_GRANITE, "minecraft:block/pressure_plate/cobbled/granite"));
        addDispatch(new BlockModelGenericPressurePlate(Blocks.PRESSURE_PLATE_COBBLE_PERMAFROST, "minecraft:block/pressure_plate/cobbled/permafrost"));
        addDispatch(new BlockModelGenericPressurePlate(Blocks.PRESSURE_PLATE_COBBLE_NETHERRACK, "minecraft:block/pressure_plate/cobbled/netherrack"));
        addDispatch(new BlockModelGenericPressurePlate(Blocks.PRESSURE_PLATE_COBBLE_GLOOMSTONE, "minecraft:block/pressure_plate/cobbled/gloomstone"));
        // The painted oak pressure plate is built from the block alone, the same as the other
        // painted wooden parts.
        addDispatch(new BlockModelGenericPressurePlatePainted(Blocks.PRESSURE_PLATE_PLANKS_OAK_PAINTED));

        // Motion sensors use BlockModelGenericVeryRotatable with separate idle and active data.
        // Both repeater blocks share the repeater class, but each gets its own model object, and
        // the timer is built from the block alone.
        addDispatch(new BlockModelGenericVeryRotatable(Blocks.MOTION_SENSOR_IDLE, loadDataModel("minecraft:block/motion_sensor_idle")));
        addDispatch(new BlockModelGenericVeryRotatable(Blocks.MOTION_SENSOR_ACTIVE, loadDataModel("minecraft:block/motion_sensor_active")));
        addDispatch(new BlockModelGenericRepeater(Blocks.REPEATER_IDLE));
        addDispatch(new BlockModelGenericRepeater(Blocks.REPEATER_ACTIVE));
        addDispatch(new BlockModelGenericTimer(Blocks.TIMER));

        // Each piston base gets two data models, first its base and then its extended form, from a
        // folder that names the piston kind: piston, piston_sticky or piston_steel.
        addDispatch(new BlockModelGenericPiston(Blocks.PISTON_BASE, loadDataModel("minecraft:block/piston/base"), loadDataModel("minecraft:block/piston/extended")));
        addDispatch(new BlockModelGenericPiston(Blocks.PISTON_BASE_STICKY, loadDataModel("minecraft:block/piston_sticky/base"), loadDataModel("minecraft:block/piston_sticky/extended")));
        addDispatch(new BlockModelGenericPiston(Blocks.PISTON_BASE_STEEL, loadDataModel("minecraft:block/piston_steel/base"), loadDataModel("minecraft:block/piston_steel/extended")));
        // The moving piston is an empty model. setAllTextures is also called with a String, so a
        // bare null would not tell the compiler which overload to call; the cast selects the
        // IconCoordinate one.
        addDispatch(new BlockModelEmpty<>(Blocks.PISTON_MOVING).setAllTextures((IconCoordinate) null));
        // Both head blocks receive the same six data models in one order: the head for the normal,
        // sticky and steel piston, then head_half for the same three. Each of the two calls loads
        // all six ids again through loadDataModel.
        addDispatch(new BlockModelGenericPistonHead(Blocks.PISTON_HEAD, loadDataModel("minecraft:block/piston/head"), loadDataModel("minecraft:block/piston_sticky/head"), loadDataModel("minecraft:block/piston_steel/head"), loadDataModel("minecraft:block/piston/head_half"), loadDataModel("minecraft:block/piston_sticky/head_half"), loadDataModel("minecraft:block/piston_steel/head_half")));
        addDispatch(new BlockModelGenericPistonHead(Blocks.PISTON_HEAD_STEEL, loadDataModel("minecraft:block/piston/head"), loadDataModel("minecraft:block/piston_sticky/head"), loadDataModel("minecraft:block/piston_steel/head"), loadDataModel("minecraft:block/piston/head_half"), loadDataModel("minecraft:block/piston_sticky/head_half"), loadDataModel("minecraft:block/piston_steel/head_half")));

        // The note block is a plain generic model.
        addDispatch(new BlockModelGeneric<>(Blocks.NOTEBLOCK, loadDataModel("minecraft:block/noteblock")));

        // Rails are built from the block and then given their texture with setAllTextures. No data
        // model is loaded for them, and each rail points at its own default texture id.
        addDispatch(new BlockModelRail(Blocks.RAIL).setAllTextures("minecraft:block/rail/straight"));
        addDispatch(new BlockModelRail(Blocks.RAIL_POWERED).setAllTextures("minecraft:block/rail_powered/idle"));
        addDispatch(new BlockModelRail(Blocks.RAIL_DETECTOR).setAllTextures("minecraft:block/rail_detector/straight"));

        // Spikes are built from the block alone and set to render3D(false).
        addDispatch(new BlockModelGenericSpikes(Blocks.SPIKES).render3D(false));

        // The dispenser uses BlockModelGenericVeryRotatable with one data model. The activator is
        // built from the block alone.
        addDispatch(new BlockModelGenericVeryRotatable<>(Blocks.DISPENSER_COBBLE_STONE, loadDataModel("minecraft:block/dispenser")));
        addDispatch(new BlockModelGenericActivator(Blocks.ACTIVATOR));
        // Trapdoors take a path string per material. The painted trapdoor is built from the block
        // alone and sits between the glass and steel entries.
        addDispatch(new BlockModelGenericTrapdoor(Blocks.TRAPDOOR_PLANKS_OAK, "minecraft:block/trapdoor/planks/oak"));
        addDispatch(new BlockModelGenericTrapdoor(Blocks.TRAPDOOR_IRON, "minecraft:block/trapdoor/iron"));
        addDispatch(new BlockModelGenericTrapdoor(Blocks.TRAPDOOR_GLASS, "minecraft:block/trapdoor/glass"));
        addDispatch(new BlockModelGenericTrapdoorPainted(Blocks.TRAPDOOR_PLANKS_PAINTED));
        addDispatch(new BlockModelGenericTrapdoor(Blocks.TRAPDOOR_STEEL, "minecraft:block/trapdoor/steel"));

        // TNT is a plain generic model.
        addDispatch(new BlockModelGeneric<>(Blocks.TNT, loadDataModel("minecraft:block/tnt")));
        // Doors are registered per half, as two blocks. The boolean is true for every _BOTTOM
        // block and false for every _TOP block, and both halves of one door share the same path
        // string. The painted door takes only the block and the same flag.
        addDispatch(new BlockModelGenericDoor(Blocks.DOOR_PLANKS_OAK_BOTTOM, "minecraft:block/door/planks/oak", true));
        addDispatch(new BlockModelGenericDoor(Blocks.DOOR_PLANKS_OAK_TOP, "minecraft:block/door/planks/oak", false));
        addDispatch(new BlockModelGenericDoor(Blocks.DOOR_IRON_BOTTOM, "minecraft:block/door/iron", true));
        addDispatch(new BlockModelGenericDoor(Blocks.DOOR_IRON_TOP, "minecraft:block/door/iron", false));
        addDispatch(new BlockModelGenericDoorPainted(Blocks.DOOR_PLANKS_PAINTED_BOTTOM, true));
        addDispatch(new BlockModelGenericDoorPainted(Blocks.DOOR_PLANKS_PAINTED_TOP, false));
        addDispatch(new BlockModelGenericDoor(Blocks.DOOR_GLASS_BOTTOM, "minecraft:block/door/glass", true));
        addDispatch(new BlockModelGenericDoor(Blocks.DOOR_GLASS_TOP, "minecraft:block/door/glass", false));
        addDispatch(new BlockModelGenericDoor(Blocks.DOOR_STEEL_BOTTOM, "minecraft:block/door/steel", true));
        addDispatch(new BlockModelGenericDoor(Blocks.DOOR_STEEL_TOP, "minecraft:block/door/steel", false));

        // Both mesh blocks are plain generic models with their own ids.
        addDispatch(new BlockModelGeneric<>(Blocks.MESH, loadDataModel("minecraft:block/mesh")));
        addDispatch(new BlockModelGeneric<>(Blocks.MESH_GOLD, loadDataModel("minecraft:block/mesh_gold")));

        // The bed is built from the block alone. The seat is a plain generic model.
        addDispatch(new BlockModelGenericBed(Blocks.BED));
        addDispatch(new BlockModelGeneric<>(Blocks.SEAT, loadDataModel("minecraft:block/seat")));

        // The cobweb uses BlockModelCrossedSquares, given its texture through setAllTextures
        // instead of a loaded data model.
        addDispatch(new BlockModelCrossedSquares(Blocks.COBWEB).setAllTextures("minecraft:block/cobweb"));

        // The three fire blocks share BlockModelFire and differ only in the texture id. Both
        // brazier blocks load the same brazier id: the inactive one as a plain generic model and
        // the active one through BlockModelGenericBrazier.
        addDispatch(new BlockModelFire(Blocks.FIRE).setAllTextures("minecraft:block/fire"));
        addDispatch(new BlockModelGeneric<>(Blocks.BRAZIER_INACTIVE, loadDataModel("minecraft:block/brazier")));
        addDispatch(new BlockModelGenericBrazier(Blocks.BRAZIER_ACTIVE, loadDataModel("minecraft:block/brazier")));
        addDispatch(new BlockModelFire(Blocks.FIRE_COLD).setAllTextures("minecraft:block/fire_cold"));
        addDispatch(new BlockModelFire(Blocks.FIRE_SULFURIC).setAllTextures("minecraft:block/fire_sulfuric"));

        // The active and deactivated spawners are separate blocks with separate data ids.
        addDispatch(new BlockModelGeneric<>(Blocks.MOBSPAWNER, loadDataModel("minecraft:block/mobspawner")));
        addDispatch(new BlockModelGeneric<>(Blocks.MOBSPAWNER_DEACTIVATED, loadDataModel("minecraft:block/mobspawner_deactivated")));

        // The workbench has its own class with a data model. Furnaces take an id string split into
        // idle/ and active/ folders per furnace kind. The trommels use the rotatable class with
        // separate idle and active data.
        addDispatch(new BlockModelGenericWorkbench(Blocks.WORKBENCH, loadDataModel("minecraft:block/workbench")));
        addDispatch(new BlockModelGenericFurnace(Blocks.FURNACE_STONE_IDLE, "minecraft:block/furnace_stone/idle"));
        addDispatch(new BlockModelGenericFurnace(Blocks.FURNACE_STONE_ACTIVE, "minecraft:block/furnace_stone/active"));
        addDispatch(new BlockModelGenericFurnace(Blocks.FURNACE_BLAST_IDLE, "minecraft:block/furnace_blast/idle"));
        addDispatch(new BlockModelGenericFurnace(Blocks.FURNACE_BLAST_ACTIVE, "minecraft:block/furnace_blast/active"));
        addDispatch(new BlockModelGenericRotatable<>(Blocks.TROMMEL_IDLE, loadDataModel("minecraft:block/trommel")));
        addDispatch(new BlockModelGenericRotatable<>(Blocks.TROMMEL_ACTIVE, loadDataModel("minecraft:block/trommel_active")));

        // The painted legacy chest reuses the legacy chest's data id and class, so the two entries
        // are built the same way. The oak chest takes three data models in the order single, left,
        // right, and the painted chest is built from the block alone.
        addDispatch(new BlockModelGeneric<>(Blocks.CHEST_LEGACY, loadDataModel("minecraft:block/chest/legacy")));
        addDispatch(new BlockModelGeneric<>(Blocks.CHEST_LEGACY_PAINTED, loadDataModel("minecraft:block/chest/legacy")));
        addDispatch(new BlockModelGenericChest(Blocks.CHEST_PLANKS_OAK, loadDataModel("minecraft:block/chest/single/planks"), loadDataModel("minecraft:block/chest/left/planks"), loadDataModel("minecraft:block/chest/right/planks")));
        addDispatch(new BlockModelGenericChestPainted(Blocks.CHEST_PLANKS_OAK_PAINTED));
        // Crops and farmland each have their own class built from the block alone.
        addDispatch(new BlockModelGenericCropsWheat(Blocks.CROPS_WHEAT));
        addDispatch(new BlockModelGenericCropsPumpkin(Blocks.CROPS_PUMPKIN));
        addDispatch(new BlockModelGenericFarmland(Blocks.FARMLAND_DIRT));

        // Signs and the flag are registered as BlockModelEmpty, the same class used for AIR and
        // for the default value, with the oak planks texture set on it. The painted signs use
        // BlockModelSignPainted with that same texture.
        addDispatch(new BlockModelEmpty<>(Blocks.SIGN_POST_PLANKS_OAK).setAllTextures("minecraft:block/planks/oak"));
        addDispatch(new BlockModelEmpty<>(Blocks.SIGN_WALL_PLANKS_OAK).setAllTextures("minecraft:block/planks/oak"));
        addDispatch(new BlockModelEmpty<>(Blocks.FLAG).setAllTextures("minecraft:block/planks/oak"));
        addDispatch(new BlockModelSignPainted(Blocks.SIGN_POST_PLANKS_OAK_PAINTED).setAllTextures("minecraft:block/planks/oak"));
        addDispatch(new BlockModelSignPainted(Blocks.SIGN_WALL_PLANKS_OAK_PAINTED).setAllTextures("minecraft:block/planks/oak"));

        // Snow, oak leaf and slate layers take a path string under layer/. The ash layer has its
        // own class built from the block alone.
        addDispatch(new BlockModelGenericLayer(Blocks.LAYER_SNOW, "minecraft:block/layer/snow"));
        addDispatch(new BlockModelGenericLayer(Blocks.LAYER_LEAVES_OAK, "minecraft:block/layer/leaves_oak"));
        addDispatch(new BlockModelGenericLayer(Blocks.LAYER_SLATE, "minecraft:block/layer/slate"));
        addDispatch(new BlockModelGenericLayerAsh(Blocks.LAYER_ASH));
        // Ice has forceCullSelf(true) set, but permanent ice does not; the two are otherwise built
        // the same way.
        addDispatch(new BlockModelGeneric<>(Blocks.ICE, loadDataModel("minecraft:block/ice")).forceCullSelf(true));
        addDispatch(new BlockModelGeneric<>(Blocks.PERMAICE, loadDataModel("minecraft:block/permaice")));
        addDispatch(new BlockModelGeneric<>(Blocks.BLOCK_SNOW, loadDataModel("minecraft:block/block_snow")));
        addDispatch(new BlockModelGeneric<>(Blocks.BLOCK_ASH, loadDataModel("minecraft:block/block_ash")));

        // Cactus and clay are plain generic models.
        addDispatch(new BlockModelGeneric<>(Blocks.CACTUS, loadDataModel("minecraft:block/cactus")));
        addDispatch(new BlockModelGeneric<>(Blocks.BLOCK_CLAY, loadDataModel("minecraft:block/block_clay")));

        // Sugarcane itself is plain generic, while both sugarcane blocks use the axis class. The
        // baked block's id is block_baked_sugarcane, with the words in a different order from the
        // constant.
        addDispatch(new BlockModelGeneric<>(Blocks.SUGARCANE, loadDataModel("minecraft:block/sugarcane")));
        addDispatch(new BlockModelGenericAxis<>(Blocks.BLOCK_SUGARCANE, loadDataModel("minecraft:block/block_sugarcane")));
        addDispatch(new BlockModelGenericAxis<>(Blocks.BLOCK_SUGARCANE_BAKED, loadDataModel("minecraft:block/block_baked_sugarcane")));

        // The jukebox is a plain generic model.
        addDispatch(new BlockModelGeneric<>(Blocks.JUKEBOX, loadDataModel("minecraft:block/jukebox")));

        // The plain pumpkin is generic. The carved idle, carved lit and redstone pumpkins all use
        // BlockModelGenericVeryRotatable, and the lit one's id ends in _lit while its constant
        // ends in _ACTIVE.
        addDispatch(new BlockModelGeneric<>(Blocks.PUMPKIN, loadDataModel("minecraft:block/pumpkin")));
        addDispatch(new BlockModelGenericVeryRotatable<>(Blocks.PUMPKIN_CARVED_IDLE, loadDataModel("minecraft:block/pumpkin_carved")));
        addDispatch(new BlockModelGenericVeryRotatable<>(Blocks.PUMPKIN_CARVED_ACTIVE, loadDataModel("minecraft:block/pumpkin_carved_lit")));
        addDispatch(new BlockModelGenericVeryRotatable<>(Blocks.PUMPKIN_REDSTONE, loadDataModel("minecraft:block/pumpkin_redstone")));

        // Netherrack blocks. The two cobbled kinds share a cobbled_netherrack folder with the
        // subfolders normal and crystalline.
        addDispatch(new BlockModelGeneric<>(Blocks.COBBLE_NETHERRACK, loadDataModel("minecraft:block/cobbled_netherrack/normal")));
        addDispatch(new BlockModelGeneric<>(Blocks.MAGMA, loadDataModel("minecraft:block/magma")));
        addDispatch(new BlockModelGeneric<>(Blocks.COBBLE_NETHERRACK_CRYSTALLINE, loadDataModel("minecraft:block/cobbled_netherrack/crystalline")));
        addDispatch(new BlockModelGeneric<>(Blocks.NETHERRACK, loadDataModel("minecraft:block/netherrack")));
        addDispatch(new BlockModelGeneric<>(Blocks.BRICK_NETHERRACK, loadDataModel("minecraft:block/brick_netherrack")));

        // Nether slabs keep the lower, upper, full order of the other slabs, with ids under slab/.
        addDispatch(new BlockModelGenericSlab<>(Blocks.SLAB_NETHERRACK_POLISHED,
                loadDataModel("minecraft:block/slab/polished_netherrack/lower"),
                loadDataModel("minecraft:block/slab/polished_netherrack/upper"),
                loadDataModel("minecraft:block/slab/polished_netherrack/full")));

        addDispatch(new BlockModelGenericSlab<>(Blocks.SLAB_COBBLE_NETHERRACK,
                loadDataModel("minecraft:block/slab/cobbled_netherrack/lower"),
                loadDataModel("minecraft:block/slab/cobbled_netherrack/upper"),
                loadDataModel("minecraft:block/slab/cobbled_netherrack/full")));


        addDispatch(new BlockModelGenericSlab<>(Blocks.SLAB_BRICK_NETHERRACK,
                loadDataModel("minecraft:block/slab/brick_netherrack/lower"),
                loadDataModel("minecraft:block/slab/brick_netherrack/upper"),
                loadDataModel("minecraft:block/slab/brick_netherrack/full")));

        // Nether stairs, one data model each, with ids under stairs/.
        addDispatch(new BlockModelGenericStairs(Blocks.STAIRS_COBBLE_NETHERRACK, loadDataModel("minecraft:block/stairs/cobbled_netherrack")));
        addDispatch(new BlockModelGenericStairs(Blocks.STAIRS_BRICK_NETHERRACK, loadDataModel("minecraft:block/stairs/brick_netherrack")));

        // Soul sand, soul schist and glowstone are plain generic models. Both portals take a path
        // prefix ending in a slash, as the glass and flower models do.
        addDispatch(new BlockModelGeneric<>(Blocks.SOULSAND, loadDataModel("minecraft:block/soulsand")));
        addDispatch(new BlockModelGeneric<>(Blocks.SOULSCHIST, loadDataModel("minecraft:block/soulschist")));
        addDispatch(new BlockModelGeneric<>(Blocks.GLOWSTONE, loadDataModel("minecraft:block/glowstone")));
        addDispatch(new BlockModelGenericPortal(Blocks.PORTAL_NETHER, "minecraft:block/portal_nether/"));
        addDispatch(new BlockModelGenericPortal(Blocks.PORTAL_DRIFT, "minecraft:block/portal_drift/"));

        // Cake and pie are built from the block alone.
        addDispatch(new BlockModelGenericCake(Blocks.CAKE));
        addDispatch(new BlockModelGenericPie(Blocks.PUMPKIN_PIE));
        // Each lamp gets two format patterns with a %s slot: first the block's own look, then the
        // active look. The active lamps pass the same pattern twice, so both slots point at the
        // active files, and the inverted pair follows the same rule with the _inverted folders.
        addDispatch(new BlockModelGenericLamp(Blocks.LAMP_IDLE, "minecraft:block/lamp/idle/%s", "minecraft:block/lamp/active/%s"));
        addDispatch(new BlockModelGenericLamp(Blocks.LAMP_ACTIVE, "minecraft:block/lamp/active/%s", "minecraft:block/lamp/active/%s"));
        addDispatch(new BlockModelGenericLamp(Blocks.LAMP_INVERTED_IDLE, "minecraft:block/lamp/idle_inverted/%s", "minecraft:block/lamp/active_inverted/%s"));
        addDispatch(new BlockModelGenericLamp(Blocks.LAMP_INVERTED_ACTIVE, "minecraft:block/lamp/active_inverted/%s", "minecraft:block/lamp/active_inverted/%s"));

        // Lanterns get two data models, the standing one first and the hanging one second; each
        // firefly colour has its own pair of ids.
        addDispatch(new BlockModelGenericLantern(Blocks.LANTERN_FIREFLY_GREEN, loadDataModel("minecraft:block/lantern_firefly/green"), loadDataModel("minecraft:block/lantern_firefly/green_hanging")));
        addDispatch(new BlockModelGenericLantern(Blocks.LANTERN_FIREFLY_BLUE, loadDataModel("minecraft:block/lantern_firefly/blue"), loadDataModel("minecraft:block/lantern_firefly/blue_hanging")));
        addDispatch(new BlockModelGenericLantern(Blocks.LANTERN_FIREFLY_ORANGE, loadDataModel("minecraft:block/lantern_firefly/orange"), loadDataModel("minecraft:block/lantern_firefly/orange_hanging")));
        addDispatch(new BlockModelGenericLantern(Blocks.LANTERN_FIREFLY_RED, loadDataModel("minecraft:block/lantern_firefly/red"), loadDataModel("minecraft:block/lantern_firefly/red_hanging")));

        // The plain jar is built from the block alone. All four butterfly jars use the lantern
        // class with the same jar_butterfly standing and hanging ids, so the colour does not come
        // from the data id.
        addDispatch(new BlockModelGenericJar(Blocks.JAR_GLASS));
        addDispatch(new BlockModelGenericLantern(Blocks.JAR_BUTTERFLY_BLUE, loadDataModel("minecraft:block/jar_butterfly"), loadDataModel("minecraft:block/jar_butterfly_hanging")));
        addDispatch(new BlockModelGenericLantern(Blocks.JAR_BUTTERFLY_ORANGE, loadDataModel("minecraft:block/jar_butterfly"), loadDataModel("minecraft:block/jar_butterfly_hanging")));
        addDispatch(new BlockModelGenericLantern(Blocks.JAR_BUTTERFLY_PINK, loadDataModel("minecraft:block/jar_butterfly"), loadDataModel("minecraft:block/jar_butterfly_hanging")));
        addDispatch(new BlockModelGenericLantern(Blocks.JAR_BUTTERFLY_SILVER, loadDataModel("minecraft:block/jar_butterfly"), loadDataModel("minecraft:block/jar_butterfly_hanging")));

        // The pebble overlay has its own class, built from the block alone.
        addDispatch(new BlockModelGenericPebbles(Blocks.OVERLAY_PEBBLES));

        // Thin fences take a path string under fence_thin/, one per material.
        addDispatch(new BlockModelGenericFenceThin(Blocks.FENCE_CHAINLINK, "minecraft:block/fence_thin/chain"));
        addDispatch(new BlockModelGenericFenceThin(Blocks.FENCE_PAPER_WALL, "minecraft:block/fence_thin/paper"));
        addDispatch(new BlockModelGenericFenceThin(Blocks.FENCE_STEEL, "minecraft:block/fence_thin/steel"));

        // The basket is built from the block alone. The paper wall is a plain generic model whose
        // id is paperwall, written as one word.
        addDispatch(new BlockModelGenericBasket(Blocks.BASKET));
        addDispatch(new BlockModelGeneric<>(Blocks.PAPER_WALL, loadDataModel("minecraft:block/paperwall")));

        // Statues are empty models with the texture of their stone set on them, and the lower and
        // upper halves are registered as two separate blocks that share one texture id.
        addDispatch(new BlockModelEmpty<>(Blocks.STATUE_STONE_LOWER).setAllTextures("minecraft:block/stone"));
        addDispatch(new BlockModelEmpty<>(Blocks.STATUE_STONE_UPPER).setAllTextures("minecraft:block/stone"));

        addDispatch(new BlockModelEmpty<>(Blocks.STATUE_BASALT_LOWER).setAllTextures("minecraft:block/basalt"));
        addDispatch(new BlockModelEmpty<>(Blocks.STATUE_BASALT_UPPER).setAllTextures("minecraft:block/basalt"));

        addDispatch(new BlockModelEmpty<>(Blocks.STATUE_LIMESTONE_LOWER).setAllTextures("minecraft:block/limestone"));
        addDispatch(new BlockModelEmpty<>(Blocks.STATUE_LIMESTONE_UPPER).setAllTextures("minecraft:block/limestone"));

        addDispatch(new BlockModelEmpty<>(Blocks.STATUE_GRANITE_LOWER).setAllTextures("minecraft:block/granite"));
        addDispatch(new BlockModelEmpty<>(Blocks.STATUE_GRANITE_UPPER).setAllTextures("minecraft:block/granite"));

        addDispatch(new BlockModelEmpty<>(Blocks.STATUE_MARBLE_LOWER).setAllTextures("minecraft:block/marble"));
        addDispatch(new BlockModelEmpty<>(Blocks.STATUE_MARBLE_UPPER).setAllTextures("minecraft:block/marble"));

        // The pigman statue uses the marble texture, the same as the marble statue above it.
        addDispatch(new BlockModelEmpty<>(Blocks.STATUE_PIGMAN_LOWER).setAllTextures("minecraft:block/marble"));
        addDispatch(new BlockModelEmpty<>(Blocks.STATUE_PIGMAN_UPPER).setAllTextures("minecraft:block/marble"));

        // Both matcher blocks use BlockModelGenericMatcher, each with its own path string passed
        // in unchanged.
        addDispatch(new BlockModelGenericMatcher(Blocks.MATCHER, "minecraft:block/matcher/"));
        addDispatch(new BlockModelGenericMatcher(Blocks.MATCHER_ACTIVE, "minecraft:block/matcher/active/"));

        // The thermal vent is a plain generic model.
        addDispatch(new BlockModelGeneric<>(Blocks.THERMAL_VENT, loadDataModel("minecraft:block/thermal_vent")));

        // Gloomstone blocks, with their slabs in lower, upper, full order and stairs with one data
        // model each, following the same id patterns as the stone families above.
        addDispatch(new BlockModelGeneric<>(Blocks.GLOOMSTONE, loadDataModel("minecraft:block/gloomstone")));
        addDispatch(new BlockModelGeneric<>(Blocks.COBBLE_GLOOMSTONE, loadDataModel("minecraft:block/cobbled_gloomstone")));
        addDispatch(new BlockModelGeneric<>(Blocks.BRICK_GLOOMSTONE, loadDataModel("minecraft:block/brick_gloomstone")));
        addDispatch(new BlockModelGenericSlab<>(Blocks.SLAB_GLOOMSTONE_POLISHED,
                loadDataModel("minecraft:block/slab/polished_gloomstone/lower"),
                loadDataModel("minecraft:block/slab/polished_gloomstone/upper"),
                loadDataModel("minecraft:block/slab/polished_gloomstone/full")));
        addDispatch(new BlockModelGenericSlab<>(Blocks.SLAB_COBBLE_GLOOMSTONE,
                loadDataModel("minecraft:block/slab/cobbled_gloomstone/lower"),
                loadDataModel("minecraft:block/slab/cobbled_gloomstone/upper"),
                loadDataModel("minecraft:block/slab/cobbled_gloomstone/full")));
        addDispatch(new BlockModelGenericSlab<>(Blocks.SLAB_BRICK_GLOOMSTONE,
                loadDataModel("minecraft:block/slab/brick_gloomstone/lower"),
                loadDataModel("minecraft:block/slab/brick_gloomstone/upper"),
                loadDataModel("minecraft:block/slab/brick_gloomstone/full")));
        addDispatch(new BlockModelGenericStairs(Blocks.STAIRS_COBBLE_GLOOMSTONE, loadDataModel("minecraft:block/stairs/cobbled_gloomstone")));
        addDispatch(new BlockModelGenericStairs(Blocks.STAIRS_BRICK_GLOOMSTONE, loadDataModel("minecraft:block/stairs/brick_gloomstone")));

        // Both boulders are plain generic models set to render3D(false). Sulfur and ember are
        // plain full blocks.
        addDispatch(new BlockModelGeneric<>(Blocks.BOULDER_MAGMATIC, loadDataModel("minecraft:block/boulder_magmatic")).render3D(false));
        addDispatch(new BlockModelGeneric<>(Blocks.BOULDER_SULFURIC, loadDataModel("minecraft:block/boulder_sulfuric")).render3D(false));
        addDispatch(new BlockModelGeneric<>(Blocks.SULFUR, loadDataModel("minecraft:block/sulfur")));
        addDispatch(new BlockModelGeneric<>(Blocks.EMBER, loadDataModel("minecraft:block/ember")));

        // Carved slate uses the carved_slate id, in the reversed word order of the other carved
        // blocks.
        addDispatch(new BlockModelGeneric<>(Blocks.SLATE_CARVED, loadDataModel("minecraft:block/carved_slate")));

        // Brimstone blocks and brimthaw are plain generic. The scorched log uses the axis class
        // with an id under log/, like the other logs.
        addDispatch(new BlockModelGeneric<>(Blocks.BRIMSTONE, loadDataModel("minecraft:block/brimstone")));
        addDispatch(new BlockModelGeneric<>(Blocks.BRIMTHAW, loadDataModel("minecraft:block/brimthaw")));
        addDispatch(new BlockModelGeneric<>(Blocks.BRICK_BRIMSTONE, loadDataModel("minecraft:block/brick_brimstone")));
        addDispatch(new BlockModelGenericAxis<>(Blocks.LOG_SCORCHED, loadDataModel("minecraft:block/log/scorched")));

        // Brimstone slab and stairs, with the slab's three ids in lower, upper, full order.
        addDispatch(new BlockModelGenericSlab<>(Blocks.SLAB_BRIMSTONE,
                loadDataModel("minecraft:block/slab/brimstone/lower"),
                loadDataModel("minecraft:block/slab/brimstone/upper"),
                loadDataModel("minecraft:block/slab/brimstone/full")));

        addDispatch(new BlockModelGenericStairs(Blocks.STAIRS_BRIMSTONE, loadDataModel("minecraft:block/stairs/brimstone")));

        // The brimstone brick slab and its stairs follow the same layout, using the
        // brick_brimstone folder.
        addDispatch(new BlockModelGenericSlab<>(Blocks.SLAB_BRICK_BRIMSTONE,
                loadDataModel("minecraft:block/slab/brick_brimstone/lower"),
                loadDataModel("minecraft:block/slab/brick_brimstone/upper"),
                loadDataModel("minecraft:block/slab/brick_brimstone/full")));

        addDispatch(new BlockModelGenericStairs(Blocks.STAIRS_BRICK_BRIMSTONE, loadDataModel("minecraft:block/stairs/brick_brimstone")));

        // The polished slate slab follows the same pattern, under slab/polished_slate.
        addDispatch(new BlockModelGenericSlab<>(Blocks.SLAB_SLATE_POLISHED,
                loadDataModel("minecraft:block/slab/polished_slate/lower"),
                loadDataModel("minecraft:block/slab/polished_slate/upper"),
                loadDataModel("minecraft:block/slab/polished_slate/full")));

        // Acid is set up like water: separate models for the flowing and still blocks, the same
        // still-then-flowing id pair, and render layer 1.
        addDispatch(new BlockModelFluid(Blocks.FLUID_ACID_FLOWING, "minecraft:block/fluid/acid/still", "minecraft:block/fluid/acid/flowing").onRenderLayer(1));
        addDispatch(new BlockModelFluid(Blocks.FLUID_ACID_STILL, "minecraft:block/fluid/acid/still", "minecraft:block/fluid/acid/flowing").onRenderLayer(1));

        // Slate statues take the slate_side texture, while the other stone statues use their
        // stone's bare name as the id.
        addDispatch(new BlockModelEmpty<>(Blocks.STATUE_SLATE_LOWER).setAllTextures("minecraft:block/slate_side"));
        addDispatch(new BlockModelEmpty<>(Blocks.STATUE_SLATE_UPPER).setAllTextures("minecraft:block/slate_side"));

        // The remaining statues follow the same lower and upper pattern, each with its stone's
        // texture: permafrost, netherrack and gloomstone.
        addDispatch(new BlockModelEmpty<>(Blocks.STATUE_PERMAFROST_LOWER).setAllTextures("minecraft:block/permafrost"));
        addDispatch(new BlockModelEmpty<>(Blocks.STATUE_PERMAFROST_UPPER).setAllTextures("minecraft:block/permafrost"));

        addDispatch(new BlockModelEmpty<>(Blocks.STATUE_NETHERRACK_LOWER).setAllTextures("minecraft:block/netherrack"));
        addDispatch(new BlockModelEmpty<>(Blocks.STATUE_NETHERRACK_UPPER).setAllTextures("minecraft:block/netherrack"));

        addDispatch(new BlockModelEmpty<>(Blocks.STATUE_GLOOMSTONE_LOWER).setAllTextures("minecraft:block/gloomstone"));
        addDispatch(new BlockModelEmpty<>(Blocks.STATUE_GLOOMSTONE_UPPER).setAllTextures("minecraft:block/gloomstone"));
    }
}
