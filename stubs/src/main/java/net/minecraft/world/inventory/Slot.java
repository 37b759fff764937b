// Stand-in for the game's Slot class: empty while it holds no stack.
package net.minecraft.world.inventory;

import net.minecraft.world.item.ItemStack;

public class Slot {
    public final int x;
    public final int y;
    private ItemStack item;

    public Slot(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public boolean hasItem() {
        return item != null;
    }

    public ItemStack getItem() {
        return item;
    }

    public void set(ItemStack item) {
        this.item = item;
    }
}
