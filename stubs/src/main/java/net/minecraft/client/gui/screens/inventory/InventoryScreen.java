// Stand-in for the game's InventoryScreen class.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.world.inventory.AbstractContainerMenu;

public class InventoryScreen extends AbstractContainerScreen<AbstractContainerMenu> {
    /**
     * Takes any menu, while the game's constructor takes the player instead.
     */
    public InventoryScreen(AbstractContainerMenu menu) {
        super(menu);
    }
}
