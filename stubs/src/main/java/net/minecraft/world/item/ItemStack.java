// Stand-in for the game's ItemStack class.
package net.minecraft.world.item;

import net.minecraft.network.chat.Component;

public record ItemStack(Item item, Component hoverName) {
    public Item getItem() {
        return item;
    }

    public Component getHoverName() {
        return hoverName;
    }
}
