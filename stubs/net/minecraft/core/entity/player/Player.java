// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.entity.player;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;

import com.mojang.nbt.tags.CompoundTag;

import net.minecraft.core.achievement.stat.Stat;
import net.minecraft.core.block.Block;
import net.minecraft.core.block.entity.TileEntityActivator;
import net.minecraft.core.block.entity.TileEntityDispenser;
import net.minecraft.core.block.entity.TileEntityFlag;
import net.minecraft.core.block.entity.TileEntityFurnace;
import net.minecraft.core.block.entity.TileEntityFurnaceBlast;
import net.minecraft.core.block.entity.TileEntitySign;
import net.minecraft.core.block.entity.TileEntityTrommel;
import net.minecraft.core.entity.Entity;
import net.minecraft.core.entity.Mob;
import net.minecraft.core.enums.ArtType;
import net.minecraft.core.enums.EnumSleepStatus;
import net.minecraft.core.enums.HumanArmorShape;
import net.minecraft.core.enums.PlacementMode;
import net.minecraft.core.item.ItemFood;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.net.command.TextFormatting;
import net.minecraft.core.player.gamemode.Gamemode;
import net.minecraft.core.player.inventory.container.Container;
import net.minecraft.core.player.inventory.container.ContainerInventory;
import net.minecraft.core.player.inventory.menu.MenuAbstract;
import net.minecraft.core.player.inventory.menu.MenuInventory;
import net.minecraft.core.util.helper.Direction;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.util.phys.HitResult;
import net.minecraft.core.world.ICarriable;
import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.TilePos;
import net.minecraft.core.world.pos.TilePosc;

import org.joml.Vector3d;

public class Player extends Mob {
	public final ContainerInventory inventory = new ContainerInventory();
	public String username = "Player";
	public FluidPlacement lastAcidPlacement;
	public FluidPlacement lastWaterPlacement;
	public boolean isSwinging;
	/** How often the arm swung. */
	public int swingCount;
	public Gamemode gamemode = Gamemode.SURVIVAL;
	/** The head of the bed slept in last, or null. */
	public TilePos bedTilePos;
	public boolean sleeping;
	public final Map<Stat, Integer> stats = new HashMap<>();
	/** Status messages shown to the player, as translation keys. */
	public final List<String> messages = new ArrayList<>();
	/** The container whose screen was opened last, or null. */
	public Container openContainer;
	public UUID uuid = new UUID(0L, 0L);
	public int dimension;
	public final PlayerConfig playerConfig = new PlayerConfig();
	public float baseSpeed = 0.1f;
	protected ICarriable heldObject;
	public MenuInventory inventoryMenu = gamemode.getInventoryMenu(inventory);
	public MenuAbstract containerMenu = inventoryMenu;
	public int score;
	public final List<String> messageHistory = new ArrayList<>();
	public int heartsFlashTime;
	public int heartsHalvesLife = 20;
	public int lastDamage;
	public int prevHealth;
	public int maxHurtTime;
	public boolean isDwarf;
	public PlacementMode placementModeOverride;
	public float footSize = 0.5f;
	public float sleepOffY;
	public double viewScale = 1.0;
	public float walkAnimSpeedO, walkAnimSpeed, walkAnimPos;
	public float cameraVelocityOld, cameraVelocity, cameraPitch;
	public ArtType selectedArt;
	private boolean sprinting;

	/** Where and when the player last placed a fluid. */
	public record FluidPlacement(int dimensionId, int x, int y, int z, long tick) {}

	public Player(World world) {
		super(world);
	}

	/** Runs the AI, then walks by the movement input along the look direction. */
	@Override
	public void onLivingUpdate() {
		super.onLivingUpdate();
		double yaw = Math.toRadians(yRot);
		xd += (moveStrafing * Math.cos(yaw) - moveForward * Math.sin(yaw)) * speed;
		zd += (moveForward * Math.cos(yaw) + moveStrafing * Math.sin(yaw)) * speed;
		setPos(x + xd, y + yd, z + zd);
		xd *= 0.5;
		zd *= 0.5;
	}

	public Gamemode getGamemode() {
		return gamemode;
	}

	public void setGamemode(Gamemode gamemode) {
		this.gamemode = gamemode;
	}

	public boolean isSprinting() {
		return sprinting;
	}

	public void setSprinting(boolean sprinting) {
		this.sprinting = sprinting;
	}

	public String getDisplayName() {
		return username;
	}

	public ICarriable getHeldObject() {
		return heldObject;
	}

	public void setHeldObject(ICarriable heldObject) {
		this.heldObject = heldObject;
	}

	/** A tile pushes a player out when it is a solid full cube. */
	public boolean doesBlockPushOut(TilePosc pos) {
		return world.isBlockNormalCube(pos);
	}

	/** Pushes the player out of a solid tile at the point; true when it did. */
	protected boolean checkAndPushInTile(double x, double y, double z) {
		return false;
	}

	public boolean wantSneak() {
		return false;
	}

	public void sendMessage(String message) {
		sendMessage(false, null, message);
	}

	public void sendMessage(boolean isStatus, TextFormatting.Base format, String message) {}

	public void sendMessageTranslated(boolean isStatus, TextFormatting.Base format, String key, String... args) {}

	/** Hits the entity for one point. */
	public void attackTargetEntityWithCurrentItem(Entity entity) {
		entity.hurt(this, 1, null);
	}

	public void setSelectedArt(ArtType art) {
		this.selectedArt = art;
	}

	public void closeScreen() {
		containerMenu.onCraftGuiClosed(this);
		containerMenu = inventoryMenu;
	}

	public void wakeUpPlayer(boolean resetTimer, boolean updateSleepers) {
		sleeping = false;
	}

	public void respawnPlayer() {}

	public void onItemPickup(Entity entity, ItemStack stack) {}

	public void revokeAchievement(Stat stat) {}

	public void animate4() {}

	public boolean lerpVehicleMotion() {
		return false;
	}

	public void handleSpecialVehicleControl() {}

	public void addAdditionalSaveData(CompoundTag tag) {}

	public void readAdditionalSaveData(CompoundTag tag) {}

	public void displaySignEditorScreen(TileEntitySign tileEntity) {}

	public void displayFlagEditorScreen(TileEntityFlag tileEntity) {}

	public void displayContainerScreen(Container container) {}

	public void displayNBTEditor(CompoundTag tag, Function<CompoundTag, Void> exitAction) {}

	public void displayWorkbenchScreen(TilePosc pos) {}

	public void displayLabelEditorScreen(ItemStack stack, int slot) {}

	public void displayPaintingPickerScreen() {}

	public void displayMobPickerScreen(TilePosc pos) {}

	public void displayWandMobPickerScreen(ItemStack stack) {}

	public void displayFurnaceScreen(TileEntityFurnace tileEntity) {}

	public void displayBlastFurnaceScreen(TileEntityFurnaceBlast tileEntity) {}

	public void displayTrommelScreen(TileEntityTrommel tileEntity) {}

	public void displayDispenserScreen(TileEntityDispenser tileEntity) {}

	public void displayActivatorScreen(TileEntityActivator tileEntity) {}

	public void displayGuidebookScreen() {}
	public float getEyeHeight() {
		return 1.6f;
	}

	/**
	 * Walks the tiles along the look direction from the eyes, up to reach, and returns the first
	 * tile whose block takes the hit (fluids only when hitFluids), with the side the ray entered
	 * by; null on a miss.
	 */
	public HitResult rayCast(float reach, float partialTick, boolean hitFluids, boolean ignoreUncollidable, boolean hitEntities) {
		double yaw = Math.toRadians(yRot), pitch = Math.toRadians(xRot);
		double[] d = {-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch)};
		double[] o = {x, y + getEyeHeight(), z};
		int[] tile = new int[3];
		int[] step = new int[3];
		double[] next = new double[3];
		double[] delta = new double[3];
		for (int a = 0; a < 3; a++) {
			tile[a] = (int) Math.floor(o[a]);
			step[a] = d[a] > 0 ? 1 : -1;
			delta[a] = d[a] == 0 ? Double.POSITIVE_INFINITY : Math.abs(1.0 / d[a]);
			next[a] = d[a] == 0 ? Double.POSITIVE_INFINITY : (d[a] > 0 ? tile[a] + 1 - o[a] : o[a] - tile[a]) * delta[a];
		}
		Side[] entered = {null, null, null};
		entered[0] = step[0] > 0 ? Side.WEST : Side.EAST;
		entered[1] = step[1] > 0 ? Side.BOTTOM : Side.TOP;
		entered[2] = step[2] > 0 ? Side.NORTH : Side.SOUTH;
		Side side = Side.NONE;
		double t = 0;
		while (t <= reach) {
			TilePos pos = new TilePos(tile[0], tile[1], tile[2]);
			Block<?> block = world.getBlockType(pos);
			if (block.canCollideCheck(world.getBlockData(pos), hitFluids)) {
				return new HitResult.Tile(new Vector3d(o[0] + d[0] * t, o[1] + d[1] * t, o[2] + d[2] * t), pos, side);
			}
			int a = next[0] < next[1] ? (next[0] < next[2] ? 0 : 2) : (next[1] < next[2] ? 1 : 2);
			tile[a] += step[a];
			t = next[a];
			next[a] += delta[a];
			side = entered[a];
		}
		return null;
	}

	public void swingItem() {
		isSwinging = true;
		swingCount++;
	}

	public void addStat(Stat stat, int amount) {
		stats.merge(stat, amount, Integer::sum);
	}

	public int getStat(Stat stat) {
		return stats.getOrDefault(stat, 0);
	}

	/** Heals by the food's heal amount for the stack, up to full health. */
	public void eatFood(ItemStack stack) {
		if (stack.getItem() instanceof ItemFood food) {
			health = Math.min(getMaxHealth(), health + food.getHealAmount(stack));
		}
	}

	/** Uses the held item on a mob; an emptied stack leaves the hand. */
	public boolean useCurrentItemOnEntity(Entity entity) {
		ItemStack held = getCurrentEquippedItem();
		if (held == null || !(entity instanceof Mob mob) || !held.getItem().useOnEntity(held, this, mob)) {
			return false;
		}
		if (held.stackSize <= 0) {
			destroyCurrentEquippedItem();
		}
		return true;
	}

	public ItemStack getItemInArmorSlot(HumanArmorShape shape) {
		return inventory.armorInventory[shape.ordinal()];
	}

	public ItemStack getHeldItem() {
		return inventory.getCurrentItem();
	}

	public ItemStack getCurrentEquippedItem() {
		return inventory.getCurrentItem();
	}

	/** Empties the held slot. */
	public void destroyCurrentEquippedItem() {
		inventory.setItem(inventory.getCurrentSlot(), null);
	}

	/** Facing for a placed block: the way the player looks, or down/up when looking steeply. */
	public Direction getPlacementDirection(Side side) {
		return Direction.getLockable(this);
	}

	public void sendStatusMessageTranslated(String key) {
		messages.add(key);
	}

	public boolean isPlayerSleeping() {
		return sleeping;
	}

	/** Lies down in the bed whose head is at x, y, z; a sleeping player cannot sleep again. */
	public EnumSleepStatus sleepInBedAt(int x, int y, int z) {
		if (sleeping) {
			return EnumSleepStatus.OTHER_PROBLEM;
		}
		sleeping = true;
		bedTilePos = new TilePos(x, y, z);
		setPos(x + 0.5, y + 0.5625, z + 0.5);
		return EnumSleepStatus.OK;
	}

	public void displayChestScreen(Container container, double x, double y, double z) {
		openContainer = container;
	}
}
