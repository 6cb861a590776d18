/*
 * Checks the text the tooltip builder makes for item stacks and slots, and how it loads tooltip
 * styles from texture packs. One TooltipElement is built once over the shared client. The keyboard
 * is backed by a proxy input whose polls copy the static held set, so press() decides which
 * modifier keys the tooltip sees. Settings a test changes are put back after each test, because
 * the tooltip reads global game settings.
 */
package net.minecraft.client.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.github.zarzelcow.legacylwjgl3.implementation.input.InputImplementation;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.guidebook.SlotGuidebook;
import net.minecraft.client.option.GameSettings;
import net.minecraft.client.option.enums.DescriptionPromptEnum;
import net.minecraft.client.render.texturepack.TexturePack;
import net.minecraft.client.render.texturepack.TexturePackList;
import net.minecraft.core.WeightedRandomBag;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.data.registry.recipe.RecipeSymbol;
import net.minecraft.core.data.registry.recipe.entry.RecipeEntryTrommel;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.item.Items;
import net.minecraft.core.lang.I18n;
import net.minecraft.core.net.command.TextFormatting;
import net.minecraft.core.player.inventory.slot.Slot;
import net.minecraft.core.player.inventory.slot.SlotResult;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.glfw.GLFW;
import org.lwjgl.input.Keyboard;

class TooltipElementTest {
	/**
	 * GLFW key codes the fake keyboard reports as down at the next poll.
	 */
	static final Set<Integer> held = new HashSet<>();
	static TooltipElement tooltip;
	static final String GRAY = TextFormatting.LIGHT_GRAY.toString();

	@TempDir
	Path dir;

	@BeforeAll
	static void start() throws Exception {
		I18n.initialize("en_US");
		Blocks.init();
		Items.init();
		// Reuses the client another test class may already have made, and otherwise makes one
		// rooted at the target directory.
		Minecraft mc = Minecraft.getMinecraft() != null ? Minecraft.getMinecraft() : new Minecraft(new File("target"));
		tooltip = new TooltipElement(mc);
		// The keyboard reads the keys held here at each poll, as the window's input does.
		Method create = Keyboard.class.getDeclaredMethod("create", InputImplementation.class);
		create.setAccessible(true);
		create.invoke(null, Proxy.newProxyInstance(InputImplementation.class.getClassLoader(), new Class<?>[]{InputImplementation.class}, (proxy, method, args) -> {
			if (method.getName().equals("pollKeyboard")) {
				boolean[] keyDown = (boolean[]) args[0];
				for (int k = 0; k < keyDown.length; k++) keyDown[k] = held.contains(k);
			}
			return null;
		}));
	}

	@AfterEach
	void reset() {
		// Releases all keys so a held modifier cannot carry into the next test.
		press();
		GameSettings.SHOW_ITEM_DEBUG_INFO.value = false;
		GameSettings.SWAP_CRAFTING_BUTTONS.value = false;
		GameSettings.ITEM_DESCRIPTIONS.value = DescriptionPromptEnum.SHOW_PROMPT;
	}

	static void press(int... glfwKeys) {
		held.clear();
		for (int k : glfwKeys) held.add(k);
		// Polling at once makes the new key set visible to the next tooltip call without a frame
		// loop.
		Keyboard.poll();
	}

	static String name(ItemStack stack) {
		// Expected name line: colour code from the stack's display colour, the name, then a reset.
		return TextFormatting.get(stack.getDisplayColor()) + stack.getDisplayName() + TextFormatting.RESET;
	}

	@Test
	void tooltipTextOfAnItem() {
		ItemStack stone = new ItemStack(Blocks.STONE);
		// With prompts on and the description hidden, a gray prompt line follows the name.
		assertEquals(name(stone) + "\n" + GRAY + "Press R for description", tooltip.getTooltipText(stone, false));
		// Descriptions wrap at the first space after more than 16 letters.
		assertEquals(name(stone) + "\n" + GRAY + "A common stone found\n" + GRAY + "underground.", tooltip.getTooltipText(stone, true));
		GameSettings.ITEM_DESCRIPTIONS.value = DescriptionPromptEnum.NEVER_PROMPT;
		assertEquals(name(stone), tooltip.getTooltipText(stone, false));

		// Debug: id and metadata, namespace id and key, durability, data marker and tag count.
		GameSettings.SHOW_ITEM_DEBUG_INFO.value = true;
		ItemStack plate = new ItemStack(Items.ARMOR_CHESTPLATE_IRON, 1, 10);
		plate.getData().putInt("tileEntityData", 1);
		String magenta = TextFormatting.MAGENTA.toString();
		// Metadata 10 gives the durability line (max - 10 + 1) / (max + 1), and one custom tag
		// adds the magenta italic NBT marker after the name.
		String head = name(plate) + " " + magenta + TextFormatting.ITALIC + "+NBT" + TextFormatting.RESET + TextFormatting.get(0) + " #" + plate.itemID + ":10"
			+ "\n" + GRAY + Items.ARMOR_CHESTPLATE_IRON.namespaceID + "\n" + GRAY + "item.armor.chestplate.iron"
			+ "\n" + GRAY + (plate.getMaxDamage() - 10 + 1) + " / " + (plate.getMaxDamage() + 1);
		// Until control is held the tag is only counted; with control down the tag itself is
		// printed.
		assertEquals(head + "\n" + TextFormatting.GRAY + "1 Tag <CTRL>", tooltip.getTooltipText(plate, false));
		press(GLFW.GLFW_KEY_RIGHT_CONTROL);
		assertEquals(head + "\n{tileEntityData=1}", tooltip.getTooltipText(plate, false));
		GameSettings.SHOW_ITEM_DEBUG_INFO.value = false;
		press();
		// Without debug info a stack carrying data still gets a magenta dot after its name.
		assertEquals(name(plate) + " " + magenta + "•" + TextFormatting.RESET, tooltip.getTooltipText(plate, false));
	}

	@Test
	void slotsShowChancesCraftLabelsAndHideUndiscoveredItems() {
		GameSettings.ITEM_DESCRIPTIONS.value = DescriptionPromptEnum.NEVER_PROMPT;
		ItemStack stone = new ItemStack(Blocks.STONE);
		ItemStack dirt = new ItemStack(Blocks.DIRT);
		WeightedRandomBag<ItemStack> drops = new WeightedRandomBag<>();
		drops.addEntry(stone, 1);
		drops.addEntry(dirt, 7);
		RecipeEntryTrommel recipe = new RecipeEntryTrommel(new RecipeSymbol(new ItemStack(Blocks.GRAVEL), null), drops);
		// Weights 1 and 7 give dirt 7 / 8 = 87.50%; the gravel input slot of the same recipe shows
		// no chance.
		assertEquals(name(dirt) + "\n" + GRAY + "87.50%", tooltip.getTooltipText(dirt, false, new SlotGuidebook(dirt, recipe, null)));
		ItemStack gravel = new ItemStack(Blocks.GRAVEL);
		assertEquals(name(gravel), tooltip.getTooltipText(gravel, false, new SlotGuidebook(gravel, recipe, null)));

		// Result slots: shift crafts a stack, ctrl once, both all; swapped buttons swap the keys.
		Slot result = new SlotResult(stone);
		// With no modifier held a result slot shows only the name.
		assertEquals(name(stone), tooltip.getTooltipText(stone, true, result));
		press(GLFW.GLFW_KEY_LEFT_SHIFT);
		assertEquals(name(stone) + "\n" + GRAY + "Craft Stack", tooltip.getTooltipText(stone, true, result));
		GameSettings.SWAP_CRAFTING_BUTTONS.value = true;
		// Swapped buttons turn shift alone into the once label.
		assertEquals(name(stone) + "\n" + GRAY + "Craft Once", tooltip.getTooltipText(stone, true, result));
		press(GLFW.GLFW_KEY_LEFT_SHIFT, GLFW.GLFW_KEY_LEFT_CONTROL);
		assertEquals(name(stone) + "\n" + GRAY + "Craft All", tooltip.getTooltipText(stone, true, result));

		Slot hidden = new Slot(new ItemStack(Blocks.PLANKS_OAK));
		hidden.discovered = false;
		// An undiscovered slot replaces the name with question marks and shows only the not-found
		// line.
		assertEquals("??? ??????\nYou have not found this item yet.", tooltip.getTooltipText(hidden.getItemStack(), true, hidden));
	}

	@Test
	void stylesComeFromThePacksBottomFirst() throws IOException {
		// The default pack lists two styles; a selected pack replaces the list with its own.
		Path base = dir.resolve("default/assets/minecraft/textures/gui/sprites/tooltip");
		Path mine = dir.resolve("mine/assets/minecraft/textures/gui/sprites/tooltip");
		Files.createDirectories(base);
		Files.createDirectories(mine.resolve("mine"));
		Files.writeString(base.resolve("styles.json"), "{\"styles\": [\"default\", \"dark\"]}");
		Files.writeString(mine.resolve("styles.json"), "{\"replace\": true, \"styles\": [\"mine\"]}");
		Files.writeString(mine.resolve("mine/properties.json"), "{\"key\": \"my.style\", \"padding\": {\"top\": 1}}");
		TexturePack bottom = new TexturePack("default", dir.resolve("default").toFile());
		// The default pack is overridden to point at the temp folder instead of the bundled one.
		TexturePackList packs = new TexturePackList() {
			@Override
			public TexturePack getDefaultTexturePack() {
				return bottom;
			}
		};
		packs.selectedPacks.add(new TexturePack("mine", dir.resolve("mine").toFile()));
		// dark is stored as the chosen style, which the selected pack's replacing list drops.
		GameSettings.TOOLTIP_STYLE.set("dark");
		TooltipElement.reloadStyles(packs);
		assertEquals(List.of("mine", "default"), TooltipElement.stylesIdList);
		TooltipElement.Style style = TooltipElement.styleMap.get("mine");
		// Only the top padding comes from the properties file; the other three sides stay at 3.
		assertEquals(List.of("my.style", 1, 3, 3, 3), List.of(style.translationKey, style.paddingTop, style.paddingBottom, style.paddingLeft, style.paddingRight));
		// A stored style that no pack offers any more falls back to the default.
		assertEquals("default", GameSettings.TOOLTIP_STYLE.value);

		// Only the bundled default pack: its one style, read from its properties.
		TooltipElement.reloadStyles(new TexturePackList());
		assertEquals(List.of("default"), TooltipElement.stylesIdList);
		assertEquals("options.tooltipStyle.default", TooltipElement.styleMap.get("default").translationKey);
		assertEquals(3, TooltipElement.styleMap.get("default").paddingLeft);
	}
}
