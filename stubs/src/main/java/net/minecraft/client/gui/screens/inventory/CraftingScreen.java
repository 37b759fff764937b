// Stand-in for the game's CraftingScreen class.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.world.inventory.AbstractContainerMenu;

public class CraftingScreen extends AbstractContainerScreen<AbstractContainerMenu> {
    public CraftingScreen(AbstractContainerMenu menu) {
        super(menu);
    }
}
