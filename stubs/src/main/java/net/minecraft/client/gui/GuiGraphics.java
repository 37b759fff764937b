// Stand-in for the game's GuiGraphics class: prints what it draws.
package net.minecraft.client.gui;

import java.util.function.Function;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

/**
 * Draws nothing, unlike the game's class; each call prints one line that the tests read.
 */
public class GuiGraphics {
    public void drawString(String text) {
        System.out.println(text);
    }

    public void blit(Function<ResourceLocation, RenderType> renderType, ResourceLocation texture, int x, int y,
                     float u, float v, int width, int height, int textureWidth, int textureHeight) {
        System.out.println("blit " + texture + " at " + x + "," + y + " size " + width + "x" + height);
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        System.out.printf("fill %d,%d to %d,%d color %08X%n", x1, y1, x2, y2, color);
    }
}
