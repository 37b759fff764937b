// Stand-in for the game's CreativeModeInventoryScreen class.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.world.inventory.AbstractContainerMenu;

public class CreativeModeInventoryScreen extends AbstractContainerScreen<AbstractContainerMenu> {
    /**
     * Takes any menu, while the game's constructor builds its own from the player.
     */
    public CreativeModeInventoryScreen(AbstractContainerMenu menu) {
        super(menu);
    }
}
