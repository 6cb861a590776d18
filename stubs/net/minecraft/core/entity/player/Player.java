// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.entity.player;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.achievement.stat.Stat;
import net.minecraft.core.entity.Mob;
import net.minecraft.core.enums.EnumSleepStatus;
import net.minecraft.core.enums.HumanArmorShape;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.player.gamemode.Gamemode;
import net.minecraft.core.player.inventory.container.Container;
import net.minecraft.core.player.inventory.container.ContainerInventory;
import net.minecraft.core.util.helper.Direction;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.TilePos;

public class Player extends Mob {
	public final ContainerInventory inventory = new ContainerInventory();
	public String username = "Player";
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

	public Gamemode getGamemode() {
		return gamemode;
	}

	public void addStat(Stat stat, int amount) {
		stats.merge(stat, amount, Integer::sum);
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
