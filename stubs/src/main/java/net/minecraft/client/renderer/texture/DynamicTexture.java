// Stand-in for the game's DynamicTexture class.
package net.minecraft.client.renderer.texture;

import java.util.function.Supplier;

import com.mojang.blaze3d.platform.NativeImage;

public class DynamicTexture {
    public DynamicTexture(Supplier<String> label, NativeImage pixels) {
    }
}
