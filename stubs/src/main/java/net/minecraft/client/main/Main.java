// Stand-in for the game's start: loads the mod, then takes commands on standard input.
package net.minecraft.client.main;

import java.util.Scanner;

import com.zalriza.searchinggui.SearchingGUI;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.CraftingScreen;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.common.NeoForge;

public class Main {
    /**
     * Ignores args and runs no window or game loop, unlike the game's Main; it reads one command
     * per stdin line and prints the current screen after each.
     */
    public static void main(String[] args) {
        IEventBus modBus = BusBuilder.builder().build();
        new SearchingGUI(modBus);
        modBus.post(new FMLClientSetupEvent());

        Minecraft minecraft = Minecraft.getInstance();
        AbstractContainerMenu menu = new AbstractContainerMenu();
        // Builds 36 slots on a 9-column grid 18 pixels apart from 8,84: slot 1 sits at 26,84 and
        // slot 9 at 8,102.
        for (int i = 0; i < 36; i++) {
            menu.slots.add(new Slot(8 + 18 * (i % 9), 84 + 18 * (i / 9)));
        }
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) {
            String line = in.nextLine();
            String[] words = line.split(" ", 2);
            String rest = words.length > 1 ? words[1] : "";
            Screen screen = minecraft.screen;
            try {
                // With no screen open, any command but open or item falls to default and prints
                // unknown command.
                switch (screen != null || words[0].matches("open|item") ? words[0] : "") {
                    case "open" -> minecraft.setScreen(switch (rest) {
                        case "inventory" -> new InventoryScreen(menu);
                        case "crafting" -> new CraftingScreen(menu);
                        case "chest" -> new AbstractContainerScreen<>(menu);
                        case "creative" -> new CreativeModeInventoryScreen(menu);
                        default -> throw new IllegalArgumentException();
                    });
                    case "item" -> {
                        String[] parts = rest.split("[ :]", 4);
                        Item item = new Item();
                        BuiltInRegistries.ITEM.put(item, ResourceLocation.fromNamespaceAndPath(parts[1], parts[2]));
                        menu.slots.get(Integer.parseInt(parts[0])).set(new ItemStack(item, Component.literal(parts[3])));
                    }
                    case "click" -> {
                        String[] xy = rest.split(" ");
                        double x = Double.parseDouble(xy[0]);
                        double y = Double.parseDouble(xy[1]);
                        // One click is both a press and a release at the same point, unlike the
                        // game's separate events; a cancelled press still posts the release.
                        if (!NeoForge.EVENT_BUS.post(new ScreenEvent.MouseButtonPressed.Pre(screen, x, y)).isCanceled()) {
                            screen.mouseClicked(x, y);
                        }
                        NeoForge.EVENT_BUS.post(new ScreenEvent.MouseButtonReleased.Post(screen, x, y));
                    }
                    case "type" -> rest.chars().forEach(c -> screen.charTyped((char) c));
                    case "key" -> {
                        int key = Integer.parseInt(rest);
                        if (!NeoForge.EVENT_BUS.post(new ScreenEvent.KeyPressed.Pre(screen, key)).isCanceled()) {
                            screen.keyPressed(key);
                        }
                    }
                    case "render" -> {
                        GuiGraphics graphics = new GuiGraphics();
                        screen.render(graphics);
                        NeoForge.EVENT_BUS.post(new ScreenEvent.Render.Post(screen, graphics));
                    }
                    default -> throw new IllegalArgumentException();
                }
            } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
                System.out.println("unknown command: " + line);
            }
            System.out.println(minecraft.screen == null ? "no screen" : "screen " + minecraft.screen.getClass().getSimpleName());
        }
    }
}
