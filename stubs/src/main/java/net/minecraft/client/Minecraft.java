// Stand-in for the game's Minecraft class: no window, a 427x240 scaled screen.
package net.minecraft.client;

import java.io.File;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.texture.TextureManager;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.common.NeoForge;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public final Object font = null;
    public final File gameDirectory = new File("");
    private final TextureManager textureManager = new TextureManager();
    public Screen screen;

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public TextureManager getTextureManager() {
        return textureManager;
    }

    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) {
            // Uses a fixed 427x240, not the window's scaled size as in the game, so getGuiLeft
            // gives 125 and getGuiTop 37.
            screen.init(427, 240);
            NeoForge.EVENT_BUS.post(new ScreenEvent.Init.Post(screen));
        }
    }
}
