/*
 * Per-screen search bar settings: enable flag, bar and texture offsets, texture name.
 */
package com.zalriza.searchinggui.config;

public class GuiConfigEntry {
    public boolean enable = true;
    public int offsetX = 0;
    public int offsetY = 0;

    public int textureOffsetX = 0;
    public int textureOffsetY = 0;

    public String texture = "default";
}
