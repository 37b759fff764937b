// Stand-in for the game's Screen class: holds its widgets and passes them input.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import org.lwjgl.glfw.GLFW;

public class Screen {
    public final List<EditBox> children = new ArrayList<>();
    public int width;
    public int height;

    public void init(int width, int height) {
        children.clear();
        this.width = width;
        this.height = height;
    }

    /**
     * Only focuses boxes under the pointer and never unfocuses any, unlike the game's screen,
     * which moves focus between children.
     */
    public void mouseClicked(double mouseX, double mouseY) {
        children.stream().filter(box -> box.isMouseOver(mouseX, mouseY)).forEach(box -> box.setFocused(true));
    }

    public void charTyped(char c) {
        children.forEach(box -> box.charTyped(c));
    }

    public void keyPressed(int key) {
        if (key == GLFW.GLFW_KEY_ESCAPE) {
            Minecraft.getInstance().setScreen(null);
        } else {
            children.forEach(box -> box.keyPressed(key));
        }
    }

    public void render(GuiGraphics graphics) {
        children.forEach(box -> box.render(graphics));
    }
}
