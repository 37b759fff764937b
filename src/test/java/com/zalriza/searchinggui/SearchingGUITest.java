/*
 * Checks the searching GUI mod end to end against a scripted game. One test posts client setup on
 * a fresh mod bus in this JVM and counts the widgets a screen gains. The others start Main in a
 * child JVM whose working directory is a fresh temp game folder, rewrite gui_config.json between
 * script segments, send commands on standard input and compare the printed lines. run waits for
 * each segment's commands to finish before it writes the next config, so each config is read by
 * the commands that follow it.
 */
package com.zalriza.searchinggui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.Gson;
import com.zalriza.searchinggui.config.GuiConfigEntry;

import java.awt.image.BufferedImage;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.main.Main;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import org.junit.jupiter.api.Test;

class SearchingGUITest {
    /**
     * Printed line for the bar drawn with the default texture, which is also the fallback when a
     * configured texture cannot be used.
     */
    private static final String BAR = "blit searchinggui:textures/gui/searchbar.png at 139,9 size 147x28\n";
    private static final String INVENTORY = "screen InventoryScreen\n";
    private static final String CHEST = "screen AbstractContainerScreen\n";
    private final Path config;

    SearchingGUITest() throws Exception {
        // JUnit builds a new instance for each test method, so each test gets its own game folder
        // under the working directory; run starts the game two levels above config.
        config = Files.createDirectories(Files.createTempDirectory(Path.of(""), "game").resolve("config/searchinggui"));
    }

    /** Runs the game: writes each config but null, then types its script. */
    private String run(String... configsAndScripts) throws Exception {
        // Uses the same java binary and classpath, so the child sees the mod and the stubs; stderr
        // is inherited so the mod's errors show in the test log.
        Process game = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
                Main.class.getName()).directory(config.getParent().getParent().toFile()).redirectError(ProcessBuilder.Redirect.INHERIT).start();
        String output = "";
        try (OutputStream in = game.getOutputStream()) {
            // Arguments go in pairs, config then script; a null config leaves the file as the
            // previous segment or the mod left it.
            for (int i = 0; i < configsAndScripts.length; i += 2) {
                if (configsAndScripts[i] != null) {
                    Files.writeString(config.resolve("gui_config.json"),
                            configsAndScripts[i].replaceAll("'(\\w+Screen)'", "'net.minecraft.client.gui.screens.inventory.$1'"));
                }
                in.write(configsAndScripts[i + 1].getBytes());
                in.flush();
                // Main prints a status line, 'screen X' or 'no screen', after each command, with
                // other lines in between, so counting lines that contain screen tells when every
                // command of this segment has run.
                for (long left = configsAndScripts[i + 1].lines().count(); left > 0; ) {
                    String line = game.inputReader().readLine();
                    output += line + "\n";
                    left -= line.contains("screen") ? 1 : 0;
                }
            }
        }
        // Closing stdin ends Main's read loop, so the child exits.
        return output;
    }

    @Test
    void clientSetupRegistersTheListenersOnTheGameBus() {
        IEventBus modBus = BusBuilder.builder().build();
        new SearchingGUI(modBus);
        InventoryScreen screen = new InventoryScreen(new AbstractContainerMenu());
        Minecraft.getInstance().setScreen(screen);
        // Before setup the mod's listeners are not on the game bus, so Init.Post adds nothing.
        assertEquals(0, screen.children.size());
        modBus.post(new FMLClientSetupEvent());
        // init clears children, so a second setScreen yields one box rather than an accumulated
        // count.
        Minecraft.getInstance().setScreen(screen);
        assertEquals(1, screen.children.size());
    }

    @Test
    void containerScreensGetABoxOfAtMost64CharactersButNotCreative() throws Exception {
        // Trace: three chest commands, then creative opened and rendered with no box, then the
        // reopened chest still shows 64 of the 70 typed x's, so the text survives a change of
        // screen.
        assertEquals(CHEST.repeat(3) + "screen CreativeModeInventoryScreen\n".repeat(2) + CHEST
                + "search box at 159,21 \"" + "x".repeat(64) + "\"\n" + BAR + CHEST,
                run(null, "open chest\nclick 160 22\ntype " + "x".repeat(70) + "\nopen creative\nrender\nopen chest\nrender\n"));
        assertTrue(Files.readString(config.resolve("gui_config.json")).contains("CreativeModeInventoryScreen"));
    }

    @Test
    void configIsReadAtEachScreenInitAndGetsAnEntryForEachScreen() throws Exception {
        // Offsets apply per config field: the box at 159+10,21+5 lands on 169,26 and the bar at
        // 139+10+3,9+5-2 lands on 152,12; the disabled chest renders nothing.
        assertEquals(INVENTORY + CHEST.repeat(2) + INVENTORY + "search box at 169,26 \"\"\n"
                + BAR.replace("139,9", "152,12") + INVENTORY + "screen CraftingScreen\n",
                run("", "open inventory\n", "{'InventoryScreen': {'offsetX': 10, 'offsetY': 5, 'textureOffsetX': 3, 'textureOffsetY': -2},"
                        + " 'AbstractContainerScreen': {'enable': false}}", "open chest\nrender\nopen inventory\nrender\nopen crafting\n"));
        String saved = Files.readString(config.resolve("gui_config.json")).replaceAll("\\s", "");
        assertTrue(saved.contains("\"offsetX\":10,"));
        // The file is written back with the user's values plus a default entry for the
        // CraftingScreen that had none.
        assertTrue(saved.contains("CraftingScreen\":" + new Gson().toJson(new GuiConfigEntry())));
    }

    @Test
    void exactNameOrIdMatchesAreGreenAndPartialOnesYellow() throws Exception {
        String script = "item 0 minecraft:iron_ingot Iron Ingot\nitem 1 minecraft:iron_block Block of Iron\nopen inventory\nrender\n"
                + "click 160 22\n";
        // Twenty backspaces clear the box before each search, enough for the longest, the
        // 20-character id.
        for (String search : List.of("  Iron Ingot ", "minecraft:iron_block", "block of", "iron_block")) {
            script += "key 259\n".repeat(20) + "type " + search + "\nrender\n";
        }
        // Slot 0 at 8,84 plus the 125,37 panel corner gives 133,121, a 16-pixel square to 149,137;
        // slot 1 sits 18 to the right at 151. The padded exact name and the full id are green;
        // 'block of' in other case and the bare path are yellow.
        assertEquals(List.of("fill 133,121 to 149,137 color 8000FF00", "fill 151,121 to 167,137 color 8000FF00",
                "fill 151,121 to 167,137 color 80FFFF00", "fill 151,121 to 167,137 color 80FFFF00"),
                run(null, script).lines().filter(line -> line.startsWith("fill")).toList());
    }

    @Test
    void barTextureFollowsTheConfigAndFallsBackToTheDefault() throws Exception {
        Path textures = Files.createDirectories(config.resolve("textures/gui"));
        // A 30x10 PNG whose name has a space and a capital, and a file that is not an image.
        ImageIO.write(new BufferedImage(30, 10, BufferedImage.TYPE_INT_ARGB), "png", textures.resolve("A bar.png").toFile());
        Files.writeString(textures.resolve("bad.png"), "not an image");
        // A custom texture's id comes from the lowercased file name with spaces as underscores and
        // no extension; unreadable and missing files fall back to the default bar.
        assertEquals(List.of("blit searchinggui:textures/gui/searchbar_detached.png at 139,9 size 147x36",
                "blit searchinggui:searchinggui_custom_a_bar at 139,9 size 30x10", BAR.trim(), BAR.trim()),
                run("{'InventoryScreen': {'texture': 'default_detached'}, 'CraftingScreen': {'texture': 'A bar.png'}, "
                        + "'AbstractContainerScreen': {'texture': 'bad.png'}}", "open inventory\nrender\nopen crafting\nrender\n"
                        + "open chest\nrender\n", "{'InventoryScreen': {'texture': 'missing.png'}}", "open inventory\nrender\n")
                        .lines().filter(line -> line.startsWith("blit")).toList());
    }

    @Test
    void focusedBoxKeepsKeysFromTheScreenButBackspace() throws Exception {
        // GLFW 69 is E, 259 backspace and 256 escape: while the box is focused, E is kept from the
        // screen and escape only unfocuses the box; after that, E closes the screen.
        assertEquals(INVENTORY.repeat(6) + "search box at 159,21 \"a\"\n" + BAR + INVENTORY + "no screen\n",
                run(null, "open inventory\nclick 160 22\ntype ab\nkey 69\nkey 259\nkey 256\nrender\nkey 69\n"));
    }

    @Test
    void clickOutsideTheBoxUnfocusesIt() throws Exception {
        // Focus shows as a trailing ' focused' in the printed box line.
        assertEquals(CHEST.repeat(2) + "search box at 159,21 \"\" focused\n" + BAR + CHEST.repeat(2) + "search box at 159,21 \"\"\n"
                + BAR + CHEST, run(null, "open chest\nclick 160 22\nrender\nclick 10 10\nrender\n"));
    }

    @Test
    void releaseOutsideTheBoxRebuildsItWhereTheScreenIsNowKeepingTheText() throws Exception {
        // After the offsetX change, the release outside the box moves it to 169,21, and it keeps
        // 'iron'.
        assertTrue(run(null, "open crafting\nclick 160 22\ntype iron\n", "{'CraftingScreen': {'offsetX': 10}}", "click 10 10\nrender\n",
                "{'CraftingScreen': {'enable': false}}", "click 10 10\n")
                .contains("screen CraftingScreen\nsearch box at 169,21 \"iron\"\n"));
    }
}
