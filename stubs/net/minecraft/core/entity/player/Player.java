// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.entity.player;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.achievement.stat.Stat;
import net.minecraft.core.block.Block;
import net.minecraft.core.entity.Entity;
import net.minecraft.core.entity.Mob;
import net.minecraft.core.enums.EnumSleepStatus;
import net.minecraft.core.enums.HumanArmorShape;
import net.minecraft.core.item.ItemFood;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.player.gamemode.Gamemode;
import net.minecraft.core.player.inventory.container.Container;
import net.minecraft.core.player.inventory.container.ContainerInventory;
import net.minecraft.core.util.helper.Direction;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.util.phys.HitResult;
import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.TilePos;

import org.joml.Vector3d;

public class Player extends Mob {
	public final ContainerInventory inventory = new ContainerInventory();
	public String username = "Player";
	public FluidPlacement lastAcidPlacement;
	public FluidPlacement lastWaterPlacement;
	public boolean isSwinging;

	/** Where and when the player last placed a fluid. */
	public record FluidPlacement(int dimensionId, int x, int y, int z, long tick) {}
	public Gamemode gamemode = Gamemode.SURVIVAL;
	/** The head of the bed slept in last, or null. */
	public TilePos bedTilePos;
	private boolean sleeping;
	public final Map<Stat, Integer> stats = new HashMap<>();
	/** Status messages shown to the player, as translation keys. */
	public final List<String> messages = new ArrayList<>();
	/** The container whose screen was opened last, or null. */
	public Container openContainer;

	public Player(World world) {
		super(world);
	}

	public Gamemode getGamemode() {
		return gamemode;
	}

	public void setGamemode(Gamemode gamemode) {
		this.gamemode = gamemode;
	}

	public float getEyeHeight() {
		return 1.62f;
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
