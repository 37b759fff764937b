// Stand-in for the game's BuiltInRegistries class: items alone.
package net.minecraft.core.registries;

import java.util.HashMap;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class BuiltInRegistries {
    public static final Registry ITEM = new Registry();

    public static class Registry extends HashMap<Item, ResourceLocation> {
        /**
         * Unknown items give null, while the game's item registry gives its default key.
         */
        public ResourceLocation getKey(Item item) {
            return get(item);
        }
    }
}
