// Stand-in for the game's TextureManager class: keeps each texture under its id.
package net.minecraft.client.renderer.texture;

import java.util.HashMap;

import net.minecraft.resources.ResourceLocation;

public class TextureManager extends HashMap<ResourceLocation, DynamicTexture> {
    public void register(ResourceLocation id, DynamicTexture texture) {
        put(id, texture);
    }
}
