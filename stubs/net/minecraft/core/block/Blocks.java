// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.block;

import java.util.function.Function;

import net.minecraft.core.block.entity.TileEntity;
import net.minecraft.core.block.material.Material;
import net.minecraft.core.block.material.Materials;
import net.minecraft.core.block.piston.BlockLogicPistonBase;
import net.minecraft.core.block.piston.BlockLogicPistonHead;
import net.minecraft.core.block.piston.BlockLogicPistonMoving;
import net.minecraft.core.block.tag.BlockTags;
import net.minecraft.core.data.tag.Tag;
import net.minecraft.core.enums.EnumDropCause;
import net.minecraft.core.item.Item;
import net.minecraft.core.item.ItemBlock;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.item.Items;
import net.minecraft.core.world.Dimension;
import net.minecraft.core.world.World;
import net.minecraft.core.world.WorldSource;
import net.minecraft.core.world.pos.TilePosc;

/**
 * The block registry. A constant is added with {@link #register}, giving the logic factory
 * ({@code b -> new BlockLogicX(b, ...)}); plain blocks use {@link #simple}.
 */
public final class Blocks {
	public static final Block<?>[] blocksList = new Block<?>[1024];

	public static final Block<BlockLogic> AIR = register("air", 0, b -> new BlockLogic(b, Materials.AIR) {
		@Override
		public boolean isCubeShaped() {
			return false;
		}

		@Override
		public boolean isCollidable() {
			return false;
		}

		@Override
		public int getPistonPushReaction(World world, TilePosc pos) {
			return 1;
		}

		@Override
		public ItemStack[] getBreakResult(World world, EnumDropCause cause, int data, TileEntity tileEntity) {
			return null;
		}
	}).withTags(BlockTags.PLACE_OVERWRITES);
	public static final Block<BlockLogicStone> STONE = stone("stone", 1, 1.5f).withBlastResistance(10.0f);
	public static final Block<BlockLogic> PUMPKIN_REDSTONE = simple("pumpkin.redstone", 95, Materials.PLANT, 1.0f);
	public static final Block<BlockLogic> GRASS = simple("grass", 2, Materials.DIRT, 0.6f).withTags(BlockTags.GROWS_SUGAR_CANE);
	public static final Block<BlockLogic> DIRT = simple("dirt", 3, Materials.DIRT, 0.5f).withTags(BlockTags.GROWS_SUGAR_CANE);
	public static final Block<BlockLogic> COBBLE_STONE = simple("cobble.stone", 4, Materials.STONE, 2.0f).withBlastResistance(10.0f);
	public static final Block<BlockLogic> PLANKS_OAK = simple("planks.oak", 5, Materials.WOOD, 2.0f).withBlastResistance(5.0f);
	public static final Block<BlockLogic> BEDROCK = immovable("bedrock", 7, -1.0f).withBlastResistance(6000000.0f);
	public static final Block<BlockLogic> SAND = simple("sand", 12, Materials.SAND, 0.5f).withTags(BlockTags.GROWS_CACTI, BlockTags.GROWS_SUGAR_CANE);
	public static final Block<BlockLogic> GRAVEL = simple("gravel", 13, Materials.SAND, 0.6f);
	public static final Block<BlockLogic> OBSIDIAN = immovable("obsidian", 49, 10.0f).withBlastResistance(2000.0f);
	public static final Block<BlockLogic> ICE = simple("ice", 79, Materials.ICE, 0.5f);
	public static final Block<BlockLogic> BLOCK_SNOW = simple("block.snow", 80, Materials.DIRT, 0.2f);
	public static final Block<BlockLogic> NETHERRACK = simple("netherrack", 87, Materials.NETHERRACK, 0.4f);
	public static final Block<BlockLogicFluid> FLUID_WATER_FLOWING = fluid("fluid.water.flowing", 8, 8, Materials.WATER, BlockTags.IS_WATER, null);
	public static final Block<BlockLogicFluid> FLUID_WATER_STILL = fluid("fluid.water.still", 9, 8, Materials.WATER, BlockTags.IS_WATER, null);
	public static final Block<BlockLogicFluid> FLUID_LAVA_FLOWING = fluid("fluid.lava.flowing", 10, 10, Materials.LAVA, BlockTags.IS_LAVA, new FluidLava());
	public static final Block<BlockLogicFluid> FLUID_LAVA_STILL = fluid("fluid.lava.still", 11, 10, Materials.LAVA, BlockTags.IS_LAVA, new FluidLava());
	public static final Block<BlockLogicFluid> FLUID_ACID_FLOWING = fluid("fluid.acid.flowing", 14, 14, Materials.ACID, BlockTags.IS_ACID, null);
	public static final Block<BlockLogicFluid> FLUID_ACID_STILL = fluid("fluid.acid.still", 15, 14, Materials.ACID, BlockTags.IS_ACID, null);
	public static final Block<BlockLogic> FIRE_SULFURIC = register("fire.sulfuric", 52, b -> new BlockLogic(b, Materials.DECORATION) {
		@Override
		public boolean isCubeShaped() {
			return false;
		}
	}).withTags(BlockTags.PLACE_OVERWRITES);
	public static final Block<BlockLogicMagma> MAGMA = register("magma", 88, BlockLogicMagma::new).withHardness(0.4f);
	public static final Block<BlockLogicCactus> CACTUS = register("cactus", 81, BlockLogicCactus::new).withHardness(0.4f).withTags(BlockTags.GROWS_CACTI);
	public static final Block<BlockLogicBrimthaw> BRIMTHAW = register("brimthaw", 89, BlockLogicBrimthaw::new).withHardness(0.4f);
	public static final Block<BlockLogicPortal> PORTAL_NETHER = register("portal.nether", 550,
		(Block<BlockLogicPortal> b) -> new BlockLogicPortal(b, Materials.DECORATION, new Dimension(1))).withHardness(-1.0f);
	// Nether terrain blocks
	public static final Block<BlockLogic> COBBLE_NETHERRACK = simple("cobble.netherrack", 350, Materials.NETHERRACK, 0.6f);
	public static final Block<BlockLogic> COBBLE_NETHERRACK_CRYSTALLINE = simple("cobble.netherrack.crystalline", 351, Materials.NETHERRACK, 0.6f);
	public static final Block<BlockLogic> RUBYGLASS_CRYSTAL = simple("crystal.rubyglass", 352, Materials.STONE, 0.3f);
	public static final Block<BlockLogic> SOULSAND = simple("soulsand", 353, Materials.SAND, 0.5f);
	public static final Block<BlockLogic> SULFUR = simple("sulfur", 354, Materials.STONE, 0.5f);
	public static final Block<BlockLogic> BRIMSAND = simple("brimsand", 355, Materials.SAND, 0.5f);
	public static final Block<BlockLogic> BRIMSTONE = simple("brimstone", 356, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> GLOOMSTONE = simple("gloomstone", 357, Materials.STONE, 1.5f);
	public static final Block<BlockLogic> COBBLE_GLOOMSTONE = simple("cobble.gloomstone", 358, Materials.STONE, 2.0f);
	public static final Block<BlockLogic> GLOWSTONE = simple("glowstone", 359, Materials.STONE, 0.3f);
	public static final Block<BlockLogic> BLOCK_ASH = simple("block.ash", 360, Materials.SAND, 0.5f);
	public static final Block<BlockLogic> SLATE = simple("slate", 361, Materials.STONE, 1.5f);
	public static final Block<BlockLogicAxisAligned> LOG_OAK = Blocks.<BlockLogicAxisAligned>register("log.oak", 100, b -> new BlockLogicAxisAligned(b, Materials.WOOD)).withHardness(2.0f);
	public static final Block<BlockLogicBed> BED = register("bed", 101, BlockLogicBed::new).withHardness(0.2f);
	public static final Block<BlockLogicChest> CHEST_PLANKS_OAK = Blocks.<BlockLogicChest>register("chest.planks.oak", 102, b -> new BlockLogicChest(b, Materials.WOOD)).withHardness(2.5f);
	public static final Block<BlockLogicChestPainted> CHEST_PLANKS_OAK_PAINTED = Blocks.<BlockLogicChestPainted>register("chest.planks.oak.painted", 103, b -> new BlockLogicChestPainted(b, Materials.WOOD)).withHardness(2.5f);
	public static final Block<BlockLogicMesh> MESH = register("mesh", 104, BlockLogicMesh::new).withHardness(5.0f);
	public static final Block<BlockLogicStairs> STAIRS_PLANKS_OAK = register("stairs.planks.oak", 105, b -> new BlockLogicStairs(b, PLANKS_OAK));
	public static final Block<BlockLogicStairs> STAIRS_COBBLE_STONE = register("stairs.cobble.stone", 106, b -> new BlockLogicStairs(b, COBBLE_STONE));
	public static final Block<BlockLogicStatue> STATUE_STONE_LOWER = Blocks.<BlockLogicStatue>register("statue.stone.lower", 107, b -> new BlockLogicStatue(b, Materials.STONE, true, () -> Items.STATUE_STONE)).withHardness(1.5f);
	public static final Block<BlockLogicStatue> STATUE_STONE_UPPER = Blocks.<BlockLogicStatue>register("statue.stone.upper", 108, b -> new BlockLogicStatue(b, Materials.STONE, false, () -> Items.STATUE_STONE)).withHardness(1.5f);
	public static final Block<BlockLogicSugarcane> SUGARCANE = register("sugarcane", 109, BlockLogicSugarcane::new);

	public static final Block<BlockLogicWireRedstone> WIRE_REDSTONE = register("wire.redstone", 200, BlockLogicWireRedstone::new).withHardness(0.0f);
	public static final Block<BlockLogicConduit> CONDUIT = Blocks.<BlockLogicConduit>register("conduit", 201, b -> new BlockLogicConduit(b, Materials.STONE)).withHardness(0.5f);
	/** Always gives a signal on every side. */
	public static final Block<BlockLogic> BLOCK_REDSTONE = register("block.redstone", 202, b -> new BlockLogic(b, Materials.METAL) {
		@Override
		public boolean isSignalSource() {
			return true;
		}

		@Override
		public boolean isEmittingSignal(WorldSource world, TilePosc pos, Side side) {
			return true;
		}
	}).withHardness(5.0f);
	public static final Block<BlockLogicMatcher> MATCHER = Blocks.<BlockLogicMatcher>register("matcher", 203, b -> new BlockLogicMatcher(b, false)).withHardness(1.0f);
	public static final Block<BlockLogicMatcher> MATCHER_ACTIVE = Blocks.<BlockLogicMatcher>register("matcher.active", 204, b -> new BlockLogicMatcher(b, true)).withHardness(1.0f);
	public static final Block<BlockLogic> NOTEBLOCK = simple("noteblock", 205, Materials.WOOD, 0.8f);
	public static final Block<BlockLogic> RAIL_POWERED = simple("rail.powered", 206, Materials.DECORATION, 0.7f);
	/** Pistons crush the block pushed into them. */
	public static final Block<BlockLogic> SPIKES = simple("spikes", 207, Materials.METAL, 2.0f).withTags(BlockTags.PISTON_CRUSHING);
	public static final Block<BlockLogicRepeater> REPEATER_IDLE = register("repeater.idle", 208, b -> new BlockLogicRepeater(b, Materials.DECORATION));
	public static final Block<BlockLogicRepeater> REPEATER_ACTIVE = register("repeater.active", 209, b -> new BlockLogicRepeater(b, Materials.DECORATION));
	public static final Block<BlockLogicTimer> TIMER = register("timer", 210, b -> new BlockLogicTimer(b, Materials.DECORATION));
	public static final Block<BlockLogicPistonBase> PISTON_BASE = register("piston.base", 212, b -> new BlockLogicPistonBase(b, (byte) 0, 12, 0, 0, null, Double.NaN));
	public static final Block<BlockLogicPistonBase> PISTON_BASE_STICKY = register("piston.base.sticky", 213, b -> new BlockLogicPistonBase(b, (byte) 1, 12, 1, 0, null, Double.NaN));
	/** Crushes blocks against spikes and flings a single block. */
	public static final Block<BlockLogicPistonBase> PISTON_BASE_STEEL = register("piston.base.steel", 214, b -> new BlockLogicPistonBase(b, (byte) 2, 12, 0, 12, EnumDropCause.PROPER_TOOL, 1.0));
	public static final Block<BlockLogicPistonHead> PISTON_HEAD = register("piston.head", 215, b -> new BlockLogicPistonHead(b, 0.25, 0.25));
	public static final Block<BlockLogicPistonHead> PISTON_HEAD_STICKY = register("piston.head.sticky", 216, b -> new BlockLogicPistonHead(b, 0.25, 0.25));
	public static final Block<BlockLogicPistonHead> PISTON_HEAD_STEEL = register("piston.head.steel", 217, b -> new BlockLogicPistonHead(b, 0.25, 0.25));
	public static final Block<BlockLogicPistonMoving> PISTON_MOVING = register("piston.moving", 218, BlockLogicPistonMoving::new);
	public static final Block<BlockLogicBasket> BASKET = Blocks.<BlockLogicBasket>register("basket", 219, b -> new BlockLogicBasket(b, Materials.WOOD)).withHardness(0.5f);

	public static final Block<BlockLogicFire> FIRE = Blocks.<BlockLogicFire>register("fire", 211, b -> new BlockLogicFire(b, Materials.DECORATION)).withTags(BlockTags.PLACE_OVERWRITES);
	public static final Block<BlockLogic> COBBLE_LIMESTONE = simple("cobble.limestone", 220, Materials.STONE, 2.0f);
	public static final Block<BlockLogicStone> LIMESTONE = stone("limestone", 221, 1.5f);
	public static final Block<BlockLogic> COBBLE_GRANITE = simple("cobble.granite", 222, Materials.STONE, 2.0f);
	public static final Block<BlockLogicStone> GRANITE = stone("granite", 223, 1.5f);
	public static final Block<BlockLogic> COBBLE_BASALT = simple("cobble.basalt", 224, Materials.STONE, 2.0f);
	public static final Block<BlockLogicStone> BASALT = stone("basalt", 225, 1.5f);
	// Nether terrain blocks

	private Blocks() {}

	public static <T extends BlockLogic> Block<T> register(String name, int id, Function<Block<T>, T> logic) {
		Block<T> block = new Block<>(name, "minecraft:block/" + name.replace('.', '_'), id, logic);
		blocksList[id] = block;
		return block;
	}

	private static Block<BlockLogicStone> stone(String name, int id, float hardness) {
		return Blocks.<BlockLogicStone>register(name, id, b -> new BlockLogicStone(b, Materials.STONE)).withHardness(hardness);
	}

	private static Block<BlockLogic> simple(String name, int id, Material material, float hardness) {
		return register(name, id, b -> new BlockLogic(b, material)).withHardness(hardness);
	}

	/** A still or flowing fluid block, overwritten by placing; flowingId names the fluid's flowing block. */
	private static Block<BlockLogicFluid> fluid(String name, int id, int flowingId, Material material, Tag<Block<?>> tag, Fluid fluid) {
		return Blocks.<BlockLogicFluid>register(name, id, b -> new BlockLogicFluid(b, material, flowingId, fluid)).withHardness(100.0f).withTags(tag, BlockTags.PLACE_OVERWRITES);
	}

	/** Stone-like, but pistons cannot move it. */
	private static Block<BlockLogic> immovable(String name, int id, float hardness) {
		return register(name, id, b -> new BlockLogic(b, Materials.STONE) {
			@Override
			public int getPistonPushReaction(World world, TilePosc pos) {
				return 2;
			}
		}).withHardness(hardness);
	}

	/** Lets each logic finish its set-up, then gives every block its item under the same id. */
	public static void init() {
		for (Block<?> block : blocksList) {
			if (block != null && Item.itemsList[block.id()] == null) {
				block.getLogic().initializeBlock();
				new ItemBlock(block);
			}
		}
	}
}
