// Stand-in for the game's AbstractContainerScreen class, here also the plain container screen.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.world.inventory.AbstractContainerMenu;
import org.lwjgl.glfw.GLFW;

public class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    private final T menu;

    public AbstractContainerScreen(T menu) {
        this.menu = menu;
    }

    public T getMenu() {
        return menu;
    }

    public int getGuiLeft() {
        return (width - 176) / 2;
    }

    public int getGuiTop() {
        return (height - 166) / 2;
    }

    @Override
    public void keyPressed(int key) {
        // Treats key 69 (E) as escape, while the game checks the inventory key binding.
        super.keyPressed(key == GLFW.GLFW_KEY_E ? GLFW.GLFW_KEY_ESCAPE : key);
    }
}
