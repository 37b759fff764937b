// Stand-in for the loader's ScreenEvent class.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public abstract class ScreenEvent extends Event {
    private final Screen screen;

    protected ScreenEvent(Screen screen) {
        this.screen = screen;
    }

    public Screen getScreen() {
        return screen;
    }

    public interface Init {
        class Post extends ScreenEvent {
            public Post(Screen screen) {
                super(screen);
            }

            public void addListener(EditBox listener) {
                getScreen().children.add(listener);
            }
        }
    }

    public interface Render {
        class Post extends ScreenEvent {
            private final GuiGraphics guiGraphics;

            public Post(Screen screen, GuiGraphics guiGraphics) {
                super(screen);
                this.guiGraphics = guiGraphics;
            }

            public GuiGraphics getGuiGraphics() {
                return guiGraphics;
            }
        }
    }

    public interface KeyPressed {
        class Pre extends ScreenEvent implements ICancellableEvent {
            private final int keyCode;

            /**
             * Carries only the key code, without the scan code and modifiers of the loader's
             * event.
             */
            public Pre(Screen screen, int keyCode) {
                super(screen);
                this.keyCode = keyCode;
            }

            public int getKeyCode() {
                return keyCode;
            }
        }
    }

    public abstract static class MouseInput extends ScreenEvent {
        private final double mouseX;
        private final double mouseY;

        protected MouseInput(Screen screen, double mouseX, double mouseY) {
            super(screen);
            this.mouseX = mouseX;
            this.mouseY = mouseY;
        }

        public double getMouseX() {
            return mouseX;
        }

        public double getMouseY() {
            return mouseY;
        }
    }

    public interface MouseButtonPressed {
        /**
         * Has no mouse button field, so every click acts as the same button, unlike the loader's
         * event.
         */
        class Pre extends MouseInput implements ICancellableEvent {
            public Pre(Screen screen, double mouseX, double mouseY) {
                super(screen, mouseX, mouseY);
            }
        }
    }

    public interface MouseButtonReleased {
        /**
         * Has no handled result, unlike the loader's release event.
         */
        class Post extends MouseInput {
            public Post(Screen screen, double mouseX, double mouseY) {
                super(screen, mouseX, mouseY);
            }
        }
    }
}
