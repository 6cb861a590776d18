// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.entity.player;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Function;

import com.mojang.nbt.tags.CompoundTag;

import net.minecraft.core.achievement.stat.Stat;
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
import net.minecraft.core.enums.PlacementMode;
import net.minecraft.core.net.command.TextFormatting;
import net.minecraft.core.player.gamemode.Gamemode;
import net.minecraft.core.player.inventory.container.Container;
import net.minecraft.core.player.inventory.menu.MenuAbstract;
import net.minecraft.core.player.inventory.menu.MenuInventory;
import net.minecraft.core.world.ICarriable;
import net.minecraft.core.world.pos.TilePosc;
import net.minecraft.core.enums.HumanArmorShape;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.player.inventory.container.ContainerInventory;
import net.minecraft.core.util.helper.Direction;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.World;

public class Player extends Mob {
	public final ContainerInventory inventory = new ContainerInventory();
	public String username = "Player";
	public UUID uuid = new UUID(0L, 0L);
	public int dimension;
	public final PlayerConfig playerConfig = new PlayerConfig();
	public float baseSpeed = 0.1f;
	protected ICarriable heldObject;
	protected Gamemode gamemode = Gamemode.SURVIVAL;
	public MenuInventory inventoryMenu = gamemode.getInventoryMenu(inventory);
	public MenuAbstract containerMenu = inventoryMenu;
	public int score;
	public final List<String> messageHistory = new ArrayList<>();
	public boolean sleeping;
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
	/** How often the arm swung. */
	public int swingCount;
	private boolean sprinting;

	public Player(World world) {
		super(world);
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

	public void swingItem() {
		swingCount++;
	}

	/** Uses the held item on the entity; no item does anything to an entity here. */
	public boolean useCurrentItemOnEntity(Entity entity) {
		return false;
	}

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

	public void addStat(Stat stat, int amount) {}

	public void revokeAchievement(Stat stat) {}

	public int getStat(Stat stat) {
		return 0;
	}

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

	public void displayChestScreen(Container container, double x, double y, double z) {}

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
}
