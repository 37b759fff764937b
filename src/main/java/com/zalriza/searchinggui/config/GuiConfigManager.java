/*
 * Keeps per-screen settings in one JSON file, keyed by each screen's fully qualified class name,
 * in a shared static map. Loading reads the whole file into that map and adds a default entry for
 * the given screen. Lookups read only that map, so they should follow a load.
 */
package com.zalriza.searchinggui.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.gui.screens.Screen;

public class GuiConfigManager {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path CONFIG_FILE = Paths.get("config", "searchinggui", "gui_config.json");
    private static Map<String, GuiConfigEntry> configMap = new HashMap<>();

    public static void loadOrCreateConfig(Screen screen) {
        try {
            if (Files.exists(CONFIG_FILE)) {
                try (BufferedReader reader = Files.newBufferedReader(CONFIG_FILE)) {
                    // Replaces the whole map, so unsaved in-memory entries are dropped on each
                    // reload.
                    configMap = GSON.fromJson(
                            reader,
                            new TypeToken<Map<String, GuiConfigEntry>>(){}.getType()
                    );
                }
            } else {
                Files.createDirectories(CONFIG_FILE.getParent());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Gson returns null for an empty file, which would otherwise break the lookups below.
        if (configMap == null) {
            configMap = new HashMap<>();
        }
        String screenClassName = screen.getClass().getName();
        if (!configMap.containsKey(screenClassName)) {
            configMap.put(screenClassName, new GuiConfigEntry());
            // Writes the file only when a new default entry was added.
            save();
        }
    }

    public static GuiConfigEntry getConfigForScreen(Screen screen) {
        // The fallback entry is not stored, so changes made to it are neither kept nor saved.
        return configMap.getOrDefault(screen.getClass().getName(), new GuiConfigEntry());
    }

    public static void save() {
        try {
            // Overwrites the file with the whole map. If the directory was never created, the
            // write fails and the error is only logged.
            Files.writeString(CONFIG_FILE, GSON.toJson(configMap));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
