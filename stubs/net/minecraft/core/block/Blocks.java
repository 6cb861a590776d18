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
	public static final Block<BlockLogicStone> STONE = stone("stone", 1, 2.0f).withBlastResistance(8.0f);
	public static final Block<BlockLogic> PUMPKIN_REDSTONE = simple("pumpkin.redstone", 95, Materials.PLANT, 1.0f);
	public static final Block<BlockLogic> GRASS = simple("grass", 3, Materials.DIRT, 0.7f).withTags(BlockTags.GROWS_SUGAR_CANE);
	public static final Block<BlockLogic> DIRT = simple("dirt", 2, Materials.DIRT, 0.6f).withTags(BlockTags.GROWS_SUGAR_CANE);
	public static final Block<BlockLogic> COBBLE_STONE = simple("cobble.stone", 7, Materials.STONE, 2.5f).withBlastResistance(8.0f);
	public static final Block<BlockLogic> PLANKS_OAK = simple("planks.oak", 8, Materials.WOOD, 1.5f).withBlastResistance(4.0f);
	public static final Block<BlockLogic> BEDROCK = immovable("bedrock", 10, -1.0f).withBlastResistance(5000000.0f);
	public static final Block<BlockLogic> SAND = simple("sand", 4, Materials.SAND, 0.4f).withTags(BlockTags.GROWS_CACTI, BlockTags.GROWS_SUGAR_CANE);
	public static final Block<BlockLogic> GRAVEL = simple("gravel", 5, Materials.SAND, 0.7f);
	public static final Block<BlockLogic> OBSIDIAN = immovable("obsidian", 11, 12.0f).withBlastResistance(1500.0f);
	public static final Block<BlockLogic> ICE = simple("ice", 12, Materials.ICE, 0.4f);
	public static final Block<BlockLogic> BLOCK_SNOW = simple("block.snow", 13, Materials.DIRT, 0.3f);
	public static final Block<BlockLogic> NETHERRACK = simple("netherrack", 9, Materials.NETHERRACK, 0.5f);
	public static final Block<BlockLogicFluid> FLUID_WATER_FLOWING = fluid("fluid.water.flowing", 24, 24, Materials.WATER, BlockTags.IS_WATER, null);
	public static final Block<BlockLogicFluid> FLUID_WATER_STILL = fluid("fluid.water.still", 25, 24, Materials.WATER, BlockTags.IS_WATER, null);
	public static final Block<BlockLogicFluid> FLUID_LAVA_FLOWING = fluid("fluid.lava.flowing", 26, 26, Materials.LAVA, BlockTags.IS_LAVA, new FluidLava());
	public static final Block<BlockLogicFluid> FLUID_LAVA_STILL = fluid("fluid.lava.still", 27, 26, Materials.LAVA, BlockTags.IS_LAVA, new FluidLava());
	public static final Block<BlockLogicFluid> FLUID_ACID_FLOWING = fluid("fluid.acid.flowing", 14, 14, Materials.ACID, BlockTags.IS_ACID, null);
	public static final Block<BlockLogicFluid> FLUID_ACID_STILL = fluid("fluid.acid.still", 15, 14, Materials.ACID, BlockTags.IS_ACID, null);
	public static final Block<BlockLogic> FIRE_SULFURIC = register("fire.sulfuric", 52, b -> new BlockLogic(b, Materials.DECORATION) {
		@Override
		public boolean isCubeShaped() {
			return false;
		}
	}).withTags(BlockTags.PLACE_OVERWRITES);
	public static final Block<BlockLogicMagma> MAGMA = register("magma", 88, BlockLogicMagma::new).withHardness(0.4f);
	public static final Block<BlockLogicCactus> CACTUS = register("cactus", 30, BlockLogicCactus::new).withHardness(0.5f).withTags(BlockTags.GROWS_CACTI);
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

	// Blocks the block model table names, as plain blocks.
	public static final Block<BlockLogic> ACTIVATOR = simple("activator", 450, Materials.STONE, 1.0f);
	/**
	 * In this stub the blocks in this run all share Materials.STONE and hardness 1.0, unlike the
	 * game, where flowers, leaves, glass, wool, saplings and similar blocks have their own
	 * materials and hardness values.
	 */
	public static final Block<BlockLogic> ALGAE = simple("algae", 451, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> BASALT_CARVED = simple("basalt.carved", 453, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> BASALT_POLISHED = simple("basalt.polished", 454, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> BLOCK_CHARCOAL = simple("block.charcoal", 458, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> BLOCK_CLAY = simple("block.clay", 459, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> BLOCK_COAL = simple("block.coal", 460, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> BLOCK_DIAMOND = simple("block.diamond", 461, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> BLOCK_GOLD = simple("block.gold", 462, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> BLOCK_IRON = simple("block.iron", 463, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> BLOCK_LAPIS = simple("block.lapis", 464, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> BLOCK_NETHER_COAL = simple("block.nether.coal", 465, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> BLOCK_OLIVINE = simple("block.olivine", 466, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> BLOCK_QUARTZ = simple("block.quartz", 467, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> BLOCK_RUBYGLASS = simple("block.rubyglass", 469, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> BLOCK_STEEL = simple("block.steel", 470, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> BLOCK_SUGARCANE = simple("block.sugarcane", 471, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> BLOCK_SUGARCANE_BAKED = simple("block.sugarcane.baked", 472, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> BONESHALE = simple("boneshale", 473, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> BONE_PILE = simple("bone.pile", 474, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> BOOKSHELF_PLANKS_OAK = simple("bookshelf.planks.oak", 475, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> BOULDER_MAGMATIC = simple("boulder.magmatic", 476, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> BOULDER_SULFURIC = simple("boulder.sulfuric", 477, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> BRAZIER_ACTIVE = simple("brazier.active", 478, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> BRAZIER_INACTIVE = simple("brazier.inactive", 479, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> BRICK_BASALT = simple("brick.basalt", 480, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> BRICK_BRIMSTONE = simple("brick.brimstone", 481, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> BRICK_CLAY = simple("brick.clay", 482, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> BRICK_DIAMOND = simple("brick.diamond", 483, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> BRICK_GLOOMSTONE = simple("brick.gloomstone", 484, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> BRICK_GOLD = simple("brick.gold", 485, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> BRICK_GRANITE = simple("brick.granite", 486, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> BRICK_IRON = simple("brick.iron", 487, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> BRICK_LAPIS = simple("brick.lapis", 488, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> BRICK_LIMESTONE = simple("brick.limestone", 489, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> BRICK_MARBLE = simple("brick.marble", 490, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> BRICK_NETHERRACK = simple("brick.netherrack", 491, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> BRICK_OLIVINE = simple("brick.olivine", 492, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> BRICK_PERMAFROST = simple("brick.permafrost", 493, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> BRICK_QUARTZ = simple("brick.quartz", 494, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> BRICK_RUBYGLASS = simple("brick.rubyglass", 495, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> BRICK_SANDSTONE = simple("brick.sandstone", 496, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> BRICK_SLATE = simple("brick.slate", 497, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> BRICK_STEEL = simple("brick.steel", 498, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> BRICK_STONE = simple("brick.stone", 499, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> BRICK_STONE_POLISHED = simple("brick.stone.polished", 500, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> BRICK_STONE_POLISHED_MOSSY = simple("brick.stone.polished.mossy", 501, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> BUTTON_BASALT = simple("button.basalt", 504, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> BUTTON_BRIMSTONE = simple("button.brimstone", 505, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> BUTTON_GLOOMSTONE = simple("button.gloomstone", 506, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> BUTTON_GRANITE = simple("button.granite", 507, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> BUTTON_LIMESTONE = simple("button.limestone", 508, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> BUTTON_MARBLE = simple("button.marble", 509, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> BUTTON_NETHERRACK = simple("button.netherrack", 510, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> BUTTON_PERMAFROST = simple("button.permafrost", 511, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> BUTTON_PLANKS_OAK = simple("button.planks.oak", 512, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> BUTTON_PLANKS_PAINTED = simple("button.planks.painted", 513, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> BUTTON_SANDSTONE = simple("button.sandstone", 514, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> BUTTON_SLATE = simple("button.slate", 515, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> BUTTON_STONE = simple("button.stone", 516, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> CAKE = simple("cake", 517, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> CAPSTONE_MARBLE = simple("capstone.marble", 518, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> CHEST_LEGACY = simple("chest.legacy", 519, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> CHEST_LEGACY_PAINTED = simple("chest.legacy.painted", 520, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> COBBLE_BASALT_MOSSY = simple("cobble.basalt.mossy", 524, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> COBBLE_GRANITE_MOSSY = simple("cobble.granite.mossy", 527, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> COBBLE_LIMESTONE_MOSSY = simple("cobble.limestone.mossy", 529, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> COBBLE_PERMAFROST = simple("cobble.permafrost", 532, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> COBBLE_STONE_MOSSY = simple("cobble.stone.mossy", 533, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> COBWEB = simple("cobweb", 534, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> CROPS_PUMPKIN = simple("crops.pumpkin", 536, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> CROPS_WHEAT = simple("crops.wheat", 537, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> DEADBUSH = simple("deadbush", 538, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> DIRT_SCORCHED = simple("dirt.scorched", 539, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> DIRT_SCORCHED_RICH = simple("dirt.scorched.rich", 540, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> DISPENSER_COBBLE_STONE = simple("dispenser.cobble.stone", 541, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> DOOR_GLASS_BOTTOM = simple("door.glass.bottom", 542, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> DOOR_GLASS_TOP = simple("door.glass.top", 543, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> DOOR_IRON_BOTTOM = simple("door.iron.bottom", 544, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> DOOR_IRON_TOP = simple("door.iron.top", 545, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> DOOR_PLANKS_OAK_BOTTOM = simple("door.planks.oak.bottom", 546, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> DOOR_PLANKS_OAK_TOP = simple("door.planks.oak.top", 547, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> DOOR_PLANKS_PAINTED_BOTTOM = simple("door.planks.painted.bottom", 548, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> DOOR_PLANKS_PAINTED_TOP = simple("door.planks.painted.top", 549, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> DOOR_STEEL_BOTTOM = simple("door.steel.bottom", 700, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> DOOR_STEEL_TOP = simple("door.steel.top", 701, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> EMBER = simple("ember", 702, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> FARMLAND_DIRT = simple("farmland.dirt", 703, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> FENCE_CHAINLINK = simple("fence.chainlink", 704, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> FENCE_GATE_PLANKS_OAK = simple("fence.gate.planks.oak", 705, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> FENCE_GATE_PLANKS_OAK_PAINTED = simple("fence.gate.planks.oak.painted", 706, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> FENCE_PAPER_WALL = simple("fence.paper.wall", 707, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> FENCE_PLANKS_OAK = simple("fence.planks.oak", 708, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> FENCE_PLANKS_OAK_PAINTED = simple("fence.planks.oak.painted", 709, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> FENCE_STEEL = simple("fence.steel", 710, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> FIRE_COLD = simple("fire.cold", 712, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> FLAG = simple("flag", 713, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> FLOWER_LIGHT_BLUE = simple("flower.light.blue", 714, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> FLOWER_ORANGE = simple("flower.orange", 715, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> FLOWER_PINK = simple("flower.pink", 716, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> FLOWER_PURPLE = simple("flower.purple", 717, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> FLOWER_RED = simple("flower.red", 718, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> FLOWER_YELLOW = simple("flower.yellow", 719, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> FURNACE_BLAST_ACTIVE = simple("furnace.blast.active", 720, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> FURNACE_BLAST_IDLE = simple("furnace.blast.idle", 721, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> FURNACE_STONE_ACTIVE = simple("furnace.stone.active", 722, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> FURNACE_STONE_IDLE = simple("furnace.stone.idle", 723, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> GLASS = simple("glass", 724, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> GLASS_STEEL = simple("glass.steel", 725, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> GLASS_TINTED = simple("glass.tinted", 726, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> GLOOMSTONE_CARVED = simple("gloomstone.carved", 728, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> GLOOMSTONE_POLISHED = simple("gloomstone.polished", 729, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> GRANITE_CARVED = simple("granite.carved", 732, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> GRANITE_POLISHED = simple("granite.polished", 733, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> GRASS_RETRO = simple("grass.retro", 734, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> GRASS_SCORCHED = simple("grass.scorched", 735, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> JAR_BUTTERFLY_BLUE = simple("jar.butterfly.blue", 736, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> JAR_BUTTERFLY_ORANGE = simple("jar.butterfly.orange", 737, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> JAR_BUTTERFLY_PINK = simple("jar.butterfly.pink", 738, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> JAR_BUTTERFLY_SILVER = simple("jar.butterfly.silver", 739, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> JAR_GLASS = simple("jar.glass", 740, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> JUKEBOX = simple("jukebox", 741, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> LADDER_OAK = simple("ladder.oak", 742, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> LAMP_ACTIVE = simple("lamp.active", 743, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> LAMP_IDLE = simple("lamp.idle", 744, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> LAMP_INVERTED_ACTIVE = simple("lamp.inverted.active", 745, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> LAMP_INVERTED_IDLE = simple("lamp.inverted.idle", 746, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> LANTERN_FIREFLY_BLUE = simple("lantern.firefly.blue", 747, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> LANTERN_FIREFLY_GREEN = simple("lantern.firefly.green", 748, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> LANTERN_FIREFLY_ORANGE = simple("lantern.firefly.orange", 749, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> LANTERN_FIREFLY_RED = simple("lantern.firefly.red", 750, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> LAYER_ASH = simple("layer.ash", 751, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> LAYER_LEAVES_OAK = simple("layer.leaves.oak", 752, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> LAYER_SLATE = simple("layer.slate", 753, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> LAYER_SNOW = simple("layer.snow", 754, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> LEAVES_BIRCH = simple("leaves.birch", 755, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> LEAVES_CACAO = simple("leaves.cacao", 756, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> LEAVES_CHERRY = simple("leaves.cherry", 757, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> LEAVES_CHERRY_FLOWERING = simple("leaves.cherry.flowering", 758, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> LEAVES_EUCALYPTUS = simple("leaves.eucalyptus", 759, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> LEAVES_OAK = simple("leaves.oak", 760, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> LEAVES_OAK_RETRO = simple("leaves.oak.retro", 761, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> LEAVES_PALM = simple("leaves.palm", 762, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> LEAVES_PINE = simple("leaves.pine", 763, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> LEAVES_SHRUB = simple("leaves.shrub", 764, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> LEAVES_THORN = simple("leaves.thorn", 765, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> LEVER_COBBLE_STONE = simple("lever.cobble.stone", 766, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> LIMESTONE_CARVED = simple("limestone.carved", 768, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> LIMESTONE_POLISHED = simple("limestone.polished", 769, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> LOG_BIRCH = simple("log.birch", 770, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> LOG_CHERRY = simple("log.cherry", 771, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> LOG_EUCALYPTUS = simple("log.eucalyptus", 772, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> LOG_OAK_MOSSY = simple("log.oak.mossy", 774, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> LOG_PALM = simple("log.palm", 775, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> LOG_PINE = simple("log.pine", 776, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> LOG_SCORCHED = simple("log.scorched", 777, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> LOG_THORN = simple("log.thorn", 778, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> MARBLE = simple("marble", 779, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> MESH_GOLD = simple("mesh.gold", 783, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> MOBSPAWNER = simple("mobspawner", 784, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> MOBSPAWNER_DEACTIVATED = simple("mobspawner.deactivated", 785, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> MOSS_BASALT = simple("moss.basalt", 786, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> MOSS_GRANITE = simple("moss.granite", 787, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> MOSS_LIMESTONE = simple("moss.limestone", 788, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> MOSS_STONE = simple("moss.stone", 789, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> MOTION_SENSOR_ACTIVE = simple("motion.sensor.active", 790, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> MOTION_SENSOR_IDLE = simple("motion.sensor.idle", 791, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> MUD = simple("mud", 792, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> MUD_BAKED = simple("mud.baked", 793, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> MUSHROOM_BROWN = simple("mushroom.brown", 794, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> MUSHROOM_RED = simple("mushroom.red", 795, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> NETHERRACK_CARVED = simple("netherrack.carved", 796, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> NETHERRACK_POLISHED = simple("netherrack.polished", 797, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> ORE_COAL_BASALT = simple("ore.coal.basalt", 799, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> ORE_COAL_GRANITE = simple("ore.coal.granite", 800, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> ORE_COAL_LIMESTONE = simple("ore.coal.limestone", 801, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> ORE_COAL_PERMAFROST = simple("ore.coal.permafrost", 802, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> ORE_COAL_STONE = simple("ore.coal.stone", 803, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> ORE_DIAMOND_BASALT = simple("ore.diamond.basalt", 804, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> ORE_DIAMOND_GRANITE = simple("ore.diamond.granite", 805, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> ORE_DIAMOND_LIMESTONE = simple("ore.diamond.limestone", 806, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> ORE_DIAMOND_PERMAFROST = simple("ore.diamond.permafrost", 807, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> ORE_DIAMOND_STONE = simple("ore.diamond.stone", 808, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> ORE_GOLD_BASALT = simple("ore.gold.basalt", 809, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> ORE_GOLD_GRANITE = simple("ore.gold.granite", 810, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> ORE_GOLD_LIMESTONE = simple("ore.gold.limestone", 811, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> ORE_GOLD_PERMAFROST = simple("ore.gold.permafrost", 812, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> ORE_GOLD_STONE = simple("ore.gold.stone", 813, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> ORE_IRON_BASALT = simple("ore.iron.basalt", 814, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> ORE_IRON_GRANITE = simple("ore.iron.granite", 815, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> ORE_IRON_LIMESTONE = simple("ore.iron.limestone", 816, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> ORE_IRON_PERMAFROST = simple("ore.iron.permafrost", 817, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> ORE_IRON_STONE = simple("ore.iron.stone", 818, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> ORE_LAPIS_BASALT = simple("ore.lapis.basalt", 819, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> ORE_LAPIS_GRANITE = simple("ore.lapis.granite", 820, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> ORE_LAPIS_LIMESTONE = simple("ore.lapis.limestone", 821, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> ORE_LAPIS_PERMAFROST = simple("ore.lapis.permafrost", 822, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> ORE_LAPIS_STONE = simple("ore.lapis.stone", 823, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> ORE_NETHERCOAL_BASALT = simple("ore.nethercoal.basalt", 824, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> ORE_NETHERCOAL_GLOOMSTONE = simple("ore.nethercoal.gloomstone", 825, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> ORE_NETHERCOAL_NETHERRACK = simple("ore.nethercoal.netherrack", 826, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> ORE_REDSTONE_BASALT = simple("ore.redstone.basalt", 827, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> ORE_REDSTONE_GLOWING_BASALT = simple("ore.redstone.glowing.basalt", 828, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> ORE_REDSTONE_GLOWING_GRANITE = simple("ore.redstone.glowing.granite", 829, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> ORE_REDSTONE_GLOWING_LIMESTONE = simple("ore.redstone.glowing.limestone", 830, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> ORE_REDSTONE_GLOWING_PERMAFROST = simple("ore.redstone.glowing.permafrost", 831, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> ORE_REDSTONE_GLOWING_STONE = simple("ore.redstone.glowing.stone", 832, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> ORE_REDSTONE_GRANITE = simple("ore.redstone.granite", 833, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> ORE_REDSTONE_LIMESTONE = simple("ore.redstone.limestone", 834, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> ORE_REDSTONE_PERMAFROST = simple("ore.redstone.permafrost", 835, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> ORE_REDSTONE_STONE = simple("ore.redstone.stone", 836, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> OVERLAY_PEBBLES = simple("overlay.pebbles", 837, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> PAPER_WALL = simple("paper.wall", 838, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> PATH_DIRT = simple("path.dirt", 839, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> PERMAFROST = simple("permafrost", 840, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> PERMAFROST_CARVED = simple("permafrost.carved", 841, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> PERMAFROST_POLISHED = simple("permafrost.polished", 842, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> PERMAICE = simple("permaice", 843, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> PILLAR_MARBLE = simple("pillar.marble", 844, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> PLANKS_OAK_PAINTED = simple("planks.oak.painted", 851, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> PORTAL_DRIFT = simple("portal.drift", 852, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> PRESSURE_PLATE_BASALT = simple("pressure.plate.basalt", 854, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> PRESSURE_PLATE_BRIMSTONE = simple("pressure.plate.brimstone", 855, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> PRESSURE_PLATE_COBBLE_BASALT = simple("pressure.plate.cobble.basalt", 856, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> PRESSURE_PLATE_COBBLE_GLOOMSTONE = simple("pressure.plate.cobble.gloomstone", 857, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> PRESSURE_PLATE_COBBLE_GRANITE = simple("pressure.plate.cobble.granite", 858, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> PRESSURE_PLATE_COBBLE_LIMESTONE = simple("pressure.plate.cobble.limestone", 859, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> PRESSURE_PLATE_COBBLE_NETHERRACK = simple("pressure.plate.cobble.netherrack", 860, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> PRESSURE_PLATE_COBBLE_PERMAFROST = simple("pressure.plate.cobble.permafrost", 861, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> PRESSURE_PLATE_COBBLE_STONE = simple("pressure.plate.cobble.stone", 862, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> PRESSURE_PLATE_GLOOMSTONE = simple("pressure.plate.gloomstone", 863, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> PRESSURE_PLATE_GRANITE = simple("pressure.plate.granite", 864, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> PRESSURE_PLATE_LIMESTONE = simple("pressure.plate.limestone", 865, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> PRESSURE_PLATE_MARBLE = simple("pressure.plate.marble", 866, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> PRESSURE_PLATE_NETHERRACK = simple("pressure.plate.netherrack", 867, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> PRESSURE_PLATE_PERMAFROST = simple("pressure.plate.permafrost", 868, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> PRESSURE_PLATE_PLANKS_OAK = simple("pressure.plate.planks.oak", 869, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> PRESSURE_PLATE_PLANKS_OAK_PAINTED = simple("pressure.plate.planks.oak.painted", 870, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> PRESSURE_PLATE_SANDSTONE = simple("pressure.plate.sandstone", 871, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> PRESSURE_PLATE_SLATE = simple("pressure.plate.slate", 872, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> PRESSURE_PLATE_STONE = simple("pressure.plate.stone", 873, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> PUMICE_DRY = simple("pumice.dry", 874, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> PUMICE_WET = simple("pumice.wet", 875, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> PUMPKIN = simple("pumpkin", 876, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> PUMPKIN_CARVED_ACTIVE = simple("pumpkin.carved.active", 877, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> PUMPKIN_CARVED_IDLE = simple("pumpkin.carved.idle", 878, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> PUMPKIN_PIE = simple("pumpkin.pie", 879, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> RAIL = simple("rail", 880, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> RAIL_DETECTOR = simple("rail.detector", 881, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> ROPE = simple("rope", 885, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> RUBYGLASS_COLUMN = simple("rubyglass.column", 886, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> RUBYGLASS_GROWTH = simple("rubyglass.growth", 888, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> RUBYGLASS_NODE = simple("rubyglass.node", 889, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> SANDSTONE = simple("sandstone", 890, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> SAPLING_BIRCH = simple("sapling.birch", 891, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> SAPLING_CACAO = simple("sapling.cacao", 892, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> SAPLING_CHERRY = simple("sapling.cherry", 893, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> SAPLING_EUCALYPTUS = simple("sapling.eucalyptus", 894, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> SAPLING_OAK = simple("sapling.oak", 895, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> SAPLING_OAK_RETRO = simple("sapling.oak.retro", 896, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> SAPLING_PALM = simple("sapling.palm", 897, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> SAPLING_PINE = simple("sapling.pine", 898, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> SAPLING_SHRUB = simple("sapling.shrub", 899, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> SAPLING_THORN = simple("sapling.thorn", 900, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> SEAT = simple("seat", 901, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> SIGN_POST_PLANKS_OAK = simple("sign.post.planks.oak", 902, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> SIGN_POST_PLANKS_OAK_PAINTED = simple("sign.post.planks.oak.painted", 903, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> SIGN_WALL_PLANKS_OAK = simple("sign.wall.planks.oak", 904, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> SIGN_WALL_PLANKS_OAK_PAINTED = simple("sign.wall.planks.oak.painted", 905, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> SLAB_BASALT_POLISHED = simple("slab.basalt.polished", 906, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> SLAB_BRICK_BASALT = simple("slab.brick.basalt", 907, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> SLAB_BRICK_BRIMSTONE = simple("slab.brick.brimstone", 908, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> SLAB_BRICK_CLAY = simple("slab.brick.clay", 909, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> SLAB_BRICK_DIAMOND = simple("slab.brick.diamond", 910, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> SLAB_BRICK_GLOOMSTONE = simple("slab.brick.gloomstone", 911, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> SLAB_BRICK_GOLD = simple("slab.brick.gold", 912, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> SLAB_BRICK_GRANITE = simple("slab.brick.granite", 913, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> SLAB_BRICK_IRON = simple("slab.brick.iron", 914, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> SLAB_BRICK_LAPIS = simple("slab.brick.lapis", 915, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> SLAB_BRICK_LIMESTONE = simple("slab.brick.limestone", 916, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> SLAB_BRICK_MARBLE = simple("slab.brick.marble", 917, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> SLAB_BRICK_NETHERRACK = simple("slab.brick.netherrack", 918, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> SLAB_BRICK_OLIVINE = simple("slab.brick.olivine", 919, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> SLAB_BRICK_PERMAFROST = simple("slab.brick.permafrost", 920, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> SLAB_BRICK_QUARTZ = simple("slab.brick.quartz", 921, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> SLAB_BRICK_RUBYGLASS = simple("slab.brick.rubyglass", 922, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> SLAB_BRICK_SANDSTONE = simple("slab.brick.sandstone", 923, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> SLAB_BRICK_SLATE = simple("slab.brick.slate", 924, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> SLAB_BRICK_STEEL = simple("slab.brick.steel", 925, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> SLAB_BRICK_STONE = simple("slab.brick.stone", 926, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> SLAB_BRICK_STONE_POLISHED = simple("slab.brick.stone.polished", 927, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> SLAB_BRIMSTONE = simple("slab.brimstone", 928, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> SLAB_CAPSTONE_MARBLE = simple("slab.capstone.marble", 929, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> SLAB_COBBLE_BASALT = simple("slab.cobble.basalt", 930, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> SLAB_COBBLE_GLOOMSTONE = simple("slab.cobble.gloomstone", 931, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> SLAB_COBBLE_GRANITE = simple("slab.cobble.granite", 932, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> SLAB_COBBLE_LIMESTONE = simple("slab.cobble.limestone", 933, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> SLAB_COBBLE_NETHERRACK = simple("slab.cobble.netherrack", 934, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> SLAB_COBBLE_PERMAFROST = simple("slab.cobble.permafrost", 935, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> SLAB_COBBLE_STONE = simple("slab.cobble.stone", 936, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> SLAB_GLOOMSTONE_POLISHED = simple("slab.gloomstone.polished", 937, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> SLAB_GRANITE_POLISHED = simple("slab.granite.polished", 938, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> SLAB_LIMESTONE_POLISHED = simple("slab.limestone.polished", 939, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> SLAB_NETHERRACK_POLISHED = simple("slab.netherrack.polished", 940, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> SLAB_PERMAFROST_POLISHED = simple("slab.permafrost.polished", 941, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> SLAB_PLANKS_OAK = simple("slab.planks.oak", 942, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> SLAB_PLANKS_PAINTED = simple("slab.planks.painted", 943, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> SLAB_SANDSTONE = simple("slab.sandstone", 944, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> SLAB_SLATE_POLISHED = simple("slab.slate.polished", 945, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> SLAB_STONE_POLISHED = simple("slab.stone.polished", 946, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> SLATE_CARVED = simple("slate.carved", 948, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> SLATE_POLISHED = simple("slate.polished", 949, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> SOULSCHIST = simple("soulschist", 951, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> SOUL_CATCHER = simple("soul.catcher", 952, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> SPINIFEX = simple("spinifex", 954, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> SPONGE_DRY = simple("sponge.dry", 955, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> SPONGE_WET = simple("sponge.wet", 956, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> STAIRS_BRICK_BASALT = simple("stairs.brick.basalt", 957, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> STAIRS_BRICK_BRIMSTONE = simple("stairs.brick.brimstone", 958, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> STAIRS_BRICK_CLAY = simple("stairs.brick.clay", 959, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> STAIRS_BRICK_DIAMOND = simple("stairs.brick.diamond", 960, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> STAIRS_BRICK_GLOOMSTONE = simple("stairs.brick.gloomstone", 961, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> STAIRS_BRICK_GOLD = simple("stairs.brick.gold", 962, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> STAIRS_BRICK_GRANITE = simple("stairs.brick.granite", 963, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> STAIRS_BRICK_IRON = simple("stairs.brick.iron", 964, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> STAIRS_BRICK_LAPIS = simple("stairs.brick.lapis", 965, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> STAIRS_BRICK_LIMESTONE = simple("stairs.brick.limestone", 966, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> STAIRS_BRICK_MARBLE = simple("stairs.brick.marble", 967, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> STAIRS_BRICK_NETHERRACK = simple("stairs.brick.netherrack", 968, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> STAIRS_BRICK_OLIVINE = simple("stairs.brick.olivine", 969, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> STAIRS_BRICK_PERMAFROST = simple("stairs.brick.permafrost", 970, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> STAIRS_BRICK_QUARTZ = simple("stairs.brick.quartz", 971, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> STAIRS_BRICK_RUBYGLASS = simple("stairs.brick.rubyglass", 972, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> STAIRS_BRICK_SANDSTONE = simple("stairs.brick.sandstone", 973, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> STAIRS_BRICK_SLATE = simple("stairs.brick.slate", 974, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> STAIRS_BRICK_STEEL = simple("stairs.brick.steel", 975, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> STAIRS_BRICK_STONE = simple("stairs.brick.stone", 976, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> STAIRS_BRICK_STONE_POLISHED = simple("stairs.brick.stone.polished", 977, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> STAIRS_BRIMSTONE = simple("stairs.brimstone", 978, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> STAIRS_COBBLE_BASALT = simple("stairs.cobble.basalt", 979, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> STAIRS_COBBLE_GLOOMSTONE = simple("stairs.cobble.gloomstone", 980, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> STAIRS_COBBLE_GRANITE = simple("stairs.cobble.granite", 981, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> STAIRS_COBBLE_LIMESTONE = simple("stairs.cobble.limestone", 982, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> STAIRS_COBBLE_NETHERRACK = simple("stairs.cobble.netherrack", 983, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> STAIRS_COBBLE_PERMAFROST = simple("stairs.cobble.permafrost", 984, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> STAIRS_PLANKS_PAINTED = simple("stairs.planks.painted", 987, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> STAIRS_SANDSTONE = simple("stairs.sandstone", 988, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> STATUE_BASALT_LOWER = simple("statue.basalt.lower", 989, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> STATUE_BASALT_UPPER = simple("statue.basalt.upper", 990, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> STATUE_GLOOMSTONE_LOWER = simple("statue.gloomstone.lower", 991, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> STATUE_GLOOMSTONE_UPPER = simple("statue.gloomstone.upper", 992, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> STATUE_GRANITE_LOWER = simple("statue.granite.lower", 993, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> STATUE_GRANITE_UPPER = simple("statue.granite.upper", 994, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> STATUE_LIMESTONE_LOWER = simple("statue.limestone.lower", 995, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> STATUE_LIMESTONE_UPPER = simple("statue.limestone.upper", 996, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> STATUE_MARBLE_LOWER = simple("statue.marble.lower", 997, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> STATUE_MARBLE_UPPER = simple("statue.marble.upper", 998, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> STATUE_NETHERRACK_LOWER = simple("statue.netherrack.lower", 999, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> STATUE_NETHERRACK_UPPER = simple("statue.netherrack.upper", 1000, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> STATUE_PERMAFROST_LOWER = simple("statue.permafrost.lower", 1001, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> STATUE_PERMAFROST_UPPER = simple("statue.permafrost.upper", 1002, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> STATUE_PIGMAN_LOWER = simple("statue.pigman.lower", 1003, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> STATUE_PIGMAN_UPPER = simple("statue.pigman.upper", 1004, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> STATUE_SLATE_LOWER = simple("statue.slate.lower", 1005, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> STATUE_SLATE_UPPER = simple("statue.slate.upper", 1006, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> STONE_CARVED = simple("stone.carved", 1009, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> STONE_POLISHED = simple("stone.polished", 1010, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> TALLGRASS = simple("tallgrass", 1013, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> TALLGRASS_FERN = simple("tallgrass.fern", 1014, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> THERMAL_VENT = simple("thermal.vent", 1015, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> TNT = simple("tnt", 1017, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> TORCH_COAL = simple("torch.coal", 1018, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> TORCH_REDSTONE_ACTIVE = simple("torch.redstone.active", 1019, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> TORCH_REDSTONE_IDLE = simple("torch.redstone.idle", 1020, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> TRAPDOOR_GLASS = simple("trapdoor.glass", 1021, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> TRAPDOOR_IRON = simple("trapdoor.iron", 1022, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> TRAPDOOR_PLANKS_OAK = simple("trapdoor.planks.oak", 1023, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> TRAPDOOR_PLANKS_PAINTED = simple("trapdoor.planks.painted", 16, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> TRAPDOOR_STEEL = simple("trapdoor.steel", 17, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> TROMMEL_ACTIVE = simple("trommel.active", 18, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> TROMMEL_IDLE = simple("trommel.idle", 19, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> WOOL = simple("wool", 21, Materials.STONE, 1.0f);
	public static final Block<BlockLogic> WORKBENCH = simple("workbench", 22, Materials.STONE, 1.0f);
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

	/**
	 * Blocks made here get a bare BlockLogic with no behaviour of its own in this stub, unlike the
	 * game, where doors, levers, buttons, dispensers and similar blocks use their dedicated logic
	 * classes.
	 */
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
