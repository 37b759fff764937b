/*
 * Mod entry point whose constructor only hooks a client-setup listener onto the mod bus, deferring
 * ClientEvents registration until client setup fires.
 */
package com.zalriza.searchinggui;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.common.NeoForge;

@Mod(SearchingGUI.MODID)
public class SearchingGUI {
    public static final String MODID = "searchinggui";

    public SearchingGUI(IEventBus modEventBus) {
        modEventBus.addListener(this::onClientSetup);
    }

    private void onClientSetup(final FMLClientSetupEvent event) {
        // Registering the class rather than an instance subscribes only its static event handlers
        // on the game-wide bus.
        NeoForge.EVENT_BUS.register(ClientEvents.class);
    }
}
