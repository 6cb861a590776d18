/*
 * A bucket item whose contents are a state id and a charge count, both kept in the stack's data
 * tag. A static registry maps each id to a BucketState record that sets edibility, healing, fluid
 * block, pickup tag, sound, placement action and texture-name resolver. onUse ray-casts to scoop a
 * matching source block or to place the held fluid, and falls back to eating edible contents.
 * Activators get their own scoop, milk and place path. Filled buckets stack to one, so filling
 * from a larger empty stack splits one bucket off into its own stack.
 */
package net.minecraft.core.item;

import com.mojang.nbt.tags.CompoundTag;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.BiConsumer;

import net.minecraft.core.achievement.Achievements;
import net.minecraft.core.block.Block;
import net.minecraft.core.block.BlockLogicFluid;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.block.entity.TileEntityActivator;
import net.minecraft.core.block.tag.BlockTags;
import net.minecraft.core.data.tag.Tag;
import net.minecraft.core.entity.Entity;
import net.minecraft.core.entity.Mob;
import net.minecraft.core.entity.animal.MobCow;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.enums.EnumDropCause;
import net.minecraft.core.sound.SoundCategory;
import net.minecraft.core.util.HardIllegalArgumentException;
import net.minecraft.core.util.collection.NamespaceID;
import net.minecraft.core.util.helper.Direction;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.util.phys.HitResult;
import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.TilePos;
import net.minecraft.core.world.pos.TilePosc;
import net.minecraft.core.world.type.tag.WorldTypeTags;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.joml.primitives.AABBd;

public abstract class ItemBucket extends ItemFood implements IItemContainer {
	@FunctionalInterface
	public interface TextureStateName {
		@NotNull
		String resolve(@Nullable Entity entity, @Nullable World world, @NotNull ItemStack stack, @NotNull String defaultName);
	}

	/**
	 * One record per registered state. Constructors that take a fluid block set canPlace to true,
	 * and constructors that take heal values set isEdible to true, even when the heal amount is
	 * zero.
	 */
	public record BucketState(String name, boolean isEdible, int healAmount, int ticksPerHeal, @Nullable Block<?> fluidBlock,
							  @Nullable Tag<Block<?>> pickupTag, boolean canPlace, @Nullable String soundPath,
							  @Nullable BiConsumer<World, TilePosc> placementAction, @Nullable TextureStateName textureStateName) {
		public BucketState(String name) {
			// The empty state is not edible, has no fluid and cannot place.
			this(name, false, 0, 0, null, null, false, null, null, null);
		}

		public BucketState(String name, int healAmount, int ticksPerHeal) {
			// An edible state with no fluid, so onUse goes straight to eating without ray-casting.
			this(name, true, healAmount, ticksPerHeal, null, null, false, null, null, null);
		}

		public BucketState(String name, Block<?> fluidBlock, Tag<Block<?>> pickupTag, String soundPath) {
			// A placeable fluid state; the pickup tag lets getFluidStateAt match blocks other than
			// the exact fluid block.
			this(name, false, 0, 0, fluidBlock, pickupTag, true, soundPath, null, null);
		}

		public BucketState(String name, Block<?> fluidBlock, Tag<Block<?>> pickupTag, String soundPath, @Nullable TextureStateName textureStateName) {
			this(name, false, 0, 0, fluidBlock, pickupTag, true, soundPath, null, textureStateName);
		}

		public BucketState(String name, Block<?> fluidBlock, Tag<Block<?>> pickupTag, String soundPath, BiConsumer<World, TilePosc> placementAction) {
			this(name, false, 0, 0, fluidBlock, pickupTag, true, soundPath, placementAction, null);
		}

		public BucketState(String name, Block<?> fluidBlock, Tag<Block<?>> pickupTag, String soundPath, BiConsumer<World, TilePosc> placementAction, @Nullable TextureStateName textureStateName) {
			this(name, false, 0, 0, fluidBlock, pickupTag, true, soundPath, placementAction, textureStateName);
		}

		public BucketState(String name, int healAmount, int ticksPerHeal, Block<?> fluidBlock, Tag<Block<?>> pickupTag, String soundPath) {
			// Both edible and placeable; eating is then reached only after the placement attempts
			// in onUse fail.
			this(name, true, healAmount, ticksPerHeal, fluidBlock, pickupTag, true, soundPath, null, null);
		}

		@Nullable
		public Block<?> fluidBlock() {
			return fluidBlock;
		}

		@Nullable
		public Tag<Block<?>> pickupTag() {
			return pickupTag;
		}

		@Nullable
		public String soundPath() {
			return soundPath;
		}

		@Nullable
		public BiConsumer<World, TilePosc> placementAction() {
			return placementAction;
		}

		@Nullable
		public TextureStateName textureStateName() {
			return textureStateName;
		}
	}

	/**
	 * A LinkedHashMap keeps registration order. getFluidStateAt walks that order, so when several
	 * states match a block, the earliest registered one wins.
	 */
	private static final Map<NamespaceID, BucketState> STATE_REGISTRY = new LinkedHashMap<>();

	public static final NamespaceID STATE_EMPTY = new NamespaceID("minecraft", "empty");
	public static final NamespaceID STATE_WATER = new NamespaceID("minecraft", "water");
	public static final NamespaceID STATE_LAVA = new NamespaceID("minecraft", "lava");
	public static final NamespaceID STATE_ACID = new NamespaceID("minecraft", "acid");
	public static final NamespaceID STATE_MILK = new NamespaceID("minecraft", "milk");
	public static final NamespaceID STATE_ICECREAM = new NamespaceID("minecraft", "icecream");

	static {
		registerState(STATE_EMPTY, new BucketState("empty"));
		// Water also gets a texture resolver; lava's placement action is BlockLogicFluid.fizz, and
		// acid's action fires a block event at the placed position.
		registerState(STATE_WATER, new BucketState("water", Blocks.FLUID_WATER_FLOWING, BlockTags.IS_WATER, "liquid.splash", ItemBucket::resolveWaterTextureStateName));
		registerState(STATE_LAVA, new BucketState("lava", Blocks.FLUID_LAVA_FLOWING, BlockTags.IS_LAVA, "liquid.lavapop", BlockLogicFluid::fizz));
		registerState(STATE_ACID, new BucketState("acid", Blocks.FLUID_ACID_FLOWING, BlockTags.IS_ACID, "tile.acidbubble", (world, tilePos) -> world.playBlockEvent(tilePos, 1010, 0)));
		// Milk is edible but heals nothing; ice cream heals 15 at a rate of 4 ticks per heal.
		registerState(STATE_MILK, new BucketState("milk", 0, 0));
		registerState(STATE_ICECREAM, new BucketState("icecream", 15, 4));
	}

	/** Returns the ID registered, allowing for chaining/inline assignments. */
	public static NamespaceID registerState(NamespaceID id, BucketState state) {
		// A duplicate id throws instead of overwriting, so a registered state can never be
		// replaced.
		if (STATE_REGISTRY.containsKey(id)) {
			throw new IllegalArgumentException("Bucket state '" + id + "' is already registered!");
		}
		STATE_REGISTRY.put(id, state);
		return id;
	}

	public static BucketState getBucketState(NamespaceID id) {
		// A null or unregistered id falls back to the empty state's record, so this never returns
		// null once the static block has run.
		if (id != null && STATE_REGISTRY.containsKey(id)) {
			return STATE_REGISTRY.get(id);
		}
		return STATE_REGISTRY.get(STATE_EMPTY);
	}

	/** Derives the raw internal name (used for textures/lang keys). */
	public static String getStateName(NamespaceID id) {
		// Returns only the value part of the id, so STATE_WATER gives water.
		return id.value();
	}

	@NotNull
	private static String resolveWaterTextureStateName(@Nullable Entity entity, @Nullable World world, @NotNull ItemStack stack, @NotNull String defaultName) {
		// The entity's world takes priority over the passed world. In a world type tagged NETHER
		// the name becomes waterboiling; otherwise the default is kept.
		World context = entity != null ? entity.world : world;
		if (context != null && context.getWorldType().hasTag(WorldTypeTags.NETHER)) {
			return "waterboiling";
		}
		return defaultName;
	}

	@NotNull
	public static String getTextureStateName(@Nullable Entity entity, @NotNull ItemStack stack) {
		// Convenience overload that takes the world from the entity, or null when there is no
		// entity.
		return getTextureStateName(entity, entity != null ? entity.world : null, stack);
	}

	@NotNull
	public static String getTextureStateName(@Nullable Entity entity, @Nullable World world, @NotNull ItemStack stack) {
		// The default name comes from the stack's own id even when that id is unregistered and the
		// record fell back to empty. Only a state's own resolver can change it.
		NamespaceID stateId = getState(stack);
		BucketState state = getBucketState(stateId);
		String defaultName = getStateName(stateId);
		if (state.textureStateName() != null) {
			return state.textureStateName().resolve(entity, world, stack, defaultName);
		}
		return defaultName;
	}

	/** Returns the IDs of all registered states, in registration order. */
	public static Set<NamespaceID> getRegisteredStateIds() {
		return STATE_REGISTRY.keySet();
	}

	/** Whether the state holds a placeable fluid block. */
	public static boolean isFluid(NamespaceID id) {
		// True only for states built with a fluid block; an unknown id counts as empty and gives
		// false.
		return getBucketState(id).fluidBlock() != null;
	}

	/** Whether the state can be eaten. */
	public static boolean isEdible(NamespaceID id) {
		return getBucketState(id).isEdible();
	}

	public static int getMaxStates() {
		// Six after static initialisation, plus any states registered later.
		return STATE_REGISTRY.size();
	}

	@Override
	public int getHealAmount(ItemStack stack) {
		// Healing is read from the stack's current state, so one item heals differently per
		// content; empty gives 0.
		return getBucketState(getState(stack)).healAmount();
	}

	@Override
	public int getTicksPerHeal(ItemStack stack) {
		return getBucketState(getState(stack)).ticksPerHeal();
	}

	/**
	 * Resolves the state whose pickup tag or fluid block (flowing or its still equivalent)
	 * matches the block at the given position.
	 */
	@Nullable
	private NamespaceID getFluidStateAt(World world, TilePosc tilePos) {
		// Pickup tag is tested before the fluid block for each state. States with neither, such as
		// empty, milk and ice cream, never match. Returns null when no state matches.
		Block<?> blockAtPos = world.getBlockType(tilePos);
		for (Map.Entry<NamespaceID, BucketState> entry : STATE_REGISTRY.entrySet()) {
			BucketState state = entry.getValue();
			if (state.pickupTag() != null && blockAtPos.hasTag(state.pickupTag())) {
				return entry.getKey();
			}
			if (state.fluidBlock() != null && (state.fluidBlock() == blockAtPos || BlockLogicFluid.isStillEquivalentToFlowing(state.fluidBlock(), blockAtPos))) {
				return entry.getKey();
			}
		}
		return null;
	}

	/**
	 * Upper bound on charges when scooping the same fluid again or filling milk; placing removes
	 * one charge.
	 */
	public final int maxCharges;

	public ItemBucket(@NotNull String name, @NotNull String namespaceId, int id, int maxCharges) {
		super(
			name,
			namespaceId,
			id,
			0,
			0,
			false,
			64
		);
		this.maxCharges = maxCharges;
		// 64 applies to empty buckets; getItemStackLimit lowers the limit to 1 once a stack has
		// contents.
		this.maxStackSize = 64;
	}

	@Override
	public @NotNull String getLanguageKey(@NotNull ItemStack itemStack) {
		NamespaceID state = getState(itemStack);
		// The empty bucket uses the bare item key. Other states append their value with
		// underscores removed, so a value ice_cream would give key.icecream.
		if (STATE_EMPTY.equals(state)) {
			return super.getKey();
		}
		return super.getKey() + "." + getStateName(state).replace("_", "");
	}

	@Override
	public boolean interactsWithFluid(@NotNull ItemStack selfStack) {
		// Returns false for every stack; onUse does its own block ray-casts below.
		return false;
	}

	@Override
	public @Nullable ItemStack onUse(@NotNull ItemStack selfStack, @NotNull World world, @NotNull Player player) {
		NamespaceID currentStateId = getState(selfStack);
		BucketState currentState = getBucketState(currentStateId);

		// Edible states that cannot place, namely milk and ice cream, skip ray-casting entirely.
		if (currentState.isEdible() && !currentState.canPlace()) {
			return handleAirClick(selfStack, world, player);
		}

		float reachDistance = player.getGamemode().getBlockReachDistance();

		// The third argument is true here and false in the second ray-cast further down; only the
		// tile found here is used for scooping.
		HitResult hitResult = player.rayCast(reachDistance, 1.0F, true, false, false);
		if (hitResult instanceof HitResult.Tile hit) {
			int blockData = world.getBlockData(hit.tilePos);
			// Only block data 0 is treated as a possible source, so fluid blocks with other data
			// are never scooped.
			boolean mayBeSource = blockData == 0;
			final UseResult res;

			if (mayBeSource) {
				NamespaceID targetStateId = getFluidStateAt(world, hit.tilePos);
				if (targetStateId != null) {
					boolean isEmptyScoop = STATE_EMPTY.equals(currentStateId);

					// Scooping is allowed into an empty bucket, or to top up the same fluid below
					// maxCharges. For example, with maxCharges 3, a water bucket holding 2 becomes
					// 3 on a water source.
					if (isEmptyScoop || (currentStateId.equals(targetStateId) && getCharges(selfStack) < this.maxCharges)) {
						res = tryPickupFluid(selfStack, world, player, hit.tilePos, targetStateId, new UseResult());
						if (res.used) {
							player.swingItem();
						}
						return res.itemStack;
					}
				}
			}

			if (currentState.canPlace()) {
				NamespaceID aimedFluid = getFluidStateAt(world, hit.tilePos);
				// Aiming at the same fluid with room left reaches this point only when the scoop
				// above was skipped, for example because the data was non-zero. The stack is then
				// returned unchanged rather than pouring.
				if (currentStateId.equals(aimedFluid) && getCharges(selfStack) < this.maxCharges) {
					return selfStack;
				}

				// Placement uses the tile and side from this second ray-cast, not the first hit.
				HitResult hitResultNoFluid = player.rayCast(reachDistance, 1.0F, false, false, false);
				if (hitResultNoFluid instanceof HitResult.Tile hit2) {
					res = tryPlaceFluid(selfStack, world, player, hit2.tilePos, hit2.side, new UseResult());
					if (res.used) {
						player.swingItem();
					}
					return res.itemStack;
				}
			}

			// A tile was hit but nothing was scooped or placed, so edible contents may still be
			// eaten.
			return handleAirClick(selfStack, world, player);
		} else {
			assert !(hitResult instanceof HitResult.Entity);
			// A miss also leads to eating; the assertion expects this ray-cast never to report an
			// entity hit.
			return handleAirClick(selfStack, world, player);
		}
	}

	/** Handles interactions with entities (like Milking a Cow). */
	@Override
	public boolean useOnEntity(@NotNull ItemStack selfStack, @NotNull Player player, @NotNull Mob mob) {
		if (mob instanceof MobCow) {
			// Succeeds only for an empty bucket or a milk bucket below its charge limit.
			return useBucket(selfStack, player, player.world, STATE_MILK);
		}
		return false;
	}

	/**
	 * Mutable result: itemStack is what onUse hands back as the held stack, and used decides
	 * whether the arm swings.
	 */
	protected static class UseResult {
		public boolean used = false;
		public @Nullable ItemStack itemStack = null;
	}

	protected @NotNull UseResult tryPickupFluid(@NotNull ItemStack itemStack, @NotNull World world, @NotNull Player player, @NotNull TilePosc tilePos, @NotNull NamespaceID targetState, @NotNull UseResult result) {
		// Set before the permission check so a denied pickup returns the original stack with used
		// still false.
		result.itemStack = itemStack;
		if (!world.canMineBlock(player, tilePos)) {
			return result;
		}

		// The source block is removed before the bucket is updated.
		world.setBlockTypeNotify(tilePos, Blocks.AIR);
		world.playSoundEffect(
			player,
			SoundCategory.WORLD_SOUNDS,
			tilePos.x() + 0.5F, tilePos.y() + 0.5F, tilePos.z() + 0.5F,
			"item.pickup",
			2.2F, 0.5F
		);
		result.used = true;

		NamespaceID currentState = getState(itemStack);

		// The acid achievement is granted only on the server, and only when an empty bucket scoops
		// acid.
		if (!world.isClientSide && STATE_EMPTY.equals(currentState) && STATE_ACID.equals(targetState)) {
			player.addStat(Achievements.COLLECT_ACID, 1);
		}
		// A stack larger than one can only be empty buckets, since filled ones stack to one; one
		// is split off filled and the rest stay empty.
		if (itemStack.stackSize > 1) {
			result.itemStack = splitBucket(itemStack, player, targetState, world);
		} else {
			// A single empty bucket takes the fluid with one charge; a bucket already holding it
			// gains a charge.
			if (STATE_EMPTY.equals(currentState)) {
				setState(itemStack, targetState);
				setCharges(itemStack, 1);
			} else {
				setCharges(itemStack, getCharges(itemStack) + 1);
			}
			result.itemStack = itemStack;
		}
		return result;
	}

	protected @NotNull UseResult tryPlaceFluid(@NotNull ItemStack itemStack, @NotNull World world, @NotNull Player player, @NotNull TilePosc tilePos, @NotNull Side side, @NotNull UseResult result) {
		result.itemStack = itemStack;
		if (!world.canMineBlock(player, tilePos)) {
			return result;
		}

		// The fluid to place comes from the stack's state; states without a fluid block place
		// nothing.
		NamespaceID stateId = getState(itemStack);
		BucketState bucketState = getBucketState(stateId);

		if (bucketState.fluidBlock() == null) {
			return result;
		}

		Block<?> blockAtPos = world.getBlockType(tilePos);
		if (!blockAtPos.hasTag(BlockTags.PLACE_OVERWRITES) && !blockAtPos.hasTag(BlockTags.BROKEN_BY_FLUIDS)) {
			// Unless the clicked block is replaceable or broken by fluids, the target moves one
			// tile out of the clicked side; clicking the top of stone places above it.
			tilePos = tilePos.add(side, new TilePos());
		}

		if (!world.canBlockIdBePlacedAt(bucketState.fluidBlock().id(), tilePos, true, side)) {
			return result;
		}

		if (bucketState.placementAction() != null) {
			// Runs before the block is written, such as lava's fizz or acid's block event.
			bucketState.placementAction().accept(world, tilePos);
		}

		// The old block and data are captured before overwriting so the drop below reflects what
		// was replaced.
		Block<?> replacedBlock = world.getBlockType(tilePos);
		int replacedData = world.getBlockData(tilePos);

		// Only the server records the last water or acid placement, with dimension, coordinates
		// and total world time.
		if (!world.isClientSide) {
			if (STATE_ACID.equals(stateId)) {
				player.lastAcidPlacement = new Player.FluidPlacement(world.getDimension().id, tilePos.x(), tilePos.y(), tilePos.z(), world.getTotalWorldTime());
			} else if (STATE_WATER.equals(stateId)) {
				player.lastWaterPlacement = new Player.FluidPlacement(world.getDimension().id, tilePos.x(), tilePos.y(), tilePos.z(), world.getTotalWorldTime());
			}
		}

		// If the write fails, no charge is used and used stays false.
		if (!world.setBlockTypeNotify(tilePos, bucketState.fluidBlock())) {
			return result;
		}

		replacedBlock.dropWithCause(world, EnumDropCause.WORLD, tilePos, replacedData, null, null);

		// Charges drop only in gamemodes with block consumption. Reaching zero clears the stack
		// back to empty; setCharges at zero has already removed both keys.
		if (player.getGamemode().hasBlockConsumption()) {
			setCharges(itemStack, getCharges(itemStack) - 1);
			if (getCharges(itemStack) == 0) {
				setState(itemStack, STATE_EMPTY);
			}
		}

		if (bucketState.soundPath() != null) {
			world.playSoundEffect(
				player,
				SoundCategory.WORLD_SOUNDS,
				tilePos.x() + 0.5F, tilePos.y() + 0.5F, tilePos.z() + 0.5F,
				bucketState.soundPath(),
				1.0F, 1.0F
			);
		}

		result.used = true;
		result.itemStack = itemStack;
		return result;
	}

	protected ItemStack handleAirClick(ItemStack itemStack, World world, Player player) {
		// Non-edible contents leave the stack unchanged.
		NamespaceID state = getState(itemStack);
		if (isEdible(state)) {
			return handleEdibleConsumption(itemStack, world, player);
		}
		return itemStack;
	}

	protected ItemStack handleEdibleConsumption(@NotNull ItemStack itemStack, @NotNull World world, @NotNull Player player) {
		NamespaceID state = getState(itemStack);
		BucketState bucketState = getBucketState(state);

		// Food is eaten only when the player is hurt, except milk, which can always be drunk.
		if (player.getHealth() < player.getMaxHealth() || STATE_MILK.equals(state)) {
			player.eatFood(itemStack);
			// A heal interval of 10 ticks or more picks the longer bite sound; ice cream at 4 uses
			// the short one.
			String sound = bucketState.ticksPerHeal() >= 10 ? "random.bite_extended" : "random.bite";
			world.playSoundAtEntity(
				player, player, sound,
				0.5F + (itemRand.nextFloat() - itemRand.nextFloat()) * 0.1F,
				1.1F + (itemRand.nextFloat() - itemRand.nextFloat()) * 0.1F
			);
			// A single bucket is replaced outright by its container: one charge less, or empty.
			if (itemStack.stackSize == 1) {
				return getContainerItemStack(itemStack);
			}
			// For a larger stack one item is removed and its container goes into the inventory
			// instead.
			itemStack.stackSize--;
			ItemStack container = getContainerItemStack(itemStack);
			player.inventory.insertItem(container, true);
		}
		return itemStack;
	}

	public static boolean useBucket(ItemStack itemStack, Player player, World world, NamespaceID targetState) {
		boolean isStacked = itemStack.stackSize > 1;
		NamespaceID currentState = getState(itemStack);

		// Non-bucket items are treated as holding a single charge at most.
		int limit = itemStack.getItem() instanceof ItemBucket bucket ? bucket.maxCharges : 1;
		// Fails for a bucket holding other contents or already full. For example, milk with 1
		// charge and maxCharges 1 returns false.
		boolean canUse = STATE_EMPTY.equals(currentState) || (currentState.equals(targetState) && getCharges(itemStack) < limit);

		if (!canUse) return false;

		if (!isStacked) {
			if (STATE_EMPTY.equals(currentState)) {
				setState(itemStack, targetState);
			}
			setCharges(itemStack, getCharges(itemStack) + 1);
		} else {
			// The split mutates the passed stack in place, so its return value is not needed here.
			splitBucket(itemStack, player, targetState, world);
		}

		return true;
	}

	/** Splits a stack by one, setting the new bucket data then inserting it into the player's inventory or dropping the overflow. */
	protected static ItemStack splitBucket(@NotNull ItemStack itemStack, @NotNull Player player, NamespaceID state, @NotNull World world) {
		// The source stack shrinks first; the new single bucket always starts with one charge of
		// the given state.
		itemStack.stackSize--;
		ItemStack splitItemStack = new ItemStack(itemStack.getItem(), 1);
		setState(splitItemStack, state);
		setCharges(splitItemStack, 1);
		player.inventory.insertItem(splitItemStack, true);

		// insertItem leaves behind whatever did not fit, and that remainder is dropped at the
		// player's tile position.
		if (splitItemStack.stackSize > 0) {
			TilePosc dropPos = new TilePos(player);
			world.dropItem(dropPos, splitItemStack);
		}
		return itemStack;
	}

	public static int getCharges(@NotNull ItemStack stack) {
		// A missing Charges key reads as 0.
		return stack.getData().getIntegerOrDefault("Charges", 0);
	}

	public static void setCharges(@NotNull ItemStack stack, int charges) {
		CompoundTag tag = stack.getData();
		// Zero or fewer charges also removes State, so an emptied bucket always reads as
		// STATE_EMPTY.
		if (charges <= 0) {
			tag.getValue().remove("State");
			tag.getValue().remove("Charges");
		} else {
			tag.putInt("Charges", charges);
		}
	}

	public static NamespaceID getState(@NotNull ItemStack stack) {
		CompoundTag tag = stack.getData();
		// A missing, empty or unparsable State string gives STATE_EMPTY. A parsable but
		// unregistered id is still returned as is.
		if (tag.containsKey("State")) {
			String stateString = tag.getString("State");
			if (!stateString.isEmpty()) {
				try {
					return NamespaceID.fromPool(stateString);
				} catch (HardIllegalArgumentException ignored) {

				}
			}
		}
		// Default to generic empty bucket if state is corrupted or missing
		return STATE_EMPTY;
	}

	public static void setState(@NotNull ItemStack stack, NamespaceID state) {
		CompoundTag tag = stack.getData();
		// Clearing to empty drops Charges too; other states leave Charges untouched, so callers
		// set charges separately.
		if (state == null || STATE_EMPTY.equals(state)) {
			tag.getValue().remove("State");
			tag.getValue().remove("Charges");
		} else {
			tag.putString("State", state.toString());
		}
	}

	@Override
	public int getItemStackLimit(@Nullable ItemStack itemStack) {
		// A null or empty stack allows 64; any other state allows 1.
		return itemStack != null && !STATE_EMPTY.equals(getState(itemStack)) ? 1 : 64;
	}

	@Override
	public boolean hasContainerItem(ItemStack stack) {
		// Returns true in every state, including empty.
		return true;
	}

	@Override
	public ItemStack getContainerItemStack(ItemStack stack) {
		// Works on a one-item copy and leaves the passed stack unchanged. Three charges of milk
		// give two; one charge gives an empty bucket.
		ItemStack leftover = stack.copy();
		leftover.stackSize = 1;

		int currentCharges = getCharges(leftover);
		if (currentCharges > 1) {
			setCharges(leftover, currentCharges - 1);
		} else {
			setState(leftover, STATE_EMPTY);
		}
		return leftover;
	}

	public static ItemStack createItemStack(Item type, NamespaceID state, int charges) {
		ItemStack stack = new ItemStack(type);
		// The state must be set before the charges. Charges of zero or fewer then clear it again
		// and yield an empty bucket.
		setState(stack, state);
		setCharges(stack, charges);
		return stack;
	}

	public static ItemStack createRecipeInput(Item type, NamespaceID state) {
		ItemStack stack = new ItemStack(type);
		// Only State is written; with no Charges key, getCharges reports 0 for this stack.
		setState(stack, state);
		return stack;
	}

	/**
	 * Allows the item to be scooped or dumped from an Activator.
	 * Delegates logic based on the item's current internal state.
	 */
	@Override
	public void onUseByActivator(@NotNull ItemStack selfStack, @NotNull World world, @NotNull TileEntityActivator activator, @NotNull Random random, @NotNull TilePosc blockPos, @NotNull Direction direction, double offX, double offY, double offZ) {
		NamespaceID currentStateId = getState(selfStack);
		BucketState currentState = getBucketState(currentStateId);
		// Every action targets the tile one step in the activator's facing direction. Cows are
		// checked first, then source fluids, then placement.
		TilePos posAhead = blockPos.add(direction, new TilePos());
		Block<?> blockAhead = world.getBlockType(posAhead);

		boolean isEmptyScoop = STATE_EMPTY.equals(currentStateId);
		// A milk bucket with room may take more milk, matching useBucket's rule for cows.
		boolean isMilkScoop = STATE_MILK.equals(currentStateId) && getCharges(selfStack) < maxCharges;

		if (isEmptyScoop || isMilkScoop) {
			// Cows are searched only within the one-block box of the tile ahead.
			AABBd cowArea = new AABBd(posAhead.x, posAhead.y, posAhead.z, posAhead.x + 1, posAhead.y + 1, posAhead.z + 1);
			List<MobCow> cows = world.getEntitiesWithinAABB(MobCow.class, cowArea);

			if (!cows.isEmpty()) {
				// Splitting from a larger stack needs a slot that can take the filled bucket;
				// otherwise nothing happens, not even a sound.
				if (selfStack.stackSize > 1 && !canActivatorAccept(activator, selfStack.getItem(), STATE_MILK)) {
					return;
				}
				world.playSoundEffect(
					null,
					SoundCategory.WORLD_SOUNDS,
					posAhead.x + 0.5F, posAhead.y + 0.5F, posAhead.z + 0.5F,
					"item.pickup",
					2.2F, 0.5F
				);
				handleActivatorFill(selfStack, STATE_MILK, activator);
				return;
			}
		}

		// The same data-0 source rule as onUse applies.
		boolean isSourceBlock = world.getBlockData(posAhead) == 0;
		if (isSourceBlock) {
			NamespaceID targetStateId = getFluidStateAt(world, posAhead);
			if (targetStateId != null && (isEmptyScoop || (currentStateId.equals(targetStateId) && getCharges(selfStack) < maxCharges))) {
				if (selfStack.stackSize > 1 && !canActivatorAccept(activator, selfStack.getItem(), targetStateId)) {
					return;
				}

				world.setBlockTypeNotify(posAhead, Blocks.AIR);
				world.playSoundEffect(
					null,
					SoundCategory.WORLD_SOUNDS,
					posAhead.x + 0.5F, posAhead.y + 0.5F, posAhead.z + 0.5F,
					"item.pickup",
					2.2F, 0.5F
				);
				handleActivatorFill(selfStack, targetStateId, activator);
				return;
			}
		}

		// Pours only into a replaceable or fluid-breakable block ahead, with no shift to a
		// neighbouring tile.
		if (currentState.canPlace() && currentState.fluidBlock() != null &&
			(blockAhead.hasTag(BlockTags.PLACE_OVERWRITES) || blockAhead.hasTag(BlockTags.BROKEN_BY_FLUIDS))) {

			if (currentState.soundPath() != null) {
				world.playSoundEffect(
					null,
					SoundCategory.WORLD_SOUNDS,
					posAhead.x + 0.5F, posAhead.y + 0.5F, posAhead.z + 0.5F,
					currentState.soundPath(),
					1.0F, 1.0F
				);
			}

			if (currentState.placementAction() != null) {
				currentState.placementAction().accept(world, posAhead);
			}

			// Data is read before overwriting so the drop matches the replaced block.
			int replacedData = world.getBlockData(posAhead);
			world.setBlockTypeNotify(posAhead, currentState.fluidBlock());
			blockAhead.dropWithCause(world, EnumDropCause.WORLD, posAhead, replacedData, null, null);

			// Here a charge is always consumed, whatever the gamemode; reaching zero resets the
			// bucket to empty.
			setCharges(selfStack, getCharges(selfStack) - 1);
			if (getCharges(selfStack) == 0) {
				setState(selfStack, STATE_EMPTY);
			}
		}
	}

	/** Handles inventory insertion and quantity decrementing when scooping from an activator. */
	private void handleActivatorFill(ItemStack selfStack, NamespaceID targetStateId, TileEntityActivator activator) {
		// One bucket leaves the stack and is filled. It goes into the first unlocked slot that is
		// empty, or that has the same item and state with room.
		if (selfStack.stackSize > 1) {
			selfStack.stackSize--;
			ItemStack filledBucket = new ItemStack(selfStack.getItem(), 1);
			setState(filledBucket, targetStateId);
			setCharges(filledBucket, 1);

			for (int i = 0; i < activator.getContainerSize(); i++) {
				if (!activator.locked(i)) {
					ItemStack slotStack = activator.getItem(i);
					if (slotStack == null) {
						activator.setItem(i, filledBucket);
						return;
					} else if (slotStack.itemID == filledBucket.itemID &&
						getState(slotStack).equals(getState(filledBucket)) &&
						slotStack.stackSize < slotStack.getMaxStackSize()) {
						slotStack.stackSize++;
						return;
					}
				}
			}
		} else {
			// A single bucket is filled in place, with the same rules as tryPickupFluid.
			if (STATE_EMPTY.equals(getState(selfStack))) {
				setState(selfStack, targetStateId);
				setCharges(selfStack, 1);
			} else {
				setCharges(selfStack, getCharges(selfStack) + 1);
			}
		}
	}

	private boolean canActivatorAccept(TileEntityActivator activator, Item item, NamespaceID targetState) {
		// Uses the same slot test as handleActivatorFill, so a true result means a later fill will
		// find a slot.
		for (int i = 0; i < activator.getContainerSize(); ++i) {
			if (!activator.locked(i)) {
				ItemStack slot = activator.getItem(i);
				if (slot == null || (slot.itemID == item.id && getState(slot).equals(targetState) && slot.stackSize < slot.getMaxStackSize())) {
					return true;
				}
			}
		}
		return false;
	}
}
