// Stand-in for the game's EditBox class.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import org.lwjgl.glfw.GLFW;

public class EditBox {
    private int x;
    private int y;
    private final int width;
    private final int height;
    private int maxLength = 32;
    private String value = "";
    private Consumer<String> responder;
    private boolean focused;

    /**
     * Font and message are ignored, unlike the game's box.
     */
    public EditBox(Object font, int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public void setResponder(Consumer<String> responder) {
        this.responder = responder;
    }

    public void setValue(String value) {
        this.value = value;
        if (responder != null) {
            responder.accept(value);
        }
    }

    public String getValue() {
        return value;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }

    /**
     * Ignored here: a hidden box still renders and takes input, unlike the game's EditBox.
     */
    public void setVisible(boolean visible) {
    }

    public void setFocused(boolean focused) {
        this.focused = focused;
    }

    public boolean isFocused() {
        return focused;
    }

    public boolean isMouseOver(double mouseX, double mouseY) {
        return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    public void charTyped(char c) {
        if (focused && value.length() < maxLength) {
            setValue(value + c);
        }
    }

    /**
     * Handles only backspace on the last character; the game's box also moves the cursor and
     * handles other editing keys.
     */
    public void keyPressed(int key) {
        if (focused && key == GLFW.GLFW_KEY_BACKSPACE && !value.isEmpty()) {
            setValue(value.substring(0, value.length() - 1));
        }
    }

    public void render(GuiGraphics graphics) {
        graphics.drawString("search box at " + x + "," + y + " \"" + value + "\"" + (focused ? " focused" : ""));
    }
}
