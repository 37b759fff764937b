/*
 * Adds a text search bar to container screens other than the creative inventory, and highlights
 * slots whose item name or registry id contains the typed text. Every handler shares static state:
 * one EditBox, the trimmed lowercase query and the screen the box was last built for, so the query
 * carries over from screen to screen. Init builds the box and registers it with the screen. Render
 * draws a background texture around the box and tints matching slots. Key and mouse handlers
 * manage focus, and a mouse release on inventory or crafting screens repositions the bar.
 */
package com.zalriza.searchinggui;

import com.mojang.blaze3d.platform.NativeImage;
import com.zalriza.searchinggui.config.GuiConfigEntry;
import com.zalriza.searchinggui.config.GuiConfigManager;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.CraftingScreen;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.Slot;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.client.event.ScreenEvent;
import org.lwjgl.glfw.GLFW;

public class ClientEvents {
    /**
     * Shared by all screens; onDraw and onKeyPressed do nothing while it is null.
     */
    private static EditBox searchBox;
    /**
     * Written by each box's responder and used to seed every new box, so the query survives
     * switching screens.
     */
    private static String currentSearch = "";
    /**
     * Set only by reloadSearchBar; onGuiInit replaces the box without updating it.
     */
    private static AbstractContainerScreen<?> currentActiveContainerScreen = null;

    /**
     * Creates or repositions the shared box for a screen, or drops it when the screen is not an
     * eligible container or its bar is disabled; unlike onGuiInit, it does not add the box to the
     * screen's listeners.
     */
    public static void reloadSearchBar(Screen screen) {
        
        // Si ce n'est pas un container ou que c'est le creative, on enlève la barre si elle était présente pour ce screen
        if (!(screen instanceof AbstractContainerScreen<?> containerScreen) || screen instanceof CreativeModeInventoryScreen) {
            // Clears only a box that belongs to this screen, so a box owned by another screen is
            // kept.
            if (searchBox != null && currentActiveContainerScreen == screen) {
                searchBox = null;
                currentActiveContainerScreen = null;
            }
            return;
        }

        // Makes sure an entry exists before reading it.
        GuiConfigManager.loadOrCreateConfig(screen);
        GuiConfigEntry cfg = GuiConfigManager.getConfigForScreen(screen);

        // Si la barre est désactivée, on l'enlève si elle était présente pour ce screen
        if (!cfg.enable) {
            if (searchBox != null && currentActiveContainerScreen == screen) {
                searchBox = null;
                currentActiveContainerScreen = null;
            }
            return;
        }

        // The box sits 34 px right of the GUI's left edge and 16 px above its top, then shifts by
        // the config offsets; with guiLeft 100 and offsetX 5, x is 139.
        int baseX = containerScreen.getGuiLeft() + 34;
        int baseY = containerScreen.getGuiTop() - 16;
        int newX = baseX + cfg.offsetX;
        int newY = baseY + cfg.offsetY;

        // Rebuilds when there is no box or it belongs to another screen; otherwise it keeps the
        // existing box, with its text and cursor, and only moves it.
        if (searchBox == null || currentActiveContainerScreen != screen) {
            searchBox = new EditBox(Minecraft.getInstance().font, newX, newY, 120, 12, Component.literal("Search"));
            searchBox.setMaxLength(64);
            searchBox.setResponder(txt -> currentSearch = txt.trim().toLowerCase());
            searchBox.setValue(currentSearch);
            currentActiveContainerScreen = containerScreen;
        } else {
            // Juste update la position si la search box existe déjà
            searchBox.setX(newX);
            searchBox.setY(newY);
        }

        searchBox.setVisible(true);
        // Starts unfocused so key presses reach the screen.
        searchBox.setFocused(false);
    }




    /**
     * Runs after every screen init and replaces the box. A screen with the bar disabled returns
     * before touching the box, so the previous one stays in place.
     */
    @SubscribeEvent
    public static void onGuiInit(ScreenEvent.Init.Post event) {


        Screen screen = event.getScreen();
        if (!(screen instanceof AbstractContainerScreen<?> containerScreen)) {
            return;
        }

        GuiConfigManager.loadOrCreateConfig(screen);
        GuiConfigEntry cfg = GuiConfigManager.getConfigForScreen(screen);

        if (!cfg.enable) {
            return;
        }

        // Checked after the config load, so the creative screen still gets an entry; clearing the
        // box turns off drawing and key capture there.
        if (screen instanceof CreativeModeInventoryScreen) {
            searchBox = null;
            return;
        }

        int baseX = containerScreen.getGuiLeft() + 34;
        int baseY = containerScreen.getGuiTop() - 16;

        searchBox = new EditBox(Minecraft.getInstance().font,
                baseX + cfg.offsetX,
                baseY + cfg.offsetY,
                120, 12,
                Component.literal("Search"));

        searchBox.setMaxLength(64);
        searchBox.setResponder(txt -> currentSearch = txt.trim().toLowerCase());
        searchBox.setValue(currentSearch);
        searchBox.setVisible(true);

        // Registers the box as a child of the screen, so the screen forwards clicks and typing to
        // it.
        event.addListener(searchBox);

    }




    /**
     * Reads config without loading it and relies on init having created the entry.
     */
    @SubscribeEvent
    public static void onDraw(ScreenEvent.Render.Post event) {
        Screen screen = event.getScreen();
        if (!(screen instanceof AbstractContainerScreen<?> containerScreen)) return;

        GuiConfigEntry cfg = GuiConfigManager.getConfigForScreen(screen);

        if (!cfg.enable) {return;}

        if (searchBox == null) {return;}

        GuiGraphics g = event.getGuiGraphics();

        ResourceLocation tex;
        // The default bar is 147x28 and the detached variant is 36 tall; a custom image supplies
        // its own size.
        int textureWidth = 147;
        int textureHeight = 28;

        if ("default_detached".equals(cfg.texture)) {
            tex = ResourceLocation.fromNamespaceAndPath("searchinggui", "textures/gui/searchbar_detached.png");
            textureHeight = 36;
        } else if ("default".equals(cfg.texture)) {
            tex = ResourceLocation.fromNamespaceAndPath("searchinggui", "textures/gui/searchbar.png");
        } else {
            // Any other value is a file name under config/searchinggui/textures/gui in the game
            // directory; the file is read and registered on each frame that is drawn.
            Path p = Paths.get(Minecraft.getInstance().gameDirectory.getAbsolutePath(), "config", "searchinggui", "textures", "gui", cfg.texture);

            if (Files.exists(p)) {
                try (InputStream in = Files.newInputStream(p)) {
                    NativeImage img = NativeImage.read(in);

                    DynamicTexture dynTex = new DynamicTexture(() -> "searchinggui_custom_texture_" + cfg.texture, img);
                    // The id comes from the file name with ".png" removed, lowercased, and any
                    // character outside a-z, 0-9, "/", ".", "_", "-" replaced by "_"; "My Bar.png"
                    // becomes "searchinggui_custom_my_bar".
                    ResourceLocation customTexId = ResourceLocation.fromNamespaceAndPath("searchinggui", "searchinggui_custom_" + cfg.texture.replace(".png", "").toLowerCase().replaceAll("[^a-z0-9/._-]", "_"));
                    Minecraft.getInstance().getTextureManager().register(customTexId, dynTex);

                    tex = customTexId;


                    textureWidth = img.getWidth();
                    textureHeight = img.getHeight();
                } catch (IOException e) {
                    tex = ResourceLocation.fromNamespaceAndPath("searchinggui", "textures/gui/searchbar.png");
                    textureWidth = 147;
                    textureHeight = 28;
                }

            } else {
                // Width and height are still at their 147x28 defaults here.
                tex = ResourceLocation.fromNamespaceAndPath("searchinggui", "textures/gui/searchbar.png");
            }
        }

        // The texture is drawn 20 px left of and 12 px above the box, plus the texture offsets.
        int x = searchBox.getX() - 20 + cfg.textureOffsetX;
        int y = searchBox.getY() - 12 + cfg.textureOffsetY;

        // Draws the whole image 1:1, because the region size equals the texture size.
        g.blit(
                RenderType::guiTextured,
                tex,
                x,
                y,
                0f, 0f,
                textureWidth, textureHeight,
                textureWidth, textureHeight
        );

        // Both sides go through normalize, so the query "oak log" matches the name "Oak Log" and
        // also the id "minecraft:oak_log", which becomes "minecraft:oak log".
        if (!currentSearch.isEmpty()) {
                String norm = normalize(currentSearch);
                for (Slot slot : containerScreen.getMenu().slots) {
                    if (!slot.hasItem()) continue;
                    String name = normalize(slot.getItem().getHoverName().getString());
                    String id = normalize(BuiltInRegistries.ITEM.getKey(slot.getItem().getItem()).toString());
                    if (name.contains(norm) || id.contains(norm)) {
                        // Slot positions are relative to the GUI origin.
                        int sx = containerScreen.getGuiLeft() + slot.x;
                        int sy = containerScreen.getGuiTop() + slot.y;
                        // Half-transparent green for a whole-string match on the name or id, and
                        // yellow for a partial match.
                        int color = (name.equals(norm) || id.equals(norm)) ? 0x8000FF00 : 0x80FFFF00;
                        g.fill(sx, sy, sx + 16, sy + 16, color);
                    }
                }
        }
    }


    /**
     * While the box is focused, Escape only removes focus instead of closing the screen. Other
     * keys are cancelled before the screen handles them, so screen shortcuts don't fire, except
     * Backspace, Tab and the arrows, which go through.
     */
    @SubscribeEvent
    public static void onKeyPressed(ScreenEvent.KeyPressed.Pre event) {
        if (searchBox != null && searchBox.isFocused()) {
            int k = event.getKeyCode();
            if (k == GLFW.GLFW_KEY_ESCAPE) {
                searchBox.setFocused(false);
                event.setCanceled(true);
            } else if (k == GLFW.GLFW_KEY_BACKSPACE || k == GLFW.GLFW_KEY_TAB ||
                    k == GLFW.GLFW_KEY_LEFT || k == GLFW.GLFW_KEY_RIGHT) {
                // Ces touches passent normalement à l'écran
            } else {
                event.setCanceled(true);
            }
        }
    }

    /**
     * A click outside the box removes its focus; clicks on the box are left to the screen.
     */
    @SubscribeEvent
    public static void onMouseClick(ScreenEvent.MouseButtonPressed.Pre event) {
        Screen screen = event.getScreen();
        if (!(screen instanceof AbstractContainerScreen<?> containerScreen)) {
            return;
        }

        if (screen instanceof CreativeModeInventoryScreen) {
            return;
        }

        if (searchBox != null && !searchBox.isMouseOver(event.getMouseX(), event.getMouseY())) {
            searchBox.setFocused(false);
        }
    }

    /**
     * After a release outside the box on inventory or crafting screens, moves the bar to the
     * screen's current GUI position while keeping the typed text.
     */
    @SubscribeEvent
    public static void onMouseReleased(ScreenEvent.MouseButtonReleased.Post event) {
        Screen screen = event.getScreen();

        if (screen instanceof InventoryScreen || screen instanceof CraftingScreen) {
            if (searchBox != null && !searchBox.isMouseOver(event.getMouseX(), event.getMouseY())) {
                String texte = searchBox.getValue();
                reloadSearchBar(screen);
                // Setting the same screen again re-runs its init, which fires onGuiInit and builds
                // a fresh box, so text and focus are restored afterwards.
                Minecraft.getInstance().setScreen(screen);
                if (searchBox != null) {
                    searchBox.setValue(texte);
                    searchBox.setFocused(false);
                }
            }
        }
    }

    /**
     * Lowercases, turns underscores into spaces and trims, so queries and item strings compare
     * alike.
     */
    private static String normalize(String s) {
        return s.toLowerCase().replace("_", " ").trim();
    }
}
