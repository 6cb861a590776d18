/*
 * Builds formatted item tooltip text and draws it as a panel with a skinned background. render
 * wraps the text, measures it, and can move the panel so it stays inside a 12-pixel screen margin.
 * It then draws the background and the text inside a pushed GL frame. getTooltipText assembles a
 * colour-coded string from the item stack, its slot, the held Shift/Ctrl keys and several game
 * settings. reloadStyles rebuilds the static style map and id list from the texture packs, and
 * every background draw reads the style chosen in the settings from that map.
 */
package net.minecraft.client.gui;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;
import com.mojang.logging.LogUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.guidebook.SlotGuidebook;
import net.minecraft.client.option.GameSettings;
import net.minecraft.client.option.enums.DescriptionPromptEnum;
import net.minecraft.client.render.font.FontRenderer;
import net.minecraft.client.render.renderer.BlendFactor;
import net.minecraft.client.render.renderer.CompareFunc;
import net.minecraft.client.render.renderer.GLRenderer;
import net.minecraft.client.render.renderer.State;
import net.minecraft.client.render.texture.stitcher.IconCoordinate;
import net.minecraft.client.render.texture.stitcher.TextureRegistry;
import net.minecraft.client.render.texturepack.TexturePack;
import net.minecraft.client.render.texturepack.TexturePackList;
import net.minecraft.core.WeightedRandomBag;
import net.minecraft.core.data.registry.recipe.RecipeSymbol;
import net.minecraft.core.data.registry.recipe.entry.RecipeEntryTrommel;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.lang.I18n;
import net.minecraft.core.net.command.TextFormatting;
import net.minecraft.core.player.inventory.slot.Slot;
import net.minecraft.core.player.inventory.slot.SlotResult;
import net.minecraft.core.util.helper.MathHelper;
import net.minecraft.core.util.helper.NBTFormatHelper;

import org.jetbrains.annotations.NotNull;
import org.lwjgl.input.Keyboard;
import org.slf4j.Logger;

public class TooltipElement extends Gui {
    protected static final Logger LOGGER = LogUtils.getLogger();
    /**
     * Shared by all instances, keyed by style id; reloadStyles clears and refills it, and each
     * background draw reads it.
     */
    public static final Map<String, TooltipElement.Style> styleMap = new HashMap<>();
    /**
     * Style ids in load order; each id appears once, because ids are added only when not already
     * collected.
     */
    public static final List<String> stylesIdList = new ArrayList<>();
    /**
     * Fallback when the configured id has no map entry, with 3 px padding on every side; its
     * textures are looked up when the class is initialised.
     */
    protected static final TooltipElement.Style defaultStyle = new TooltipElement.Style("default", "default", 3, 3, 3, 3);
    Minecraft mc;
    FontRenderer fontRenderer;

    /**
     * Minimum gap, in scaled screen coordinates, kept between the panel and each screen edge when
     * repositioning is enabled.
     */
    private static final int SCREEN_MARGIN = 12;

    public TooltipElement(@NotNull Minecraft mc) {
        this.mc = mc;
        this.fontRenderer = mc.font;
    }

    /**
     * Passes -1 for both limits, so the text is not width-wrapped, and repositioning is enabled.
     */
    public void render(CharSequence string, int x, int y, int offsetX, int offsetY) {
        render(string, x, y, offsetX, offsetY, -1, -1, true);
    }

    /**
     * Render a tooltip at the specified location with the specified string.
     *
     * @param chars     The tooltip string
     * @param mouseX      The x location (top left corner)
     * @param mouseY      The y location (top left corner)
     * @param maxWidth   The maximum width of tooltip
     */
    public void render(CharSequence chars, int mouseX, int mouseY, int offsetX, int offsetY, int maxWidth, int maxHeight, boolean canOffset) {
        // -1 means no width limit; any other value is used unchanged as the wrap width.
        maxWidth = maxWidth == -1 ? Integer.MAX_VALUE : maxWidth;
        List<String> lines = new ArrayList<>();

        // Fills the list with wrapped lines; if nothing comes back, nothing is drawn at all.
        fontRenderer.splitCharsIntoLines(chars, maxWidth, lines);
        if (lines.isEmpty()) {
            return;
        }

        // Measure the bounds of the tooltip being drawn.
        int rawWidth = 0;
        for (String line : lines) {
            // Width is the widest line minus one pixel: lines measuring 40 and 25 give rawWidth
            // 39.
            rawWidth = Math.max(rawWidth, fontRenderer.stringWidth(line) - 1);
        }
        // Height comes from the font's own line-height sum with the same wrap width, minus one and
        // rounded up.
        int rawHeight = MathHelper.ceil(fontRenderer.heightOfLines(lines, maxWidth) - 1.0);
        // Moves only the text inside the background; the background bounds below ignore it.
        int padding = this.getPadding();

        int screenW = mc.resolution.getScaledWidthScreenCoords();
        int screenH = mc.resolution.getScaledHeightScreenCoords();

        // Starting position is the cursor plus the caller's offset, before any correction.
        int finalX = mouseX + offsetX;
        int finalY = mouseY + offsetY;

        // Calculate properly an offset for the final x,y (so that is does not exceed any margins) if
        // corresponding flag is enabled
        if (canOffset) {
            // reposition panel to the other side of the cursor
            if (finalX + rawWidth > screenW - SCREEN_MARGIN) {
                // Mirrors the panel to the left of the cursor. With mouseX 300, offsetX 12,
                // rawWidth 100 and screenW 400, 312+100 exceeds 388, so finalX becomes 300-100-12
                // = 188.
                finalX = mouseX - rawWidth - offsetX;
            }

            // move the panel up so it stays above the bottom margin
            if (finalY + rawHeight > screenH - SCREEN_MARGIN) {
                // Pins the bottom edge exactly SCREEN_MARGIN above the screen bottom instead of
                // flipping upward.
                finalY = screenH - rawHeight - SCREEN_MARGIN;
            }

            // even if none branch are triggered, we need to verify that none of the two axis
            // extend beyond the screen margins
            finalX = MathHelper.clamp(finalX, SCREEN_MARGIN, screenW - rawWidth - SCREEN_MARGIN);
            finalY = MathHelper.clamp(finalY, SCREEN_MARGIN, screenH - rawHeight - SCREEN_MARGIN);
        }

        // The frame is popped in finally, so GL state is restored even if drawing throws.
        GLRenderer.pushFrame();
        try {
            // ALWAYS makes the tooltip win every depth test, so it draws over anything already
            // rendered.
            GLRenderer.setDepthFunc(CompareFunc.ALWAYS);
            drawBackground(finalX, finalY, finalX + rawWidth, finalY + rawHeight);

            // Uses the same maxWidth as the earlier split, so the drawn wrap points match the
            // measured bounds.
            fontRenderer.renderWidthConstrained(chars, finalX + padding, finalY + padding, maxWidth).call();
        } finally {
            GLRenderer.popFrame();
        }
    }

    /**
     * 0 puts the text at the panel's top-left corner; subclasses can override this to inset the
     * text.
     */
    public int getPadding() {
        return 0;
    }

    /**
     * Takes offsets relative to (x, y). It flips horizontally when the right edge would pass the
     * screen width, and lifts the panel by exactly the amount it would overrun the bottom. With y
     * 200, offsetY 10, height 30 and screen height 230, the overrun is 10, so offsetY becomes 0.
     * It returns the top-left corner actually used.
     */
    public int[] drawBackground(int x, int y, int offsetX, int offsetY, int width, int height) {
        if (x + offsetX + width > mc.resolution.getScaledWidthScreenCoords()) {
            offsetX = -offsetX - width;
        }
        offsetY = offsetY - Math.max(0, (y + height + offsetY - mc.resolution.getScaledHeightScreenCoords()));

        // Java evaluates arguments left to right, so x and y are already shifted when x + width
        // and y + height are computed.
        return drawBackground(x += offsetX, y += offsetY, x + width, y + height);
    }

    private int @NotNull [] drawBackground(int minX, int minY, int maxX, int maxY) {
        // An id missing from the map, for example before any reload, falls back to defaultStyle.
        Style style = styleMap.getOrDefault(GameSettings.TOOLTIP_STYLE.value, defaultStyle);

        if (style == null) {
            return new int[]{minX, minY};
        }

        GLRenderer.pushFrame();
        GLRenderer.setDepthFunc(CompareFunc.ALWAYS);
        // Standard alpha blending lets translucent texels in the style textures show what lies
        // beneath.
        GLRenderer.enableState(State.BLEND);

        GLRenderer.setBlendFunc(BlendFactor.SRC_ALPHA, BlendFactor.ONE_MINUS_SRC_ALPHA);

        // Render the background texture, expanded by 2 px on each side
        drawGuiIcon(minX - 2, minY - 2, maxX - minX + 4, maxY - minY + 4, style.getInnerIcon());

        // Render the border texture (with paddings)
        drawGuiIcon(minX - 2 - style.paddingLeft, minY - 2 - style.paddingTop, maxX - minX + 4 + style.paddingLeft + style.paddingRight,
                maxY - minY + 4 + style.paddingTop + style.paddingBottom, style.getBorderIcon());

        GLRenderer.disableState(State.BLEND);

        GLRenderer.popFrame();

        // Returns the unchanged min corner, so callers learn where the panel was placed.
        return new int[]{minX, minY};
    }

    public String getTooltipText(ItemStack itemStack, boolean showDescription) {
        return getTooltipText(itemStack, showDescription, null);
    }

    /**
     * Key states are read when this is called, so the text reflects the modifiers held at that
     * moment.
     */
    public String getTooltipText(ItemStack itemStack, boolean showDescription, Slot slot) {
        I18n trans = I18n.getInstance();
        StringBuilder text = new StringBuilder();

        // With no slot there is nothing to check, so the item counts as discovered.
        boolean discovered = true;
        boolean ctrlPressed = Keyboard.isKeyDown(Keyboard.KEY_LCONTROL) || Keyboard.isKeyDown(Keyboard.KEY_RCONTROL);
        boolean shiftPressed = Keyboard.isKeyDown(Keyboard.KEY_LSHIFT) || Keyboard.isKeyDown(Keyboard.KEY_RSHIFT);
        boolean debug = GameSettings.SHOW_ITEM_DEBUG_INFO.value;

        if (slot != null) {
            discovered = slot.getIsDiscovered(mc.thePlayer);

            // Result slots never show the description. When the swap setting is on, Shift and Ctrl
            // trade roles, so the craft hints further down describe the swapped keys.
            if (slot instanceof SlotResult) {
                showDescription = false;

                if (GameSettings.SWAP_CRAFTING_BUTTONS.value) {
                    boolean temp = shiftPressed;
                    shiftPressed = ctrlPressed;
                    ctrlPressed = temp;
                }
            }
        }

        if (discovered) {
            text.append(TextFormatting.get(itemStack.getDisplayColor())).append(itemStack.getDisplayName()).append(TextFormatting.RESET);

            // Marks stacks carrying tile-entity data. In debug mode the display colour is
            // re-applied after RESET, so the id that follows keeps the name's colour.
            if (itemStack.getData().containsKey("tileEntityData")) {
                if (debug) {
                    text.append(" ").append(TextFormatting.MAGENTA).append(TextFormatting.ITALIC).append("+NBT").append(TextFormatting.RESET).append(TextFormatting.get(itemStack.getDisplayColor()));
                } else {
                    text.append(" ").append(TextFormatting.MAGENTA).append("•").append(TextFormatting.RESET);
                }
            }

            if (debug) {
                // Appends the raw id and metadata, e.g. " #5:2".
                text.append(" #").append(itemStack.itemID).append(":").append(itemStack.getMetadata());
            }

            if (slot instanceof SlotGuidebook slotGuidebook) {
                // Only trommel recipes are handled. A slot stack that does not match the input is
                // treated as an output, and its weight share is printed: a value of 12.5 shows as
                // "12.50%".
                if (slotGuidebook.recipe instanceof RecipeEntryTrommel) {
                    RecipeSymbol input = (RecipeSymbol) slotGuidebook.recipe.getInput();

                    if (!input.matches(slot.getItemStack())) {
                        WeightedRandomBag<?> bag = (WeightedRandomBag<?>) slotGuidebook.recipe.getOutput();
                        double percent = bag.getAsPercentage(slot.getItemStack());

                        text.append('\n').append(TextFormatting.LIGHT_GRAY).append(String.format("%.2f", percent)).append("%");
                    }
                }
            }

            if (debug) {
                text.append('\n').append(TextFormatting.LIGHT_GRAY).append(itemStack.getItem().namespaceID);
                text.append('\n').append(TextFormatting.LIGHT_GRAY).append(itemStack.getItemKey());

                if (slot instanceof SlotGuidebook slotGuidebook) {
                    if (slotGuidebook.recipe != null) {
                        text.append('\n').append(TextFormatting.GRAY).append(slotGuidebook.recipe);
                    }

                    if (slotGuidebook.symbol != null && slotGuidebook.symbol.getItemGroup() != null) {
                        text.append('\n').append(TextFormatting.GRAY).append("Accepts any: ").append(slotGuidebook.symbol.getItemGroup());
                    }
                }
            }

            // Both numbers are shifted by one. With max damage 250 and metadata 0 it shows "251 /
            // 251"; with metadata 250 it shows "1 / 251".
            if (itemStack.isItemStackDamageable() && GameSettings.SHOW_ITEM_DEBUG_INFO.value) {
                int durability = itemStack.getMaxDamage();
                int remainingUses = durability - itemStack.getMetadata();
                text.append('\n').append(TextFormatting.LIGHT_GRAY).append(remainingUses + 1).append(" / ").append(durability + 1);
            }

            if (showDescription) {
                text.append('\n').append(formatDescription(itemStack.getItemDescription()));
            } else if (!(slot instanceof SlotResult) && (GameSettings.ITEM_DESCRIPTIONS.value != DescriptionPromptEnum.NEVER_PROMPT)) {
                text.append('\n').append(formatDescription(trans.translateKeyAndFormat("gui.tooltip.prompt.description", GameSettings.KEY_DESCRIPTION.getKeyName())));
            }

            if (slot instanceof SlotResult) {
                // Shift alone gives Craft Stack and Ctrl alone gives Craft Once. The last branch
                // is reached only when both keys are held; with neither held, no hint is added.
                if (shiftPressed && !ctrlPressed) {
                    text.append('\n').append(TextFormatting.LIGHT_GRAY).append("Craft Stack");
                } else if (ctrlPressed && !shiftPressed) {
                    text.append('\n').append(TextFormatting.LIGHT_GRAY).append("Craft Once");
                } else if (ctrlPressed) {
                    text.append('\n').append(TextFormatting.LIGHT_GRAY).append("Craft All");
                }
            }

            // Holding Ctrl shows the full formatted data dump. Otherwise only a count is shown: 1
            // gives "1 Tag <CTRL>" and 3 gives "3 Tags <CTRL>".
            if (debug && !itemStack.getData().getValue().isEmpty()) {
                if (ctrlPressed) {
                    text.append('\n').append(NBTFormatHelper.formatNbtTooltip(itemStack.getData().toString()));
                } else {
                    var tagCount = itemStack.getData().getValue().size();
                    String tagWord = tagCount == 1 ? " Tag" : " Tags";
                    text.append('\n').append(TextFormatting.GRAY).append(tagCount).append(tagWord).append(" <CTRL>");
                }
            }
        } else {
            String translatedName = itemStack.getDisplayName();

            // An undiscovered item shows its name with each letter or digit masked and other
            // characters kept, so "Iron Ingot" becomes "???? ?????".
            for (char c : translatedName.toCharArray()) {
                if (Character.isLetterOrDigit(c)) {
                    text.append("?");
                } else {
                    text.append(c);
                }
            }

            if (showDescription) {
                text.append('\n').append(trans.translateKey("item.unknown.desc"));
            }
        }

        return text.toString();
    }

    @NotNull
    private static String formatDescription(@NotNull String description) {
        StringBuilder string = new StringBuilder();
        string.append(TextFormatting.LIGHT_GRAY);

        int lineLength = 0;
        for (char c : description.toCharArray()) {
            if (c == ' ') {
                if (lineLength > 16) {
                    lineLength = 0;
                    string.append("\n").append(TextFormatting.LIGHT_GRAY);
                } else {
                    string.append(c);
                }
            } else {
                lineLength++;
                string.append(c);
            }
        }

        return string.toString();
    }

    /**
     * Must run before any style other than the built-in default can be chosen, because render
     * looks styles up only in styleMap.
     */
    public static void reloadStyles(@NotNull TexturePackList packList) {
        styleMap.clear();
        stylesIdList.clear();

        List<TexturePack> packs = new ArrayList<>();
        packs.addAll(packList.selectedPacks);
        // The default pack is appended last, so the reverse loop reads it first and gives it the
        // lowest priority.
        packs.add(packList.getDefaultTexturePack());
        Collection<String> styles = new ArrayList<>();
        // Seeded so that "default" survives unless some pack sets replace.
        styles.add("default");

        // loop through from the bottom to the top, so that TexturePacks
        // "higher up" on the screen can replace the styles list as needed
        for (int p = packs.size() - 1; p >= 0; --p) {
            TexturePack pack = packs.get(p);

            // Do not throw any error if file can't be found
            try (InputStream stylesStream = pack.getResourceAsStream("/assets/minecraft/textures/gui/sprites/tooltip/styles.json")) {
                if (stylesStream != null) {
                    JsonObject stylesListObject = JsonParser.parseReader(new InputStreamReader(stylesStream)).getAsJsonObject();

                    // A missing "replace" flag means the pack's ids are appended to the lower
                    // packs' ids.
                    boolean replace = stylesListObject.has("replace") && stylesListObject.get("replace").getAsBoolean();

                    if (replace) {
                        styles.clear();
                    }

                    // When "styles" is absent this is null, and the loop's NullPointerException is
                    // caught and logged by the RuntimeException handler.
                    JsonArray styleArray = stylesListObject.getAsJsonArray("styles");

                    // add each style id to our collection unless it was present in the collection previously
                    for (JsonElement element : styleArray) {
                        String styleId = element.getAsString();
                        if (!styles.contains(styleId)) {
                            styles.add(styleId);
                        }
                    }
                }
            } catch (IOException ioException) {
                LOGGER.error("Failed to load styles data!", ioException);
            } catch (RuntimeException runtimeException) {
                LOGGER.error("Error occurred while parsing 'styles.json'!", runtimeException);
            }
        }

        for (String styleId : styles) {
            JsonObject properties = null;

            // Properties are resolved through the whole pack list, not through the single pack
            // that listed the id.
            try (InputStream propertiesStream = packList.getResourceAsStream("/assets/minecraft/textures/gui/sprites/tooltip/" + styleId + "/properties.json")) {
                if (propertiesStream != null) {
                    properties = JsonParser.parseReader(new JsonReader(new InputStreamReader(propertiesStream))).getAsJsonObject();
                }
            } catch (IOException ioException) {
                LOGGER.error("Failed to load style '{}' properties json!", styleId, ioException);
            } catch (RuntimeException runtimeException) {
                LOGGER.error("Error occurred while parsing '{}/properties.json'!", styleId, runtimeException);
            }

            TooltipElement.Style style;
            if (properties == null) {
                // Missing or unreadable properties still register the style, with key
                // options.tooltipStyle.<id> and 3 px on every side.
                style = new TooltipElement.Style(styleId, String.format("options.tooltipStyle.%s", styleId), 3, 3, 3, 3);
            } else {
                String key = properties.has("key") ? properties.get("key").getAsString() : String.format("options.tooltipStyle.%s", styleId);

                int top, bottom, left, right;

                if (properties.has("padding")) {
                    JsonElement padding = properties.get("padding");

                    // A bare number sets all four sides. In an object, each missing side defaults
                    // to 3, so {"top":5} gives 5,3,3,3.
                    if (padding.isJsonPrimitive()) {
                        top = bottom = left = right = padding.getAsInt();
                    } else {
                        JsonObject paddingObject = padding.getAsJsonObject();
                        top = paddingObject.has("top") ? paddingObject.get("top").getAsInt() : 3;
                        bottom = paddingObject.has("bottom") ? paddingObject.get("bottom").getAsInt() : 3;
                        left = paddingObject.has("left") ? paddingObject.get("left").getAsInt() : 3;
                        right = paddingObject.has("right") ? paddingObject.get("right").getAsInt() : 3;
                    }
                } else {
                    top = bottom = left = right = 3;
                }

                style = new TooltipElement.Style(styleId, key, top, bottom, left, right);
            }

            // Ids in the collected list are unique, so each put adds a new entry and the id list
            // stays free of duplicates.
            styleMap.put(styleId, style);
            stylesIdList.add(styleId);
        }

        // A pack with replace may have dropped "default"; the built-in style is then added back at
        // the end of the list.
        if (!styleMap.containsKey("default")) {
            styleMap.put("default", defaultStyle);
            stylesIdList.add("default");
        }

        // When the saved setting reports index -1 for its value, it is reset to "default", so
        // later lookups resolve to a loaded style.
        if (GameSettings.TOOLTIP_STYLE.getValueIndex() == -1) {
            GameSettings.TOOLTIP_STYLE.set("default");
        }
    }

    /**
     * Immutable style record. Its two textures are looked up once in the constructor, from names
     * built from the id; reloadStyles creates fresh Style objects instead of changing these.
     */
    public static class Style {
        public final String id;
        public final String translationKey;
        /**
         * Extra pixels by which the border texture extends past the inner texture on each side.
         */
        public final int paddingTop, paddingBottom, paddingLeft, paddingRight;

        private final IconCoordinate innerIcon;
        private final IconCoordinate borderIcon;

        public Style(String id, String translationKey, int paddingTop, int paddingBottom, int paddingLeft, int paddingRight) {
            this.id = id;
            this.translationKey = translationKey;

            this.paddingTop = paddingTop;
            this.paddingBottom = paddingBottom;
            this.paddingLeft = paddingLeft;
            this.paddingRight = paddingRight;

            // Load the textures
            this.innerIcon = TextureRegistry.getTexture("minecraft:gui/tooltip/" + id + "/inner");
            this.borderIcon = TextureRegistry.getTexture("minecraft:gui/tooltip/" + id + "/border");
        }

        public IconCoordinate getInnerIcon() {
            return innerIcon;
        }

        public IconCoordinate getBorderIcon() {
            return borderIcon;
        }
    }
}
